/*
 * Builds a read-only payment screen. The amount comes from the launching intent, and the account
 * details, address, bank references and phone number come from the Remote Config values already
 * active on the device. This screen never fetches them itself. The only interaction is the call
 * button, which hands the activity to MyUtils.call.
 */
package com.evrevan.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evrevan.app.databinding.ActivityPurchaiseBinding;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Shows the chosen plan's price (extra "price") with the transfer details from Remote Config, and
 * a button that dials phone1. Payment is made outside the app; nothing here changes access.
 */
public class PurchaiseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPurchaiseBinding binding = ActivityPurchaiseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Paiement");

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // If the launching intent has no "price" extra, getStringExtra returns null and string
        // concatenation shows the text "null".
        binding.priceText.setText("Montant: " + getIntent().getStringExtra("price"));

        // Each line joins a fixed label to one Remote Config key, so a key that has no value
        // leaves that label with nothing after it.
        binding.ccpText.setText("N Compte CCP: " + remoteConfig.getString("ccpNum")
                + "\nNOM: " + remoteConfig.getString("ccpNom")
                + "\nAdresse: " + remoteConfig.getString("adresseNormal")
                + "\nRIP: " + remoteConfig.getString("ripNormal")
                + "\nBank CPA: " + remoteConfig.getString("ripCpa"));

        binding.callButton.setText("Cliquez pour appeler " + remoteConfig.getString("phone1"));
        // The button text shows phone1, but the dialling itself is left to MyUtils.call.
        binding.callButton.setOnClickListener(v -> MyUtils.call(this));
    }
}
