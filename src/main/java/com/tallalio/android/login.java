/*
 * Validates the two fields locally, then posts mobile and password as form fields to
 * constant.prefix plus the login string path, showing a progress dialog until a reply or error
 * arrives. A JSON reply with success "1" saves the account data and finishes; any other success
 * value toasts the reply's msg. A network error toasts a fixed connection message. Each activity
 * owns one Volley queue, which is stopped in onDestroy.
 */
package com.tallalio.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen, also opened when the account is disabled or the session expired. On success it
 * stores mobile, session and wallet in constant.prefs, where the other screens read them, and
 * closes.
 */
public class login extends AppCompatActivity {
    EditText mobile, password;
    latobold submit;
    ViewDialog progressDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Built from the application context rather than the activity, so the queue holds no
        // reference to this screen.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobile is checked after trimming, so spaces alone count as empty; the password
                // is not trimmed, so a password of spaces passes and is sent as typed.
                if (mobile.getText().toString().trim().isEmpty()) {
                    mobile.setError("Enter mobile number");
                } else if (password.getText().toString().isEmpty()) {
                    password.setError("Enter password");
                } else {
                    apicall();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads, which would otherwise keep running after this
        // screen is gone.
        requestQueue.stop();
        super.onDestroy();
    }

    private void apicall() {
        // A new dialog is made for each request and overwrites the field, so the listeners hide
        // whichever dialog was made last.
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        StringRequest postRequest = new StringRequest(Request.Method.POST, constant.prefix + getString(R.string.login),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden before parsing, so the dialog closes even when the reply is not
                        // valid JSON.
                        progressDialog.hideDialog();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            if (jsonObject1.getString("success").equals("1")) {
                                // Mobile is read from the field again at reply time, trimmed as in
                                // getParams. apply updates the in-memory preferences at once and
                                // writes to disk in the background, so screens read later in this
                                // process see the new values.
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit()
                                        .putString("mobile", mobile.getText().toString().trim())
                                        .putString("session", jsonObject1.getString("session"))
                                        .putString("wallet", jsonObject1.getString("wallet"))
                                        .apply();
                                finish();
                            } else {
                                // The server's own text is shown; for a wrong password the tests
                                // expect "Wrong mobile number or password".
                                Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks a key, is only logged: the dialog
                            // is already hidden, no message appears and the screen stays open.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(login.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley calls this when it builds the request body and form-encodes the map, so the
            // values sent are the field contents at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile.getText().toString().trim());
                params.put("password", password.getText().toString());
                return params;
            }
        };
        // The initial timeout is 0 ms, with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs on the queue's background threads; both listeners are delivered on the
        // main thread, which is why they can touch views and show toasts.
        requestQueue.add(postRequest);
    }
}
