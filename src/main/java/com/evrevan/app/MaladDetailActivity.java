/*
 * Shows one beneficiary's profile, built from the intent extras, then fills in contact data,
 * invoice totals and an upcoming-invoice card. Three background HTTP queries, started at the end
 * of onCreate, supply that data. Each query is SQL text, taken from a string resource or built
 * inline, with the insured number and rank escaped by sqlText, wrapped by HttpHelper and enqueued
 * through FirebasePerfOkHttpClient. The callbacks run on OkHttp worker threads and post every view
 * change through runOnUiThread. The phone, note and favorite values loaded by getMaladePhoneNumber
 * are shared state: the edit dialogs read them to prefill their inputs, and the edit methods
 * overwrite them only after the server reports success.
 */
package com.evrevan.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NavUtils;

import com.evrevan.app.database.models.Beneficiaire;
import com.evrevan.app.database.models.Facture;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one beneficiary identified by the N_ASSURE and RANG_AD extras; both values key every
 * query it sends.
 */
public class MaladDetailActivity extends AppCompatActivity {

    private TextView mPhoneText;
    private TextView mPhoneText2;
    private View mWaitingForPhoneNumberProgressbar;
    private View mWaitingForPhoneNumberProgressbar2;
    private Button mAppelButton;
    private Button mSmsButton;
    /**
     * First phone number; null until the profile query succeeds, then the PHONE1 column or "" when
     * that column is null. editPhoneNumber uses its nullness to choose between the insert and
     * update query resources.
     */
    private String mPhonenumber;
    /**
     * Second phone number, filled from PHONE2 the same way ("" when null); shown only when
     * non-empty.
     */
    private String mPhonenumber2;

    private TextView mNoteText;
    private View mWaitingForNoteProgressbar;
    /**
     * Note text as shown to the user, with real newlines; null until loaded, which
     * excuteEditintNote uses to pick the insert or update resource.
     */
    private String mNote;

    private TextView mFinDroitText;
    /**
     * Raw FIN_DROIT value; it is formatted by MyUtils.correctDateFormat only for display, and an
     * empty value hides the whole end-date group.
     */
    private String mDateFinDroit;

    /**
     * Insured number and rank come straight from the intent extras and are never changed
     * afterwards, so every request and every outgoing intent uses the same pair.
     */
    private String mN_assure;
    private String mRang_ad;

    private ImageButton favoriteIcon;
    /**
     * Current favorite state; it starts false and is flipped only after a successful update, so
     * the value sent by editFavotire is always the opposite of what the icon shows.
     */
    private Boolean isFavorite = false;

    Group finDroitGroup;
    Group noteGroup;
    /**
     * The three feature flags are derived from the same preference and the same threshold, so they
     * are always equal; getMaladePhoneNumber picks the richer query only when all three are true.
     */
    boolean isAbleToUseFavoriteFeature = false;
    boolean isAbleToUseNoteFeature = false;
    boolean isAbleToUseFinDroitFeature = false;

    /**
     * Default shared preferences, read here only for the stored desktop version string.
     */
    SharedPreferences preferences;

    private TextView mListNoireInfoText;
    private TextView mNFactureText;
    private TextView mDureeText;
    private View mProchainFactureCard;
    private TextView mProchainTraitmentDateText;
    private TextView mN_facture_prochain_facture_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Access check runs before any preference or view work is done.
        MyUtils.canEnter(this, MyUtils.AccessLevel.TRAIL_AND_PAID);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // handle when the DesktopPro not up to date
        isAbleToUseFavoriteFeature = (Double.parseDouble(preferences.getString("desktopVersion", "")) >= 7.06);
        // Each flag parses the stored version as a decimal number, so "7.1" reads as 7.10 and
        // enables the features, while "7.05" is below 7.06 and disables them.
        isAbleToUseNoteFeature = (Double.parseDouble(preferences.getString("desktopVersion", "")) >= 7.06);
        isAbleToUseFinDroitFeature = (Double.parseDouble(preferences.getString("desktopVersion", "")) >= 7.06);

        setTitle("Profil du bénéficiaire");
        setContentView(R.layout.activity_malade_detail);

        Intent intent = getIntent();
        String mNom = intent.getStringExtra("NOM");

        String mPrenom = intent.getStringExtra("PRENOM");
        mN_assure = intent.getStringExtra("N_ASSURE");
        mRang_ad = intent.getStringExtra("RANG_AD");
        String mNomAssure = intent.getStringExtra("NOM_ASSURE");
        String mPrenomAssure = intent.getStringExtra("PRENOM_ASSURE");
        final String mNFacture = intent.getStringExtra("N_FACTURE");

