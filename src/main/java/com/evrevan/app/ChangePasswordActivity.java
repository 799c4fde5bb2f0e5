/*
 * Shows the change-password screen by inflating its layout when the activity is created.
 */
package com.evrevan.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ChangePasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }
}
