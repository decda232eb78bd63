/*
 * Screen that shows an update layout and, from its button handlers, opens either the "mainurl"
 * extra of the launching intent or a WhatsApp link taken from constant, each as a view action.
 */
package com.tallalio.android.Update;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tallalio.android.constant;

public class AppINUpdate extends AppCompatActivity {

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tallalio.android.R.layout.activity_app_inupdate);

        // Kept in a field so updatenow can read the "mainurl" extra when the button is pressed
        // after onCreate has run.
        intent = getIntent();
        Log.i("mainurl", intent.getStringExtra("mainurl"));
    }

    /**
     * Opens "mainurl" with whichever app handles the view action, or says so when none does.
     */
    public void updatenow(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("mainurl"))));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "No app found to open the update link", Toast.LENGTH_SHORT).show();
        }
    }

    public void Whatsapp(View view) {
        openWhatsApp();
    }

    private void openWhatsApp() {
        String smsNumber = constant.getWhatsapp(getApplicationContext());
        // The value from constant is parsed as the whole URI, so it must already include its
        // scheme.
        Uri uri = Uri.parse(smsNumber);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(sendIntent);
    }
}
