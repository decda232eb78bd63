package com.tallalio.android;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown once every queued bet category was accepted; OK returns RESULT_OK to AllPlayDigit.
 */
public class thankyou extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
    }

    public void ok(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