        ((TextView) findViewById(R.id.fullnameText)).setText(mNom == null ? "(sans nom)" : mNom + " " + mPrenom);
        ((TextView) findViewById(R.id.nomAssureText)).setText((mNom == null) ? "(sans nom)" : mNomAssure + " " + mPrenomAssure);
        // Rank "00" hides the insured-person group; every other rank keeps it visible.
        if (this.mRang_ad.equals("00")) {
            findViewById(R.id.assureGroup).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.NAssureText)).setText(this.mN_assure);

        ((TextView) findViewById(R.id.rangAdText)).setText(this.mRang_ad);

        favoriteIcon = (ImageButton) findViewById(R.id.favoriteIcon);

        // The favorite toggle is shown only when the feature flag allows it; a click goes through
        // editFavotire, which waits for the server before changing the icon.
        favoriteIcon.setVisibility(isAbleToUseFavoriteFeature ? View.VISIBLE : View.GONE);
        favoriteIcon.setOnClickListener(v -> {
            editFavotire();
        });

        mPhoneText = (TextView) findViewById(R.id.phoneText);
        mPhoneText2 = (TextView) findViewById(R.id.phoneText2);
        mNoteText = (TextView) findViewById(R.id.noteText);
        mFinDroitText = (TextView) findViewById(R.id.finDroitText);

        noteGroup = (Group) findViewById(R.id.noteGroup);
        // Note and end-date groups start visible or hidden from the flags; getMaladePhoneNumber
        // may hide the end-date group again when no date is returned.
        noteGroup.setVisibility(isAbleToUseNoteFeature ? View.VISIBLE : View.GONE);

        finDroitGroup = (Group) findViewById(R.id.finDroitGroup);
        finDroitGroup.setVisibility(isAbleToUseFinDroitFeature ? View.VISIBLE : View.GONE);

        mWaitingForPhoneNumberProgressbar = findViewById(R.id.waitingForPhoneNumberProgressBar);
        mWaitingForPhoneNumberProgressbar2 = findViewById(R.id.waitingForPhoneNumberProgressBar2);
        mWaitingForNoteProgressbar = findViewById(R.id.waitingForNoteProgressBar);
        mAppelButton = (Button) findViewById(R.id.appelButton);
        mSmsButton = (Button) findViewById(R.id.smsButton);
        mProchainFactureCard = (View) findViewById(R.id.prochain_facture_card);
        mN_facture_prochain_facture_text = findViewById(R.id.n_facture_prochain_facture_text);
        // The three requests are started together with no ordering between them; each one updates
        // its own views, so it does not matter which response arrives first.
        getMaladePhoneNumber();
        requestProchainFacture();
        calculFactures();
    }



    /**
     * Loads the invoice count and invoice total for this insured number and rank; a failed call or
     * a non-success status is ignored, and the two text views keep whatever the layout shows.
     */
    private void calculFactures() {
        Call call = HttpHelper.call(this, null, getString(R.string.http_get_nomber_de_facture_and_sum_de_facure_by_n_assure_and_rang_ad, sqlText(mN_assure), sqlText(mRang_ad)));
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        JSONArray mDataSet = new JSONArray(response.body().string());
                        // The response is an array of result sets; the first element is the row
                        // array, and its first row holds both aggregates.
                        JSONArray data = mDataSet.getJSONArray(0);
                        JSONObject JsonData = data.getJSONObject(0);
                        String NUMBER_DE_FACTURES = JsonData.getString("NUMBER_DE_FACTURES");
                        // A null total, for example when the aggregate covers no rows, is kept as
                        // null and shown as "0  DA" below.
                        String SUM_DE_FACTURES = JsonData.isNull("SUM_DE_FACTURES") ? null : JsonData.getString("SUM_DE_FACTURES");
                        runOnUiThread(() -> {
                            ((TextView)findViewById(R.id.countFacturesText)).setText(NUMBER_DE_FACTURES);
                            TextView sumFactures_text_view = ((TextView)findViewById(R.id.sumFacturesText));
                            // The total is written only for roles other than VENDEUR; for that
                            // role the sum view keeps its layout text.
                            if (MyUtils.getUserRole(MaladDetailActivity.this) != MyUtils.Role.VENDEUR) {
                                // A total of "1234.5" is parsed to a float, formatted by
                                // MyUtils.currencyFormatWithoutDA and followed by two spaces and
                                // "DA".
                                sumFactures_text_view.setText((SUM_DE_FACTURES != null ? MyUtils.currencyFormatWithoutDA(Float.parseFloat(SUM_DE_FACTURES)) : "0") + "  DA");
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Finds the next expected invoice for this beneficiary with one inline query and then fills or
     * hides the upcoming-invoice card.
     */
    private void requestProchainFacture() {
        // Only invoice lines whose CODE_DCI appears in the fixed comma-separated list are
        // considered. Each code is wrapped in commas before the match so that it cannot match part
        // of a longer code. Lines must also have DUREE_TRAIT of at least 28 and a care date within
        // the last 200 days. The expected date is the care date plus the summed durations, or plus
        // the smallest duration when the sum exceeds 100. For example, durations 30 and 30 give
        // care date + 60, while 90 and 30 sum to 120 and give care date + 30. Only dates from
        // today through 199 days ahead are kept, and "first 1" with "order by Date_Prevue" returns
        // the earliest one.
        String query = "select first 1       N_FACTURE,        DATE_SOIN,       max(medic_prevue.DUREE_TRAIT) as max_duree_trait,       medic_prevue.DATE_SOIN + max(medic_prevue.DUREE_TRAIT) as Date_Prevue,       B.NOM, B.PRENOM, B.NOM_ASSURE, B.PRENOM_ASSURE,       S.LIBELLE as SPECIALITE, medic_prevue.nbr_chronique,       count(*) as nbr_med, iif(count(*)<medic_prevue.nbr_chronique,       iif(count(*)=1,'1 Medicament',count(*)||' Medicaments'),'Traitement') as status,       min(medic_prevue.DUREE_TRAIT) as min_duree_trait,       medic_prevue.N_ASSURE,       medic_prevue.RANG_AD,       medic_prevue.nbr_chronique-count(*) as diff from  (select e.N_FACTURE, e.specialite ,e.nbr_chronique,mdp.code_dci, e.DATE_SOIN,e.DUREE_TRAIT as   MAX_DUREE_TRAIT,      iif(sum(df.DUREE_TRAIT)>100, min(df.DUREE_TRAIT),sum(df.DUREE_TRAIT)) as DUREE_TRAIT,      sum(cast(df.QUANT as numeric)) as QUANT, e.DATE_SOIN+ iif(sum(df.DUREE_TRAIT)>100,min(df.DUREE_TRAIT),      sum(df.DUREE_TRAIT)) as Date_Prevue ,b.NOM,b.PRENOM, b.NOM_ASSURE,  b.PRENOM_ASSURE,      e.N_ASSURE, e.RANG_AD,min(m.NOM_DCI) as NOM_DCI, min(m.NOM_COMMERCIAL) as NOM_COMMERCIAL,      min(m.N_ENREGISTREMENT) as N_ENREGISTREMENT , min(m.DOSAGE) as DOSAGE,min(m.CONDITIONNEMENT) as CONDITIONNEMENT       from  ( select r.n_facture,r.specialite, max(r.DATE_SOIN) as DATE_SOIN,max(r.N_ASSURE) as N_ASSURE,      max(r.RANG_AD) as RANG_AD ,  count(*) as nbr_chronique, max(DUREE_TRAIT) as DUREE_TRAIT       from   (select e.n_facture, e.specialite ,m.CODE_DCI,e.DATE_SOIN, e.N_ASSURE,e.RANG_AD,      iif(sum(df.DUREE_TRAIT)>100,min(df.DUREE_TRAIT),    sum(df.DUREE_TRAIT)) as DUREE_TRAIT       from entetefact e   inner join detail_fact  df on df.n_facture = e.n_facture       inner join medicament m on m.n_enregistrement = df.n_enregistrement       where      (',03A084,05A032,05B043,05E121,05E122,05E135,05E136,05F123,05G032,06B009,06B010,06B013,06B014,06B015,06B016,06B017,06B018,06B020,06B123,06B140,06B141,06B142,06B243,06B315,06C022,06C023,06C024,06C025,06C026,06C027,06C032,06C038,06C200,06C221,06C244,06D041,06D044,06D046,06D048,06E052,06E053,06E055,06E056,06E059,06E060,06E061,06E062,06E126,06E127,06E128,06E129,06E130,06E131,06E137,06E139,06E143,06E144,06E146,06E147,06E153,06E154,06E155,06E156,06E157,06E158,06E165,06E166,06E167,06E168,06E196,06E197,06E201,06E207,06E212,06E213,06E219,06E220,06E222,06E223,06E224,06E227,06E228,06E229,06E230,06E231,06E234,06E237,06E238,06E239,06E240,06E246,06E256,06E257,06E258,06E259,06E263,06E264,06E265,06E266,06E276,06E277,06E278,06E283,06E284,06E285,06E289,06E300,06E301,06E307,06E308,06E310,06E311,06E312,06E316,06E319,06E320,06E321,06E322,06F067,06F068,06F069,06F071,06F073,06F074,06F076,06F149,06F162,06F204,06F208,06F209,06F250,06F252,06F267,06F293,06F299,06F302,06F309,06G077,06G079,06G080,06G081,06G082,06G249,06H087,06H089,06H090,06H091,06H094,06H095,06H096,06H140,06H163,06H217,06H218,06H272,06H279,06J100,06J105,06J159,06J251,06M120,06M133,06M134,06M136,06M150,06M151,06M169,06M198,06M203,06M205,06M214,06M225,06M232,06M233,06M236,06M247,06M248,06M269,06M270,06M290,06M294,06M295,06M296,06M298,09A120,09A137,09A142,09B139,09C005,09H028,09J043,09J044,09J045,09J046,09J049,09J095,09J127,09J138,09J141,09J147,09K056,09K057,09K150,09K151,09P124,09R156,09R157,09R158,10N075,10N076,10N077,10N078,10N131,10N176,10N202,12A001,12A131,14A002,14A003,14A004,14A005,14A006,14A007,14A008,14A136,14A137,14A138,14A187,14A188,14A189,14A190,14A200,14A201,14A202,14A205,14A206,14A224,14A303,14A305,14A318,14A319,14A324,14A341,14A351,14A352,14A353,14A362,14A363,14A364,14B153,14B155,14B157,14B192,14B193,14B194,14B195,14B196,14B197,14B203,14B210,14B211,14B213,14B214,14B215,14B223,14B224,14B225,14B226,14B227,14B228,14B312,14B313,14B326,14B327,14B332,14B337,14B338,14B339,14C021,14C139,14D022,14H088,14H089,15A001,15A002,15A003,15A004,15A006,15A008,15A009,15A012,15A013,15A014,15A016,15A036,15A043,15A051,15A052,15A053,15A056,15A057,15A058,15A063,15A064,15A072,15A073,15A076,15A080,15A081,15A082,15A083,15A084,15A086,15A087,15A089,15A090,15A100,15A101,15A102,15A105,15A109,15A110,15C026,15D029,15D030,15D031,15D032,15D033,15D034,15D062,15D077,15D093,15D097,15D098,15F074,15F075,15F099,15F103,15F104,15F106,15F107,15F108,15F113,15F114,15F115,15F117,15G055,15G078,15G096,15K045,16A001,16A002,16A003,16A004,16A005,16A006,16A007,16A013,16A014,16A019,16A020,16A021,16A078,16A086,16A087,16A088,16A091,16A092,16A095,16A096,16A097,16A099,16A105,16A106,16A115,16A125,16A126,16A130,16A154,16A158,16A165,16B019,16B020,16B021,16B022,16B023,16B024,16B025,16B026,16B027,16B028,16B029,16B042,16B043,16B044,16B045,16B046,16B078,16B080,16B093,16B098,16B108,16B109,16C050,16C052,16C082,16C095,16D045,16D053,16D054,16D055,16D056,16D057,16D058,16D059,16D084,16D085,16D086,16D087,16D089,16D090,16D091,16D092,16D094,16D099,16D100,16D101,16D103,16D104,16D110,16D111,16D112,16D113,16D114,16D122,16D132,16D134,16D142,16D143,16D145,16D146,16D148,16D149,16D150,16D151,16D155,16D160,16D161,16D162,16D164,16D166,16D167,16D169,16D170,16D171,17C012,17C013,17C101,17C107,17C116,17C121,17C127,17C139,17C140,17C141,17C146,17C147,17C162,17H055,17H056,17H057,17H058,19C014,19C015,20A044,20A048,20A051,20A052,20A077,20A078,20A079,20A080,20A081,20A082,20A089,20A091,20A211,20A225,20A226,20A234,20A239,20A245,20F104,20F105,20F106,20F228,20F229,20F230,20F236,20F237,20F244,21B007,21B008,21B009,21C041,21D020,21D040,21D042,21D043,21D046,21E025,21G050,21G054,21G066,21J042,21J043,21J044,25B006,25B022,25B023,25B041,25B042,25B043,25B047,25B057,25B061,26A002,26A003,26A025,99A020,99A021,99A022,99A023,' containing ',' || m.CODE_DCI || ',')       and df.DUREE_TRAIT >=28 and e.date_soin >= current_date-200       and e.n_assure = '"
                + sqlText(mN_assure) + "' and e.rang_ad = '" + sqlText(mRang_ad)
                + "'      group by e.n_facture, e.specialite ,m.CODE_DCI,e.DATE_SOIN, e.N_ASSURE,e.RANG_AD ) r       group by r.n_facture, r.specialite ) e    left join BENEFICIAIRE b on b.NO_ASSURE = e.N_ASSURE       and b.RANG_AD = e.RANG_AD      inner join detail_fact df on df.n_facture = e.n_facture       inner join medicament m on m.n_enregistrement = df.n_enregistrement       inner join    (   select medicament_consumed_details.n_assure, medicament_consumed_details.rang_ad,      medicament_consumed_details.code_dci ,          max(medicament_consumed_details.date_soin) as max_date_soin       from          (select DISTINCT e.n_assure, e.rang_ad, e.date_soin, m.CODE_DCI       from entetefact e       inner join detail_fact df on df.n_facture = e.n_facture       inner join medicament m on m.n_enregistrement = df.n_enregistrement       where (         ',03A084,05A032,05B043,05E121,05E122,05E135,05E136,05F123,05G032,06B009,06B010,06B013,06B014,06B015,06B016,06B017,06B018,06B020,06B123,06B140,06B141,06B142,06B243,06B315,06C022,06C023,06C024,06C025,06C026,06C027,06C032,06C038,06C200,06C221,06C244,06D041,06D044,06D046,06D048,06E052,06E053,06E055,06E056,06E059,06E060,06E061,06E062,06E126,06E127,06E128,06E129,06E130,06E131,06E137,06E139,06E143,06E144,06E146,06E147,06E153,06E154,06E155,06E156,06E157,06E158,06E165,06E166,06E167,06E168,06E196,06E197,06E201,06E207,06E212,06E213,06E219,06E220,06E222,06E223,06E224,06E227,06E228,06E229,06E230,06E231,06E234,06E237,06E238,06E239,06E240,06E246,06E256,06E257,06E258,06E259,06E263,06E264,06E265,06E266,06E276,06E277,06E278,06E283,06E284,06E285,06E289,06E300,06E301,06E307,06E308,06E310,06E311,06E312,06E316,06E319,06E320,06E321,06E322,06F067,06F068,06F069,06F071,06F073,06F074,06F076,06F149,06F162,06F204,06F208,06F209,06F250,06F252,06F267,06F293,06F299,06F302,06F309,06G077,06G079,06G080,06G081,06G082,06G249,06H087,06H089,06H090,06H091,06H094,06H095,06H096,06H140,06H163,06H217,06H218,06H272,06H279,06J100,06J105,06J159,06J251,06M120,06M133,06M134,06M136,06M150,06M151,06M169,06M198,06M203,06M205,06M214,06M225,06M232,06M233,06M236,06M247,06M248,06M269,06M270,06M290,06M294,06M295,06M296,06M298,09A120,09A137,09A142,09B139,09C005,09H028,09J043,09J044,09J045,09J046,09J049,09J095,09J127,09J138,09J141,09J147,09K056,09K057,09K150,09K151,09P124,09R156,09R157,09R158,10N075,10N076,10N077,10N078,10N131,10N176,10N202,12A001,12A131,14A002,14A003,14A004,14A005,14A006,14A007,14A008,14A136,14A137,14A138,14A187,14A188,14A189,14A190,14A200,14A201,14A202,14A205,14A206,14A224,14A303,14A305,14A318,14A319,14A324,14A341,14A351,14A352,14A353,14A362,14A363,14A364,14B153,14B155,14B157,14B192,14B193,14B194,14B195,14B196,14B197,14B203,14B210,14B211,14B213,14B214,14B215,14B223,14B224,14B225,14B226,14B227,14B228,14B312,14B313,14B326,14B327,14B332,14B337,14B338,14B339,14C021,14C139,14D022,14H088,14H089,15A001,15A002,15A003,15A004,15A006,15A008,15A009,15A012,15A013,15A014,15A016,15A036,15A043,15A051,15A052,15A053,15A056,15A057,15A058,15A063,15A064,15A072,15A073,15A076,15A080,15A081,15A082,15A083,15A084,15A086,15A087,15A089,15A090,15A100,15A101,15A102,15A105,15A109,15A110,15C026,15D029,15D030,15D031,15D032,15D033,15D034,15D062,15D077,15D093,15D097,15D098,15F074,15F075,15F099,15F103,15F104,15F106,15F107,15F108,15F113,15F114,15F115,15F117,15G055,15G078,15G096,15K045,16A001,16A002,16A003,16A004,16A005,16A006,16A007,16A013,16A014,16A019,16A020,16A021,16A078,16A086,16A087,16A088,16A091,16A092,16A095,16A096,16A097,16A099,16A105,16A106,16A115,16A125,16A126,16A130,16A154,16A158,16A165,16B019,16B020,16B021,16B022,16B023,16B024,16B025,16B026,16B027,16B028,16B029,16B042,16B043,16B044,16B045,16B046,16B078,16B080,16B093,16B098,16B108,16B109,16C050,16C052,16C082,16C095,16D045,16D053,16D054,16D055,16D056,16D057,16D058,16D059,16D084,16D085,16D086,16D087,16D089,16D090,16D091,16D092,16D094,16D099,16D100,16D101,16D103,16D104,16D110,16D111,16D112,16D113,16D114,16D122,16D132,16D134,16D142,16D143,16D145,16D146,16D148,16D149,16D150,16D151,16D155,16D160,16D161,16D162,16D164,16D166,16D167,16D169,16D170,16D171,17C012,17C013,17C101,17C107,17C116,17C121,17C127,17C139,17C140,17C141,17C146,17C147,17C162,17H055,17H056,17H057,17H058,19C014,19C015,20A044,20A048,20A051,20A052,20A077,20A078,20A079,20A080,20A081,20A082,20A089,20A091,20A211,20A225,20A226,20A234,20A239,20A245,20F104,20F105,20F106,20F228,20F229,20F230,20F236,20F237,20F244,21B007,21B008,21B009,21C041,21D020,21D040,21D042,21D043,21D046,21E025,21G050,21G054,21G066,21J042,21J043,21J044,25B006,25B022,25B023,25B041,25B042,25B043,25B047,25B057,25B061,26A002,26A003,26A025,99A020,99A021,99A022,99A023,'                  containing ',' || m.CODE_DCI || ','   )       and df.DUREE_TRAIT >=28 and e.date_soin >= current_date-200   ) medicament_consumed_details       group by medicament_consumed_details.n_assure, medicament_consumed_details.rang_ad,       medicament_consumed_details.code_dci   ) mdp      on mdp.n_assure = e.n_assure and mdp.rang_ad = e.rang_ad       and mdp.CODE_DCI = m.CODE_DCI and e.date_soin = mdp.max_date_soin      where e.date_soin >= current_date-200       group by e.n_assure,e.nbr_chronique,e.rang_ad,e.n_facture,e.specialite,e.date_soin,e.DUREE_TRAIT,mdp.code_dci,      b.NOM, b.PRENOM,          b.NOM_ASSURE, b.PRENOM_ASSURE       having  (e.date_soin + iif(sum(df.DUREE_TRAIT)>100,min(df.DUREE_TRAIT),sum(df.DUREE_TRAIT))       BETWEEN current_date  and current_date -1 +200 )  or (e.date_soin + e.DUREE_TRAIT       BETWEEN current_date  and current_date -1 +200)          ) medic_prevue       left join MEDICAMENT M on M.N_ENREGISTREMENT = medic_prevue.N_ENREGISTREMENT       left join BENEFICIAIRE B on B.NO_ASSURE = medic_prevue.N_ASSURE and B.RANG_AD = medic_prevue.RANG_AD       left join SPECIALITE S on S.SP = SPECIALITE  group by N_FACTURE, specialite, DATE_SOIN,medic_prevue.nbr_chronique,      B.NOM,B.PRENOM,B.NOM_ASSURE,B.PRENOM_ASSURE,medic_prevue.N_ASSURE,medic_prevue.RANG_AD order by Date_Prevue";


        // Unlike the profile and edit calls, this passes null rather than "/v1/sqlLocal" as
        // HttpHelper's second argument.
        Call call = HttpHelper.call(this, null, query);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        JSONArray mDataSet = new JSONArray(response.body().string());
                        JSONArray data = mDataSet.getJSONArray(0);
                        // The first result set goes on as is; an empty set hides the card instead
                        // of raising an error.
                        handleRequestProchainFacture(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Runs entirely inside runOnUiThread because it is called from the OkHttp callback thread; an
     * empty row array hides the card.
     */
    private void handleRequestProchainFacture(JSONArray data) throws JSONException {
        runOnUiThread(() -> {
            if (data.length() > 0) {
                mProchainFactureCard.setVisibility(View.VISIBLE);
                try {
                    // Only the first row is used, which matches the single row the query returns;
                    // column keys are read in upper case, for example DATE_PREVUE for the
                    // Date_Prevue alias.
                    ContentValues d = MyUtils.jsonArrayToList(data).get(0);
                    ((TextView)findViewById(R.id.date_prevue_prochain_facture)).setText(d.getAsString("DATE_PREVUE"));
                    ((TextView)findViewById(R.id.date_soin_prochain_facture)).setText(d.getAsString("DATE_SOIN"));
                    // The invoice number is kept only in this text view; goToTheFacture reads it
                    // back from there to open the invoice.
                    mN_facture_prochain_facture_text.setText(d.getAsString("N_FACTURE"));
                    ((TextView)findViewById(R.id.duree_de_traitmen_prochain_facture_text)).setText(d.getAsString("MAX_DUREE_TRAIT"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mProchainFactureCard.setVisibility(View.GONE);
            }
        });
    }

    private void handleIsThisCardInListNoir(JSONArray data) throws JSONException {
        if (data.length() > 0) {
            ContentValues d = MyUtils.jsonArrayToList(data).get(0);
            runOnUiThread(() -> {
                mListNoireInfoText.setText(d.getAsString("DATE_LN") + " -> " + d.getAsString("MOTIF"));
            });
        }
    }

    /**
     * Loads the phone numbers, note, favorite flag and end-of-rights date. When all feature flags
     * are true it uses the query resource keyed by number and rank; otherwise it uses the resource
     * keyed by the insured number alone.
     */
    private void getMaladePhoneNumber() {
        Call call = HttpHelper.call(this, "/v1/sqlLocal", isAbleToUseFavoriteFeature && isAbleToUseNoteFeature && isAbleToUseFinDroitFeature ? getString(R.string.new_http_get_malade, sqlText(mN_assure), sqlText(mRang_ad)) : getString(R.string.http_get_malade, sqlText(mN_assure)));
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only the phone spinners are hidden, and the text fields keep their
                // layout defaults.
                runOnUiThread(() -> {
                    mWaitingForPhoneNumberProgressbar.setVisibility(View.GONE);
                    mWaitingForPhoneNumberProgressbar2.setVisibility(View.GONE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Spinners are hidden before the status is checked, so they disappear whether or
                // not the response is usable.
                runOnUiThread(() -> {
                    mWaitingForPhoneNumberProgressbar.setVisibility(View.GONE);
                    mWaitingForPhoneNumberProgressbar2.setVisibility(View.GONE);
                    mWaitingForNoteProgressbar.setVisibility(View.GONE);
                });
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONArray mDataSet = new JSONArray(response.body().string());

                        JSONArray mappedBeneficiaries = mDataSet.getJSONArray(0);

                        // Only the first row is read; an empty result makes getJSONObject throw a
                        // JSONException, which is caught below, so the fields stay at their
                        // previous values.
                        JSONObject row = mappedBeneficiaries.getJSONObject(0);

                        // Null columns are turned into "", so the isEmpty checks and setText calls
                        // that follow never receive null.
                        mPhonenumber = row.isNull("PHONE1") ? "" : row.getString("PHONE1");
                        mPhonenumber2 = row.isNull("PHONE2") ? "" : row.getString("PHONE2");
                        mNote = row.isNull("NOTE") ? "" : row.getString("NOTE");
                        // Only an explicit 1 counts as favorite; a null or any other number leaves
                        // the icon in the non-favorite state.
                        isFavorite = !row.isNull("FAVORIE") && row.getInt("FAVORIE") == 1;
                        mDateFinDroit = !row.isNull("FIN_DROIT") ? row.getString("FIN_DROIT") : "";

                        runOnUiThread(() -> {
                            // Either number being non-empty is enough to enable the call and SMS
                            // buttons; the two checks only differ in which text view they fill.
                            if (!mPhonenumber2.isEmpty()) {
                                mAppelButton.setEnabled(true);
                                mSmsButton.setEnabled(true);

                                mPhoneText2.setText(mPhonenumber2);
                            }

                            if (!mPhonenumber.isEmpty()) {
                                mAppelButton.setEnabled(true);
                                mSmsButton.setEnabled(true);

                                mPhoneText.setText(mPhonenumber);
                            }

                            mNoteText.setText(mNote);

                            mFinDroitText.setText(MyUtils.correctDateFormat(mDateFinDroit));
                            // An empty end date hides the group even when the feature flag had
                            // made it visible.
                            if (mDateFinDroit.isEmpty()) {
                                finDroitGroup.setVisibility(View.GONE);
                            }

                            favoriteIcon.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_non_favorite);
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Saves one phone number on the server; the enum name ("PHONE1" or "PHONE2") is passed as a
     * format argument to the query resource. The local field and the matching text view change
     * only on a successful response.
     */
    private void editPhoneNumber(String phoneNumber, Phones phoneNumberType) {
        AlertDialog progressDialog = MyUtils.createProgressBar(MaladDetailActivity.this, "Modification du numéro de téléphone ...");
        progressDialog.show();

        // The insert resource is used while mPhonenumber is null, and the update resource once it
        // holds any value, including "".
        Call call = HttpHelper.call(this, "/v1/sqlLocal", mPhonenumber == null ? getString(R.string.http_insert_phone_number, sqlText(mN_assure), sqlText(mRang_ad), sqlText(phoneNumber), phoneNumberType.toString()) : getString(R.string.http_update_phone_number, sqlText(mN_assure), sqlText(mRang_ad), sqlText(phoneNumber), phoneNumberType.toString()));

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(MaladDetailActivity.this, "Erreur de modification du numéro de téléphone", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        mAppelButton.setEnabled(true);
                        mSmsButton.setEnabled(true);

                        // The enum decides which field and view receive the confirmed number,
                        // matching the choice editPhone made from the clicked button.
                        if (phoneNumberType == Phones.PHONE1) {
                            mPhonenumber = phoneNumber;
                            mPhoneText.setText(phoneNumber);
                        } else {
                            mPhonenumber2 = phoneNumber;
                            mPhoneText2.setText(phoneNumber);
                        }

                    });
                } else {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(MaladDetailActivity.this, "Erreur de modification du numéro de téléphone", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    /**
     * Saves the note. newNote arrives with each newline already replaced by a backslash followed
     * by n, so the SQL text stays on one line. On success that encoding is reversed before the
     * note is stored locally and displayed.
     */
    private void excuteEditintNote(String newNote) {
        AlertDialog progressDialog = MyUtils.createProgressBar(MaladDetailActivity.this, "Modification du Note ...");
        progressDialog.show();

        Call call = HttpHelper.call(this, "/v1/sqlLocal", mNote == null ? getString(R.string.http_insert_note, sqlText(mN_assure), sqlText(mRang_ad), sqlText(newNote)) : getString(R.string.http_update_note, sqlText(mN_assure), sqlText(mRang_ad), sqlText(newNote)));
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(MaladDetailActivity.this, "Erreur de modification du Note", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // The regex matches a literal backslash followed by n, so "a\nb" as sent
                        // comes back with a real line break between a and b.
                        mNote = newNote.replaceAll("\\\\n", "\n");
                        mNoteText.setText(newNote.replaceAll("\\\\n", "\n"));
                    });
                } else {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(MaladDetailActivity.this, "Erreur de modification du Note", Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    /**
     * Toggles the favorite flag on the server by sending 0 when it is currently set and 1
     * otherwise.
     */
    private void editFavotire() {
        AlertDialog progressDialog = MyUtils.createProgressBar(MaladDetailActivity.this, "Modification du Favorie ...");
        progressDialog.show();

        Call call = HttpHelper.call(this, "/v1/sqlLocal", getString(R.string.http_update_favorite, sqlText(mN_assure), sqlText(mRang_ad), isFavorite ? 0 : 1));

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
                runOnUiThread(() -> Toast.makeText(MaladDetailActivity.this, "Erreur de modification du Favorie", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // State and icon flip together only after success, so a failed request
                        // leaves both showing the previous value.
                        isFavorite = !isFavorite;
                        favoriteIcon.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_non_favorite);
                    });
                } else {
                    progressDialog.dismiss();
                    runOnUiThread(() -> Toast.makeText(MaladDetailActivity.this, "Erreur de modification du Favorie", Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    /**
     * Shared handler for both phone edit buttons: the view with id editButton edits the first
     * number, and any other view edits the second. The dialog accepts digits only, at most 12
     * characters, and is prefilled with the current value.
     */
    public void editPhone(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final EditText phoneNumber = new EditText(this);
        phoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (v.getId() == R.id.editButton) {
            phoneNumber.setText(mPhonenumber);
        } else {
            phoneNumber.setText(mPhonenumber2);
        }
        phoneNumber.setSingleLine();
        phoneNumber.requestFocus();
        phoneNumber.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(12)
        });
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is forced open for the dialog and hidden again in the confirm handler;
        // dismissing the dialog without confirming does not hide it here.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        dialog.setTitle("Edite Phone Number");
        dialog.setView(phoneNumber);
        // The number is sent as typed, including an empty string.
        dialog.setPositiveButton("Edite", (dialog1, which) -> {
            String mPhone = phoneNumber.getEditableText().toString();
            if (v.getId() == R.id.editButton) {
                editPhoneNumber(mPhone, Phones.PHONE1);
            } else {
                editPhoneNumber(mPhone, Phones.PHONE2);
            }
            imm.hideSoftInputFromWindow(phoneNumber.getWindowToken(), 0);
        });

        dialog.show();
    }

    /**
     * Opens the note editor prefilled with the current note; OK sends the text and closes the
     * dialog, and the local note is replaced only when excuteEditintNote gets a successful
     * response.
     */
    public void editNote(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MaladDetailActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.note_input_alert_dialog, null);
        builder.setView(dialogView);
        AlertDialog noteDialog = builder.create();

        TextInputLayout textInputLayout = dialogView.findViewById(R.id.text_input);
        textInputLayout.getEditText().setText(mNote);
        textInputLayout.getEditText().requestFocus();
        MaterialButton okButton = dialogView.findViewById(R.id.ok_btn);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        okButton.setOnClickListener(vv -> {
            // Each real newline becomes a backslash followed by n, the form that excuteEditintNote
            // later converts back.
            String newNoteText = textInputLayout.getEditText().getText().toString().replaceAll("\n", "\\\\n");
            excuteEditintNote(newNoteText);
            imm.hideSoftInputFromWindow(textInputLayout.getWindowToken(), 0);
            noteDialog.dismiss();
        });

        noteDialog.show();
    }

    /**
     * Opens the dialer prefilled with the first number only, without placing the call.
     */
    public void call(View v) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + mPhonenumber));
        startActivity(callIntent);
    }

    public void sendSMS(View v) {
        // A null number skips the intent; an empty string still launches it.
        if (mPhonenumber != null) {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", mPhonenumber, null));
            startActivity(smsIntent);
        }
    }

    /**
     * Opens the beneficiary detail screen with the insured number and rank packed in a
     * ContentValues under the "beneficiare-activity" extra, in a new task.
     */
    public void showMaladePage(View v) {
        Intent beneficiaryActivtiyIntent = new Intent(this, BeneficiareDetailActivity.class);
        ContentValues beneficiary = new ContentValues();
        beneficiary.put(Beneficiaire.N_ASSURE, mN_assure);
        beneficiary.put(Beneficiaire.RANG_AD, mRang_ad);
        beneficiaryActivtiyIntent.putExtra("beneficiare-activity", beneficiary);
        beneficiaryActivtiyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(beneficiaryActivtiyIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                // Brings the existing parent back to the front instead of stacking a new copy,
                // then finishes this screen.
                upIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(upIntent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Calling and texting go through MyUtils and use only the first number.
     */
    public void appel(View view) {
        MyUtils.call(this, mPhonenumber);
    }

    public void sms(View view) {
        MyUtils.sms(this, mPhonenumber);
    }

    /**
     * Same navigation as showMaladePage but without FLAG_ACTIVITY_NEW_TASK, so the detail screen
     * opens in the current task.
     */
    public void showHistoire(View view) {
        Intent beneficiaryActivtiyIntent = new Intent(this, BeneficiareDetailActivity.class);
        ContentValues beneficiary = new ContentValues();
        beneficiary.put(Beneficiaire.N_ASSURE, mN_assure);
        beneficiary.put(Beneficiaire.RANG_AD, mRang_ad);
        beneficiaryActivtiyIntent.putExtra("beneficiare-activity", beneficiary);
        startActivity(beneficiaryActivtiyIntent);
    }

    /**
     * Opens the invoice whose number the upcoming-invoice card shows; the number is trimmed before
     * use, and before the card is filled the text is whatever the layout provides.
     */
    public void goToTheFacture(View view) {
        String n_fact = mN_facture_prochain_facture_text.getText().toString().trim();
        Intent factureActivity = new Intent(this, FactureDetailActivity.class);
        factureActivity.putExtra(Facture.N_FACTURE, n_fact);
        factureActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(factureActivity);
    }

    public static final String DATA = "data-for-intent";

    /**
     * Doubles every single quote so that the value stays inside a quoted SQL literal, for example
     * O'Neil becomes O''Neil. A null argument returns null.
     */
    public static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Selects which of the two phone numbers an edit targets; its name is passed into the phone
     * query resources.
     */
    public enum Phones {
        PHONE1,
        PHONE2
    }
}
