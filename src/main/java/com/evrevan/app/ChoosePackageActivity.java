/*
 * Shows three paid plans whose prices, durations, labels and payment details all come from
 * Firebase Remote Config, and lets the user pick a plan and then a payment method. onCreate fills
 * the views and wires the buttons. Each plan button goes through onPlanBtnClicked, which opens a
 * method picker. That picker either starts a card checkout through openCibDahabiaPaymentPage or
 * shows copyable transfer details through showMaymentInfo. The mPlanNafter fields are set in
 * onCreate and read later in showMaymentInfo, so onCreate must run before any plan is chosen.
 */
package com.evrevan.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoosePackageActivity extends AppCompatActivity {
    /**
     * The plan buttons never produce trial; only selectioner checks for it. The card checkout
     * sends name() as the "plan" form field, so renaming a constant changes what the server
     * receives.
     */
    enum Plan{
        trial,
        plan1,
        plan2,
        plan3
    }
    /**
     * The card option is routed by list index straight to openCibDahabiaPaymentPage, so
     * showMaymentInfo is only ever called with CCP, BANK or BaridiMob.
     */
    enum PaymentMethod{
        CIB,
        CCP,
        BANK,
        BaridiMob
    }
    /**
     * These are cached in onCreate so the transfer text in showMaymentInfo quotes the same
     * discounted price the screen shows.
     */
    String mPlan1after, mPlan2after, mPlan3after;
    Plan mPlanSelected;

    private RadioGroup mRadioGroup;
    private AppEventsLogger mFacebookEventLogger;

    /**
     * Shows the dialog that MyUtils.requestFacture builds for this activity; the View parameter
     * lets it serve as a click handler.
     */
    public void demanderUneFacture(View v){
        MyUtils.requestFacture(this).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_package);

        if (getSupportActionBar() != null) getSupportActionBar().setHomeButtonEnabled(true);
        mFacebookEventLogger = AppEventsLogger.newLogger(this);

        TextView plan1_after = findViewById(R.id.plan1_after);
        TextView plan1_befor = findViewById(R.id.plan1_befor);
        TextView plan1_duree = findViewById(R.id.plan1_duree);
        TextView indexLabel1 = findViewById(R.id.indexLabel1);

        TextView plan2_after = findViewById(R.id.plan2_after);
        TextView plan2_before = findViewById(R.id.plan2_before);
        TextView plan2_duree = findViewById(R.id.plan2_duree);
        TextView indexLabel2 = findViewById(R.id.indexLabel2);

        TextView plan3_after = findViewById(R.id.plan3_after);
        TextView plan3_before = findViewById(R.id.plan3_before);
        TextView plan3_duree = findViewById(R.id.plan3_duree);
        TextView indexLabel3 = findViewById(R.id.indexLabel3);

        TextView explanation1 = findViewById(R.id.explanation1);
        TextView explanation2 = findViewById(R.id.explanation2);
        TextView explanation3 = findViewById(R.id.explanation3);

        TextView choosePlanNote = findViewById(R.id.choosePlanNote);

        // getString returns the active config value, or an empty string for an unknown key, so a
        // missing price shows as blank text instead of failing.
        mPlan1after=FirebaseRemoteConfig.getInstance().getString("plan1_after");
        mPlan2after=FirebaseRemoteConfig.getInstance().getString("plan2_after");
        mPlan3after=FirebaseRemoteConfig.getInstance().getString("plan3_after");

        plan1_after.setText(mPlan1after);
        plan1_befor.setText(FirebaseRemoteConfig.getInstance().getString("plan1_before"));
        plan1_duree.setText(FirebaseRemoteConfig.getInstance().getString("plan1_duree"));
        // OR-ing in the strike-through flag keeps the view's other paint flags and marks the
        // "before" value as the crossed-out old price.
        plan1_befor.setPaintFlags(plan1_befor.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        plan2_after.setText(mPlan2after);
        plan2_before.setText(FirebaseRemoteConfig.getInstance().getString("plan2_before"));
        plan2_duree.setText(FirebaseRemoteConfig.getInstance().getString("plan2_duree"));
        plan2_before.setPaintFlags(plan2_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        plan3_after.setText(mPlan3after);
        plan3_before.setText(FirebaseRemoteConfig.getInstance().getString("plan3_before"));
        plan3_duree.setText(FirebaseRemoteConfig.getInstance().getString("plan3_duree"));
        plan3_before.setPaintFlags(plan2_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // Each label and explanation is hidden when its config value is empty, so config can
        // switch it on or off. For example, indexLabel2 = "" gives GONE, while "Populaire" gives
        // VISIBLE with that text.
        indexLabel1.setVisibility(FirebaseRemoteConfig.getInstance().getString("indexLabel1").isEmpty() ? View.GONE : View.VISIBLE);
        indexLabel1.setText(FirebaseRemoteConfig.getInstance().getString("indexLabel1"));

        indexLabel2.setVisibility(FirebaseRemoteConfig.getInstance().getString("indexLabel2").isEmpty() ? View.GONE : View.VISIBLE);
        indexLabel2.setText(FirebaseRemoteConfig.getInstance().getString("indexLabel2"));

        indexLabel3.setVisibility(FirebaseRemoteConfig.getInstance().getString("indexLabel3").isEmpty() ? View.GONE : View.VISIBLE);
        indexLabel3.setText(FirebaseRemoteConfig.getInstance().getString("indexLabel3"));

        explanation1.setVisibility(FirebaseRemoteConfig.getInstance().getString("explanation1").isEmpty() ? View.GONE : View.VISIBLE);
        explanation1.setText(FirebaseRemoteConfig.getInstance().getString("explanation1"));

        explanation2.setVisibility(FirebaseRemoteConfig.getInstance().getString("explanation2").isEmpty() ? View.GONE : View.VISIBLE);
        explanation2.setText(FirebaseRemoteConfig.getInstance().getString("explanation2"));

        explanation3.setVisibility(FirebaseRemoteConfig.getInstance().getString("explanation3").isEmpty() ? View.GONE : View.VISIBLE);
        explanation3.setText(FirebaseRemoteConfig.getInstance().getString("explanation3"));

        choosePlanNote.setText(FirebaseRemoteConfig.getInstance().getString("choose_plan_note"));

        logToFacebookThatPageViewed();

        // The layout text is kept as a prefix and the config value is appended. A long press
        // copies only the value: with prefix "CCP: " and value "123", the view shows "CCP: 123"
        // and the copy is "123".
        TextView ccpText = findViewById(R.id.ccpText);
        String text1 = ccpText.getText().toString();
        String ccpNum = FirebaseRemoteConfig.getInstance().getString("ccpNum");
        ccpText.setText(text1 + ccpNum);
        ccpText.setOnLongClickListener(v -> {
            MyUtils.copy(ChoosePackageActivity.this, ccpNum);
            return true;
        });

        TextView ripText = findViewById(R.id.ripText);
        String text2 = ripText.getText().toString();
        String ripNormal = FirebaseRemoteConfig.getInstance().getString("ripNormal");
        ripText.setText(text2 + ripNormal);
        ripText.setOnLongClickListener(v -> {
            MyUtils.copy(ChoosePackageActivity.this, ripNormal);
            return true;
        });


        TextView cpaText = findViewById(R.id.cpaText);
        String text3 = cpaText.getText().toString();
        String ripCpa = FirebaseRemoteConfig.getInstance().getString("ripCpa");
        cpaText.setText(text3 + ripCpa);
        cpaText.setOnLongClickListener(v -> {
            MyUtils.copy(ChoosePackageActivity.this, ripCpa);
            return true;
        });


        TextView nomText = findViewById(R.id.nomText);
        String text4 = nomText.getText().toString();
        String ccpNom = FirebaseRemoteConfig.getInstance().getString("ccpNom");
        nomText.setText(text4 + ccpNom);
        nomText.setOnLongClickListener(v -> {
            MyUtils.copy(ChoosePackageActivity.this, ccpNom);
            return true;
        });

        TextView adressText = findViewById(R.id.adressText);
        String text5 = adressText.getText().toString();
        String adresseNormal = FirebaseRemoteConfig.getInstance().getString("adresseNormal");
        adressText.setText(text5 + adresseNormal);
        adressText.setOnLongClickListener(v -> {
            MyUtils.copy(ChoosePackageActivity.this, adresseNormal);
            return true;
        });


        // Call and email go through the call and mail methods below; the other four open fixed
        // links in the in-app browser through MyUtils.
        ImageButton callButton = findViewById(R.id.callAction);
        ImageButton viberButton = findViewById(R.id.viberAction);
        ImageButton whatsappButton = findViewById(R.id.whatsappAction);
        ImageButton messengerButton = findViewById(R.id.messengerAction);
        ImageButton telegramButton = findViewById(R.id.telegramAction);
        ImageButton emailButton = findViewById(R.id.emailAction);

        callButton.setOnClickListener(this::call);

        viberButton.setOnClickListener(v->{
            MyUtils.openInternalBrowser(this, "https://vendor.example/viber");
        });

        whatsappButton.setOnClickListener(v->{
            MyUtils.openInternalBrowser(this, "https://api.whatsapp.com/send?phone=000000000000");
        });

        messengerButton.setOnClickListener(v->{
            MyUtils.openInternalBrowser(this, "https://m.me/vendorpage");
        });

        telegramButton.setOnClickListener(v->{
            MyUtils.openInternalBrowser(this, "https://t.me/vendorpage");
        });

        emailButton.setOnClickListener(this::mail);

        // All three plan buttons share one handler, which tells them apart by view id.
        findViewById(R.id.plan1Button).setOnClickListener(this::onPlanBtnClicked);

        findViewById(R.id.plan2Button).setOnClickListener(this::onPlanBtnClicked);
        findViewById(R.id.plan3Button).setOnClickListener(this::onPlanBtnClicked);
    }


    /**
     * Maps the tapped view's id to its plan, and any id other than plan1Button or plan2Button
     * falls through to plan3. selectedPlan is an effectively final copy so the dialog lambda can
     * capture it.
     */
    void onPlanBtnClicked(View v){
        FirebaseAuth.getInstance().getCurrentUser();
        int durationView;
        Plan plan;
        if (v.getId() == R.id.plan1Button){
            durationView = R.id.plan1_duree;
            plan = Plan.plan1;
        } else   if (v.getId() == R.id.plan2Button){
            durationView = R.id.plan2_duree;
            plan = Plan.plan2;
        }else{
            durationView = R.id.plan3_duree;
            plan = Plan.plan3;
        }
        TextView planDuree = findViewById(durationView);
        planDuree.getText().toString();
        Plan selectedPlan = plan;

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

        builder.setTitle("Choisissez le mode de paiement")
                .setItems(new String[]{"CIB / DAHABIA", "La poste (CCP)", "Transfert Bancaire", "BaridiMob"},
                        (dialog, which) -> {
                            // which is the index into the items array, so the label order must
                            // match these branches: 0 card, 1 CCP, 2 bank, 3 BaridiMob.
                            if (which == 0) {
                                openCibDahabiaPaymentPage(selectedPlan);
                            } else if (which == 1) {
                                showMaymentInfo(selectedPlan, PaymentMethod.CCP);
                            } else if (which == 2) {
                                showMaymentInfo(selectedPlan, PaymentMethod.BANK);
                            } else if (which == 3) {
                                showMaymentInfo(selectedPlan, PaymentMethod.BaridiMob);
                            }
                        });
        builder.create()
                .show();
    }

    /**
     * Builds all three detail texts first, then uses the same method test to choose both the
     * message and the text the copy button copies, so the copy matches what is shown. Any method
     * other than CCP or BANK gets the RIP text under the BaridiMob title.
     */
    private void showMaymentInfo(Plan plan, PaymentMethod method) {

        // Any plan other than plan1 or plan2, including trial, is quoted at the plan3 price.
        String montant = "Montant: " + (plan == Plan.plan1 ? mPlan1after : plan==Plan.plan2? mPlan2after : mPlan3after);
        String textToCopyCCP = montant
                + "\nN Compte CCP: "+
                FirebaseRemoteConfig.getInstance().getString("ccpNum")
                + "\nNOM: " +
                FirebaseRemoteConfig.getInstance().getString("ccpNom")
                + "\nAdresse: "+
                FirebaseRemoteConfig.getInstance().getString("adresseNormal");
        String textToCopyBANK = montant
                + "\nBank CPA: " +
                FirebaseRemoteConfig.getInstance().getString("ripCpa")
                + "\nNOM: " +
                FirebaseRemoteConfig.getInstance().getString("ccpNom")
                + "\nAdresse: " +
                FirebaseRemoteConfig.getInstance().getString("adresseNormal");
        String textToCopyRIP = montant
                + "\nRIP: " +
                FirebaseRemoteConfig.getInstance().getString("ripNormal");
        new MaterialAlertDialogBuilder(this)
                .setTitle(method == PaymentMethod.CCP ? "La poste (CCP)" : method == PaymentMethod.BANK ? "Transfert Bancaire" : "BaridiMob")
                .setMessage(method == PaymentMethod.CCP ?
                        textToCopyCCP:
                        method == PaymentMethod.BANK ?
                                textToCopyBANK :
                                textToCopyRIP)
                .setPositiveButton("Copie le text", (d, p) ->{
                    if (method == PaymentMethod.CCP)
                    MyUtils.copy(ChoosePackageActivity.this, textToCopyCCP);
                    else if (method == PaymentMethod.BANK)
                        MyUtils.copy(ChoosePackageActivity.this, textToCopyBANK);
                    else if (method == PaymentMethod.BaridiMob)
                        MyUtils.copy(ChoosePackageActivity.this, textToCopyRIP);
                })
                .setNegativeButton("Annuler", null)
                .create()
                .show();
    }

    /**
     * Posts the signed-in user's email and the plan name as form fields to the registration
     * endpoint. A non-cancelable progress dialog stays up until a reply or failure arrives. On
     * success the returned formUrl opens in the in-app browser. The code assumes getCurrentUser()
     * is non-null and has an email.
     */
    private void openCibDahabiaPaymentPage(Plan plan) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("email", FirebaseAuth.getInstance().getCurrentUser().getEmail()).add("plan", plan.name()).build();

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Veuillez patienter...");
        // The user cannot dismiss the dialog while the request runs; both callback paths dismiss
        // it themselves.
        progressDialog.setCancelable(false);

        Request request = new Request.Builder().url("https://satim.vendor.example/api/register").post(formBody).build();
        progressDialog.show();
        // Wraps the asynchronous call for Firebase performance monitoring. The callbacks run on an
        // OkHttp worker thread, which is why every UI change below goes through runOnUiThread.
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(ChoosePackageActivity.this, "Une erreur s'est produite", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Dismissing before reading and parsing the body means the dialog closes even if
                // parsing then fails.
                runOnUiThread(progressDialog::dismiss);
                String json = response.body().string();
                Log.d("TAG", "onResponse: "+json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // formUrl, orderId and errorCode are all required, because getString throws
                    // JSONException when one is missing and the catch then toasts the message. A
                    // reply such as {"errorCode":"0","formUrl":"…","orderId":"7"} opens the form;
                    // errorCode "5" is toasted as "5".
                    String formUrl = jsonObject.getString("formUrl");
                    jsonObject.getString("orderId");
                    String errorCode = jsonObject.getString("errorCode");
                    if (errorCode.equals("0")){
                        runOnUiThread(() -> MyUtils.openInternalBrowser(ChoosePackageActivity.this, formUrl));
                    }else{
                        runOnUiThread(() -> Toast.makeText(ChoosePackageActivity.this, errorCode, Toast.LENGTH_SHORT).show());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(ChoosePackageActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    /**
     * Reads per-plan values from the plan1cent to plan3cent config keys, and anything other than
     * plan1 or plan2 gets plan3's value.
     */
    private String getAmount(Plan plan){
        String plan1cent=FirebaseRemoteConfig.getInstance().getString("plan1cent");
        String plan2cent=FirebaseRemoteConfig.getInstance().getString("plan2cent");
        String plan3cent=FirebaseRemoteConfig.getInstance().getString("plan3cent");
        return plan == Plan.plan1 ? plan1cent : plan == Plan.plan2 ? plan2cent : plan3cent;
    }

    /**
     * Generating random number string from 0 to 999999998
     */
    private String generateRandomNumber() {
        // nextInt has an exclusive bound, which is where the upper limit of 999999998 comes from;
        // each call makes a new Random.
        return String.valueOf(new Random().nextInt(999999999));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Logs one viewed-content event with content type choose_plan_type each time onCreate runs.
     */
    private void logToFacebookThatPageViewed() {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "choose_plan_type");
        mFacebookEventLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundle);
    }

    /**
     * Does nothing when no user is signed in. Trial sets the trialStarted preference and opens
     * MainActivity; any other plan opens PurchaiseActivity with the given price as the "price"
     * extra.
     */
    public void selectioner(Plan plan, String price){
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            Map<String, String> data = new HashMap<>();
            data.put("email", user.getEmail());
            data.put("plan", plan.toString());
            if (plan == Plan.trial) {
                Intent intent = new Intent(ChoosePackageActivity.this, MainActivity.class);
                // apply updates the in-memory preferences at once and writes to disk later, so
                // MainActivity already reads true when it starts.
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putBoolean("trialStarted", true).apply();
                startActivity(intent);

            } else {
                Intent intent = new Intent(this, PurchaiseActivity.class);
                intent.putExtra("price", price);
                startActivity(intent);
            }
        }
    }

    /**
     * Both take a View so they can be passed as click listeners by method reference in onCreate.
     */
    public void call(View view){
        MyUtils.call(this);
    }

    public void mail(View view){
        MyUtils.mail(this);
    }

}
