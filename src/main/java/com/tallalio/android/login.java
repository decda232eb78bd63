package com.tallalio.android;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-in screen, opened when the account is disabled or the session expired.
 */
public class login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
