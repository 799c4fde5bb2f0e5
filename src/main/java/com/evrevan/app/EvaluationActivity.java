/*
 * Shows the evaluation letter, the payment details and a call button. All three texts are read
 * from Remote Config once, in onCreate, so they are the values that were active when the screen
 * opened.
 */
package com.evrevan.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Shown instead of a data screen while the account is at the LEAD stage: the evaluation letter,
 * the payment details and a button (android:onClick="call") that dials phone1. The texts come from
 * the Remote Config keys trial_letter, ccp and phone1.
 */
public class EvaluationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        setTitle("Version d'évaluation");

        // The values are those active at this point, i.e. what FirstActivity's fetchAndActivate
        // last activated.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        ((TextView) findViewById(R.id.trialLetter)).setText(remoteConfig.getString("trial_letter"));
        ((TextView) findViewById(R.id.ccpText)).setText(remoteConfig.getString("ccp"));
        ((Button) findViewById(R.id.callButton)).setText("Cliquez pour appeler " + remoteConfig.getString("phone1"));
    }

    /**
     * Must stay public with a single View parameter so the layout's android:onClick can find it.
     */
    public void call(View view) {
        MyUtils.call(this);
    }
}
