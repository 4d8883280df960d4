package com.weltabex.qnqhealthcare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.weltabex.qnqhealthcare.data.model.constant.Comman;

/**
 * Where the app lands: opens the prescription upload and, for a stored customer, the profile.
 */
public class homeactivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.upload).setOnClickListener(v -> startActivity(new Intent(this, ImageUpload.class)));
        View profile = findViewById(R.id.profile);
        profile.setOnClickListener(v -> startActivity(new Intent(this, Profile.class)));
        // Profile's address editor reads SplashScreen.userinfo, so it is offered only to a stored customer.
        if (Comman.getuser() != null) {
            profile.setVisibility(View.VISIBLE);
        }
    }
}
