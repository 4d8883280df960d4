/*
 * Holds the service base addresses, a toast helper, and two Gson instances that read and write
 * Date fields day-first.
 */
package com.weltabex.qnqhealthcare.data.model.constant;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class constant {


    /**
     * The addresses are public and not final, so any code can reassign them at run time.
     */
    public static String BaseUrl="https://pharmacy.example/erpws/ws/";
public static String cashfreeurl="https://203.0.113.80/erpws/ws/";
    public static String mUrl="https://pharmacy.example/";

    /**
     * EMAIL and SPLASH_TIME are instance fields, so reading them needs a constant object.
     */
    public String EMAIL="EMAIL";

    public Long SPLASH_TIME= Long.valueOf(3000);

    public static void message(Context activity,String message){

        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }
    /**
     * gsondate handles dates with the time of day; gsondateonly handles day, month and year only.
     */
    public static Gson gsondate = new GsonBuilder().setDateFormat("dd/MM/yyyy HH:mm:ss").create();
    public static Gson gsondateonly = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
}
