/*
 * Holds the first screen for a fixed wait, then routes it to onboarding on the first launch, or
 * otherwise through a connectivity check to the home screen. onCreate sets the static default
 * preferences that other screens read through getSettings, hides the live chat component, creates
 * BaseActivity and reads companyid. StartAnimations then starts a background thread that, after
 * 3.5 s, reads the "firstTime" flag. The first run clears the flag and opens OnBoarding. Later
 * runs call nextActivity, which loads the saved "userinfo" JSON into the static userinfo when it
 * is present, then opens homeactivity.
 */
package com.weltabex.qnqhealthcare;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.weltabex.qnqhealthcare.data.model.entity.CustomerMaster;
import com.weltabex.qnqhealthcare.utils.BaseActivity;
import com.weltabex.qnqhealthcare.utils.ConnectionDetector;
import com.zoho.livechat.android.MbedableComponent;
import com.zoho.livechat.android.ZohoLiveChat;

public class SplashScreen extends AppCompatActivity {

    private static int SPLASH_TIME_OUT = 2000;

    public LinearLayout linearLayout;

    /**
     * This is null until onCreate assigns it, so getSettings returns null before this screen has
     * been created.
     */
    private static SharedPreferences settings;
    /**
     * nextActivity fills this from preferences; the profile screen reads it and changes it in
     * place.
     */
    public static CustomerMaster userinfo;
    Thread splashTread;
    public String  token;
    private static final String TAG = "gcmregid";
    public static final String GCMREGID = "gcmregid";

    public static String companyid="YOUR_COMPANY_ID";

    public static SharedPreferences getSettings() {
        return settings;
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // permitAll turns off StrictMode thread checks, so disk or network work on the main thread
        // is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // This must come before StartAnimations, because the splash thread and nextActivity read
        // these preferences.
        settings = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            // setVisibility declares a checked ClassNotFoundException; it is printed and startup
            // continues.
            ZohoLiveChat.Chat.setVisibility(MbedableComponent.CHAT,false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        new BaseActivity(this);

        // The default is returned when no "companyid" key is stored.
        companyid = settings.getString("companyid","YOUR_COMPANY_ID");

        if (companyid==null){
            SPLASH_TIME_OUT = 10;
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(SPLASH_TIME_OUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    nextActivity();
                }

            }
        };

        StartAnimations();
    }

    private void StartAnimations() {

         // Waits 3.5 s in 100 ms steps (35 sleeps). An interrupt ends the wait early but takes the
         // same routing. Nothing opens if the user left the screen with back during the wait.
         splashTread = new Thread() {
            public void run() {
                try {
                    int waited = 0;

                    while(waited < 3500) {
                        sleep(100);
                        waited += 100;
                    }
                    if (isFinishing()) {
                        return;
                    }
                    // "firstTime" reads as true when the key is absent, so a fresh install takes
                    // the onboarding branch.
                    if (!settings.getBoolean("firstTime", true)) {
                        nextActivity();
                    }else {
                        if (settings.getBoolean("firstTime", true)) {
                            // The flag is written false before OnBoarding opens, so only the first
                            // completed wait shows onboarding.
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("firstTime", false);
                            editor.apply();

                            Intent i = new Intent(getApplicationContext(), OnBoarding.class);
                            startActivity(i);
                            finish();
                        }
                    }
                } catch(InterruptedException e) {
                    // An interrupt applies the same first-run decision as the normal path, without
                    // the isFinishing check.
                    if (settings.getBoolean("firstTime", true)) {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("firstTime", false);
                        editor.apply();

                        Intent i = new Intent(getApplicationContext(), OnBoarding.class);
                        startActivity(i);
                        finish();
                    }else {

                        if (!settings.getBoolean("firstTime", true)) {
                            nextActivity();
                        }
                    }
                }
            }
        };
        splashTread.start();
    }

    /**
     * Called from the splash thread. The connectivity dialog is posted with runOnUiThread; the
     * navigation below runs straight away on this thread, and only when there is a connection.
     */
    private void nextActivity() {
        // check for Internet status
        ConnectionDetector cd = new ConnectionDetector(this);
        // Connectivity is read once, so the dialog posted to the UI thread and the early return
        // below act on the same answer.
        boolean connected = cd.isConnectingToInternet();

        runOnUiThread(new Runnable() {
            public void run() {
                if (!connected) {
                    final AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(SplashScreen.this);
                    // Setting Dialog Title
                    builder.setTitle("Please Check your Internet Connection and try again!")
                            .setCancelable(false) // pressing outside dialog does not close it
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK closes the splash screen without opening any other
                                    // screen.
                                    finish();
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
        if (!connected) {
            return;
        }

        // Both branches open homeactivity. The only difference is whether the static userinfo is
        // filled from the stored JSON first; otherwise it keeps its previous value, which may be
        // null.
        if (settings.contains("userinfo") && settings.getString("userinfo", null) != null) {
            userinfo = new Gson().fromJson(settings.getString("userinfo", null), CustomerMaster.class);

            Intent i = new Intent(this, homeactivity.class);
            startActivity(i);
            finish();
        }else {

            Intent i = new Intent(this, homeactivity.class);
            startActivity(i);
            finish();
        }
    }

}
