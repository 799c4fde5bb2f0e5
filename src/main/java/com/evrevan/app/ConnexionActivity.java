/*
 * Setup-instructions screen whose layout depends on the "profession" extra. A missing extra or
 * "Pharmacien" in any case gets the PC setup layout; any other profession gets the account layout
 * with the profession inserted into an HTML string. The buttons open pages under the website
 * address from Remote Config, a YouTube video, or AssistanceActivity.
 */
package com.evrevan.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ConnexionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls getSupportActionBar() without a null check, so the theme must provide an action
        // bar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String profession = getIntent().getStringExtra("profession");
        // A null extra takes the pharmacist branch. "Manager" is shown as "Gérant", so the
        // formatted text reads with "Gérant" in place of the raw value.
        if (profession != null && !profession.equalsIgnoreCase("Pharmacien")) {
            setContentView(R.layout.activity_connexion_for_non_pharmacien);
            if (profession.equalsIgnoreCase("Manager")){
                profession = "Gérant";
            }
            TextView textView = findViewById(R.id.textView47);
            textView.setText(Html.fromHtml(String.format(getString(R.string.non_pharmacien_connexion_activity), profession)));
            getSupportActionBar().setTitle("Configuration du compte");
        }else {
            setContentView(R.layout.activity_connexion_for_pharmacien);
            getSupportActionBar().setTitle("Configuration sur PC");
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The close icon in the home position finishes this screen.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void goToStepTow(View view){
        MyUtils.openInternalBrowser(this, FirebaseRemoteConfig.getInstance().getString("chifamobile_website")+"/installation/");
    }

    public void goToStepTowForNonPharmacien(View view){
        MyUtils.openInternalBrowser(this, FirebaseRemoteConfig.getInstance().getString("chifamobile_website")+"/configuration/");
    }

    public void openVideo(View v){
        watchYoutubeVideo(this, FirebaseRemoteConfig.getInstance().getString("youtubeVideoId"));
    }

    public void goToAssistanceActivity(View v){
        startActivity(new Intent(this, AssistanceActivity.class));
    }

    /**
     * Tries the YouTube app scheme first and falls back to the web watch page when no app handles
     * it. An ActivityNotFoundException from the fallback itself is not caught.
     */
    public static void watchYoutubeVideo(Context context, String id){
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }

    public void goToVideoTutorial(View view) {
        MyUtils.openInternalBrowser(this, FirebaseRemoteConfig.getInstance().getString("chifamobile_website")+"/presentation/");
    }

    public void goToVideoTutorialForNonPharmacien(View view) {
        // This one goes through MyUtils.watchYoutubeVideo rather than the static method in this
        // class.
        MyUtils.watchYoutubeVideo(this, FirebaseRemoteConfig.getInstance().getString("videoTutorialForNonPharmacien"));
    }
}
