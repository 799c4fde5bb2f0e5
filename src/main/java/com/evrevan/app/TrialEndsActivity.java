/*
 * Shows the trial-period screen: the call button, the letter text and the ccp text are filled from
 * Firebase Remote Config values, and call opens the dialer on the phone1 number.
 */
package com.evrevan.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class TrialEndsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        setTitle("Période d'essai (7 jours)");
        Button b= (Button) findViewById(R.id.callButton);
        // phone1 is read again in call, so the label and the dialled number come from the same
        // config key.
        b.setText("Cliquez pour appeler "+ FirebaseRemoteConfig.getInstance().getString("phone1"));
        TextView tl = (TextView) findViewById(R.id.trialLetter);
        tl.setText(FirebaseRemoteConfig.getInstance().getString("trial_letter"));
        TextView ccpT = (TextView) findViewById(R.id.ccpText);
        ccpT.setText(FirebaseRemoteConfig.getInstance().getString("ccp"));
    }


    public void call(View view) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+  FirebaseRemoteConfig.getInstance().getString("phone1") ));
        startActivity(intent);
    }
}
