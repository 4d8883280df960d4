/*
 * Static helpers shared by screens: a short toast, reading the saved customer from preferences,
 * and pattern checks for phone numbers and web addresses.
 */
package com.weltabex.qnqhealthcare.data.model.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.widget.Toast;

import com.google.gson.Gson;
import com.weltabex.qnqhealthcare.SplashScreen;
import com.weltabex.qnqhealthcare.data.model.entity.CustomerMaster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Comman {

    public static void message(Context activity,String message){

        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }
    /**
     * Reads the JSON stored under "userinfo" in the preferences from SplashScreen.getSettings and
     * maps it to a CustomerMaster with Gson. When nothing is stored, the string is null and Gson
     * returns null.
     */
    public static CustomerMaster getuser(){
        SharedPreferences sharedPreferences=SplashScreen.getSettings();
        String userinfo= sharedPreferences.getString("userinfo",null);
        Gson gson=new Gson();
        CustomerMaster customerMaster=gson.fromJson(userinfo, CustomerMaster.class);
        return customerMaster;
    }


    /**
     * matches() requires the whole string to fit Patterns.PHONE, not just part of it.
     */
    public static boolean isValidMobile(String phone) {
        return android.util.Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * The whole lowercased text must match Patterns.WEB_URL. A null url throws.
     */
    public static boolean isValidURL(String url)
    {
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(url.toLowerCase());
        return m.matches();
    }
}
