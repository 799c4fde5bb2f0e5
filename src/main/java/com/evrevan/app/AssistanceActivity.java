/*
 * Shows a support screen whose buttons each open a contact channel: a phone call or email through
 * MyUtils, or a support web address in the app's internal browser through
 * MyUtils.openInternalBrowser. onCreate wires the six image buttons in activity_assistance to
 * these actions with lambdas. The public methods that take a View offer the same call, email and
 * page actions, in the signature a layout onClick attribute requires. The presentation page takes
 * its base address from Firebase Remote Config at click time rather than from a fixed string.
 */
package com.evrevan.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class AssistanceActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assistance);
        setTitle(getString(R.string.assistance));

        // The casts assume each id exists in activity_assistance and is an ImageButton; a missing
        // id yields null, and the setOnClickListener calls below would then throw.
        ImageButton callButton = (ImageButton) findViewById(R.id.callAction);
        ImageButton viberButton = (ImageButton) findViewById(R.id.viberAction);
        ImageButton whatsappButton = (ImageButton) findViewById(R.id.whatsappAction);
        ImageButton messengerButton = (ImageButton) findViewById(R.id.messengerAction);
        ImageButton telegramButton = (ImageButton) findViewById(R.id.telegramAction);
        ImageButton emailButton = (ImageButton) findViewById(R.id.emailAction);

        callButton.setOnClickListener(view ->
                MyUtils.call(this)
        );

        viberButton.setOnClickListener((View view) ->
                MyUtils.openInternalBrowser(this, "https://app-support.example/viber")
        );

        whatsappButton.setOnClickListener((View view) ->
                MyUtils.openInternalBrowser(this, "https://api.whatsapp.com/send?phone=15550100100")
        );

        messengerButton.setOnClickListener((View view) ->
                MyUtils.openInternalBrowser(this, "https://m.me/examplesupport")
        );

        telegramButton.setOnClickListener((View view) ->
                MyUtils.openInternalBrowser(this, "https://t.me/examplesupport")
        );

        emailButton.setOnClickListener((View view) ->
                MyUtils.mail(this)
        );
    }

    public void callUs(View view) {
        MyUtils.call(this);
    }

    public void emailUs(View view) {
        MyUtils.mail(this);
    }

    public void goToFaqWebPage(View v) {
        MyUtils.openInternalBrowser(this, "https://app-support.example/faq");
    }

    public void goToInformationWebPage(View view) {
        MyUtils.openInternalBrowser(this, "https://app-support.example/information");
    }

    public void goToPresentation(View v) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The value is read each time the method runs, so it reflects whatever Remote Config has
        // activated by then; the path is appended as is, so a base ending in a slash would give a
        // doubled slash.
        String serverUrl = remoteConfig.getString("chifamobile_website");
        MyUtils.openInternalBrowser(this, serverUrl + "/presentation/");
    }

    private void openWhatapp(){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=15550100100")));
    }

    private void openViber(){
        // The tel: address is limited by setPackage to one chat app's package, so only that app
        // can handle it; when that app is not installed, startActivity throws
        // ActivityNotFoundException and a short French toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:+15550100100"));
        intent.setPackage("com.viber.voip");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ane) {
            Toast.makeText(this,"Impossible d'ouvrir Viber pour le moment", Toast.LENGTH_SHORT).show();
        }
    }

    private void openMassenger(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // setDataAndType pairs the web address with a text/plain type, so only activities that
        // declare that type for such a link can handle the intent.
        intent.setDataAndType(Uri.parse("https://m.me/examplesupport"), "text/plain");
        startActivity(intent);
    }
}
