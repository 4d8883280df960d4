package com.weltabex.qnqhealthcare.utils;

import android.app.Activity;

/**
 * Holds the activity that created it; SplashScreen makes one with itself.
 */
public class BaseActivity {

    public Activity activity;

    public BaseActivity(Activity activity) {
        this.activity = activity;
    }
}
