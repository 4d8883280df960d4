package com.weltabex.qnqhealthcare;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown once, on the first launch; its button leads to the home screen.
 */
public class OnBoarding extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        findViewById(R.id.start).setOnClickListener(v -> {
            startActivity(new Intent(this, homeactivity.class));
            finish();
        });
    }
}
