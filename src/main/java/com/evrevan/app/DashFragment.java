/*
 * Builds the role-specific dashboard screen and fills it from one combined HTTP request whose JSON
 * array parts go to the officine, current bordereau, today, centre and version handlers. It also
 * reads the signed-in user's token claims to show an expiry note and move the device between
 * messaging topics. onAttach must run before onCreateView, which uses the cached context to pick
 * the layout. onCreateView then wires the cards, starts loadData and setupNote, and registers this
 * fragment with MainActivity so network-state pushes can toggle the offline card. Network and
 * token callbacks run off the UI thread, so every view change is posted back with runOnUiThread.
 */
package com.evrevan.app;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.evrevan.app.MedicamentsEtTarifDeReference.MedecamentsPagerActivity;
import com.evrevan.app.bor.BorFragment;
import com.evrevan.app.database.models.Officine;
import com.evrevan.app.facture.FactureFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements MainActivity.ListenFromActivity so the host activity can push connectivity changes
 * through getSateOfNetworkListener once onCreateView has registered this instance with
 * setActivityListener.
 */
public class DashFragment extends Fragment implements MainActivity.ListenFromActivity {
    private static final String TAG = "DashFragment";
    /**
     * Bar chart that handleGraph fills and styles on the UI thread.
     */
    private BarChart mChart;
    /**
     * Context cached in onAttach; most methods that use it check it for null first, because
     * network and token callbacks can arrive after the fragment is detached.
     */
    private Context mContext;
    /**
     * Full-version button, looked up in onCreateView and possibly null when the role layout lacks
     * it; setupNote hides it when access runs for more than a month.
     */
    private Button mBuyFullVersion;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Plain factory; the fragment takes no arguments, so all setup happens in the lifecycle
     * methods.
     */
    public static DashFragment newInstance() {
        return new DashFragment();
    }

    /**
     * Built in onCreateView as an interval that ticks first after 1 second and then every 2
     * seconds on the main thread; as an Rx Observable it emits nothing until something subscribes.
     */
    Observable mStageObervable;

    /**
     * Note text view for the subscription or trial status written by setupNote; tapping it starts
     * a call through MyUtils.call.
     */
    private TextView mDashNote;
    /**
     * Container of the note, hidden together with the note when access extends past one month.
     */
    private ViewGroup mLinearLayoutNote;
    /**
     * Root view of the inflated role layout, shared by every handler that looks up cards after the
     * HTTP response arrives.
     */
    View mView;
    /**
     * Offline banner toggled by getSateOfNetworkListener from the activity's network updates.
     */
    CardView offlineCardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turning on the options menu is what makes onCreateOptionsMenu and onOptionsItemSelected
        // get called for the refresh, share and assistance actions.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (MyUtils.getUserRole(mContext) == MyUtils.Role.PHARMACIEN) {
            mView = inflater.inflate(R.layout.fragment_dash_pharmacien, container, false);
            setupPurchaseReminderCard(mView);
        } else if (MyUtils.getUserRole(mContext) == MyUtils.Role.GÉRANT)
            mView = inflater.inflate(R.layout.fragment_dash_gerant, container, false);
        else if (MyUtils.getUserRole(mContext) == MyUtils.Role.VENDEUR)
            mView = inflater.inflate(R.layout.fragment_dash_vendeur, container, false);

        offlineCardView = (CardView) mView.findViewById(R.id.offlineCardView);
        ((MainActivity) getActivity()).setActivityListener(this);
        View consommationMedicamentCard = mView.findViewById(R.id.consommationMedicamentCard);
        View dashLaboCard = mView.findViewById(R.id.dashLaboCard);
        View statisticsCard = mView.findViewById(R.id.statisticsCard);
        View gestionComptesCard = mView.findViewById(R.id.gestionComptesCard);
        View nomenclatureMedicamentsCard = mView.findViewById(R.id.nomenclaturesMedicamentsCard);

        mView.findViewById(R.id.consommationMedicamentCard);
        mView.findViewById(R.id.dashLaboCard);

        View DashboardBORCard = mView.findViewById(R.id.dashBorCard);
        // showFragment may send the user to EvaluationActivity instead of this fragment, depending
        // on the stored stage.
        DashboardBORCard.setOnClickListener(v -> showFragment(BorFragment.newInstance()));

        View DashboardFacturesCard = mView.findViewById(R.id.dashFactursCard);
        DashboardFacturesCard.setOnClickListener(v ->  showFragment(FactureFragment.newInstance()));

        View DashboardBeneficiaireCard = mView.findViewById(R.id.dashBeneficiareCard);
        DashboardBeneficiaireCard.setOnClickListener(v ->  showFragment(new BeneficiareFragment()));

        View DashboardBordereachStateCards = mView.findViewById(R.id.cronicCard);
        // Besides opening the chronic pager, the click records "cronic" as the current analytics
        // screen so visits show up under that name.
        DashboardBordereachStateCards.setOnClickListener(v ->  {
            startActivity(new Intent(mContext, CronicPagerActivity.class));
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            firebaseAnalytics.setCurrentScreen(getActivity(), "cronic", null);
        });

        View DashboardSuiviBorCard = mView.findViewById(R.id.suiviBorCard);

        // Consumption, labo, suivi, statistics, psycho, accounts and nomenclature cards exist only
        // in some role layouts, so each is checked for null before its listener is set.
        if (consommationMedicamentCard != null) {
            // Opens the consumption pager and tags the analytics screen as "consommation".
            consommationMedicamentCard.setOnClickListener(v -> {
                startActivity(new Intent(mContext, ConsommationPagerActivity.class));
              FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
              firebaseAnalytics.setCurrentScreen(getActivity(), "consommation", null);
            });
        } 

        if (dashLaboCard != null) {
            // Opens the labo pager and tags the analytics screen as "labo".
            dashLaboCard.setOnClickListener(v -> {
                startActivity(new Intent(mContext, LaboPagerActivity.class));
              FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
              firebaseAnalytics.setCurrentScreen(getActivity(), "labo", null);
            });
        }

        if (DashboardSuiviBorCard != null) {
            DashboardSuiviBorCard.setOnClickListener(v ->
            startActivity(new Intent(mContext, SuiviBorActivity.class))
            );
        }

    
        if (statisticsCard != null) {
            statisticsCard.setOnClickListener(v -> showFragment(new TrandsFragment()));
        }



        View psychoCard = mView.findViewById(R.id.psychoCard);
        if (psychoCard != null) {
            psychoCard.setOnClickListener(v -> showFragment(new PsychoFragment()));
        }

        if (gestionComptesCard != null) {
            gestionComptesCard.setOnClickListener(v ->
                    startActivity(new Intent(mContext, ManageSecondaryAccountsActivity.class)));
        }

        if (nomenclatureMedicamentsCard != null) {
            nomenclatureMedicamentsCard.setOnClickListener(v -> {
                startActivity(new Intent(mContext, MedecamentsPagerActivity.class));
            });
        }

        View DashboardScanCard = mView.findViewById(R.id.dashScanCard);
        DashboardScanCard.setOnClickListener(v -> showFragment(ScanFragment.newInstance()));

        // The toolbar belongs to the activity, so the dashboard title is set there; this is
        // skipped when the fragment is not attached.
        if (getActivity() != null)
            ((Toolbar) getActivity().findViewById(R.id.toolbar)).setTitle(mContext.getString(R.string.dashboard));


        // Ticks begin 1 second after subscription and repeat every 2 seconds, observed on the main
        // thread so a subscriber could touch views directly.
        mStageObervable = Observable.interval(1, 2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        // Asynchronous: returns at once, and the handlers fill the cards later from the OkHttp
        // callback thread.
        loadData();
        // Asynchronous too; its success listener uses mDashNote and mLinearLayoutNote, which are
        // assigned just below, so it depends on the token arriving after this method finishes.
        setupNote();

        mDashNote = mView.findViewById(R.id.dash_note);
        mLinearLayoutNote = mView.findViewById(R.id.linearLayoutNote);
        mView.findViewById(R.id.voirLeTutorialButton).setOnClickListener(view -> {
            // The tutorial address is the remote-config base site value with "/presentation/"
            // appended, so changing that config key moves the link without a release.
            String tutorialVideoBtnUrl = FirebaseRemoteConfig.getInstance().getString("chifamobile_website") + "/presentation/";
            MyUtils.openInternalBrowser(mContext, tutorialVideoBtnUrl);
        });
        mDashNote.setOnClickListener(view -> {
            MyUtils.call(getActivity());
        });

        // Deep-link handoff: when the launching intent carries "intent" equal to
        // "open_suivi_bord", all of its extras are forwarded to SuiviBorActivity. The key is then
        // removed so that recreating the view, for example on rotation, does not open the activity
        // again.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra("intent")
                && Objects.equals(getActivity().getIntent().getStringExtra("intent"), "open_suivi_bord")) {
            Intent i = new Intent(getActivity(), SuiviBorActivity.class);
            i.putExtras(getActivity().getIntent());
            startActivity(i);
            getActivity().getIntent().removeExtra("intent");
        }

        mBuyFullVersion = mView.findViewById(R.id.buyFullVersion);
        // The button exists only in some layouts, so a missing view simply leaves no purchase
        // entry point.
        if (mBuyFullVersion != null) {
            mBuyFullVersion.setOnClickListener(view -> startActivity(new Intent(getActivity(), ChoosePackageActivity.class)));
        }

        return mView;
    }

    @Override
    public void getSateOfNetworkListener(String state) {
        if (state.equals("available")) {
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> offlineCardView.setVisibility(View.GONE));
        } else {
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> offlineCardView.setVisibility(View.VISIBLE));
        }
    }

    /**
     * Alternative self-contained offline tracking: it needs API 24 or later for
     * registerDefaultNetworkCallback and returns early below that or when detached. It first shows
     * the banner if there is no active network or it is unavailable or disconnected, then keeps
     * the banner in sync through a default-network callback.
     */
    private void setupOfflineCardView(View view) {
        CardView offlineCardView = view.findViewById(R.id.offlineCardView);

        if (getActivity() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        ConnectivityManager connectivityManager =
                requireActivity().getSystemService(ConnectivityManager.class);
        if (connectivityManager.getActiveNetworkInfo() == null ||
                !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            offlineCardView.setVisibility(View.VISIBLE);
        }
        // The callback fires on a connectivity thread, so each visibility change hops to the UI
        // thread; onAvailable hides the banner and onLost shows it.
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        offlineCardView.setVisibility(View.GONE);
                    });
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        offlineCardView.setVisibility(View.VISIBLE);
                    });
                }

            }
        });
    }

    /**
     * Shows the reminder card only when both the remote-config flag "rappel_card" is true and the
     * local preference "show_parchase_reminder" is true (false when unset). The parameter shadows
     * the mView field, but onCreateView passes that same view. Both buttons check the context
     * again because a click can come after detachment.
     */
    private void setupPurchaseReminderCard(View mView) {
      if (!FirebaseRemoteConfig.getInstance().getBoolean("rappel_card")) return;
        if (mContext != null){
        MaterialCardView purchaseReminderCard = mView.findViewById(R.id.purchase_reminder_card);
        boolean show_reminder_card = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("show_parchase_reminder", false);
        if (!show_reminder_card) return;
        purchaseReminderCard.setVisibility(View.VISIBLE);
        mView.findViewById(R.id.contact_us_btn).setOnClickListener(v -> {
          if (mContext != null){
                  startActivity(new Intent(mContext, AssistanceActivity.class));
          }
        } );

        mView.findViewById(R.id.how_to_pay_btn).setOnClickListener(v -> {
            if (mContext != null){
                startActivity(new Intent(mContext, ChoosePackageActivity.class));
            }
        });
        }
    }

 /**
  * Opens a chat link with a fixed phone number through a generic ACTION_VIEW intent, letting the
  * system pick the handler.
  */
 private void openWhatapp() {
  startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://api.whatsapp.com/send?phone="+"15550100000")));
 }

private void openViber(){
 // Uses a tel: URI restricted to one package, so when that app is not installed startActivity
 // throws ActivityNotFoundException and a short toast is shown instead.
 Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+"+15550100000"));
 intent.setPackage("com.viber.voip");

 // Check if package exists or not. If not then code
 // in catch block will be called
 try {
  startActivity(intent);
 } catch (ActivityNotFoundException e) {
  Toast.makeText(mContext,
          "Impossible d'ouvrir Viber pour le moment",
          Toast.LENGTH_SHORT)
          .show();
 }

}

/**
 * Opens a messaging link with ACTION_VIEW; setting the URI and the text/plain MIME type together
 * decides which apps can resolve the intent.
 */
private void openMassenger(){
 Intent intent = new Intent();
 intent.setAction(Intent.ACTION_VIEW);
 intent.setDataAndType(Uri.parse("https://m.me/examplepage"), "text/plain");
 startActivity(intent);
}
    private void setupNote() {
        // Forcing a token refresh (true) makes the claims reflect the current server-side access
        // limit rather than a cached token. With no signed-in user nothing is shown or changed.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) return;
        currentUser.getIdToken(true).addOnSuccessListener(getTokenResult -> {

            if (getTokenResult==null) return;
            // A token without the dataAccessLimit claim is treated as not set up, and the user is
            // sent to ConnexionActivity without touching the note or topics.
            if (getTokenResult.getClaims().get("dataAccessLimit") == null) {
                startActivity(new Intent(mContext, ConnexionActivity.class));
                return;
            }
                // The claim is read as epoch milliseconds and cast to long, so it must arrive as a
                // Long. It then selects one of three branches: already past, ending within one
                // month, or later.
                long dataAccessLimit = (long) getTokenResult.getClaims().get("dataAccessLimit");
                // SimpleDateFormat accepts a Number as epoch milliseconds; with the French locale
                // and "dd MMMM", a limit on the 5th of March prints "05 mars".
                String dateEnd = new SimpleDateFormat("dd MMMM", Locale.FRANCE).format(dataAccessLimit);
                Calendar mCalendar = Calendar.getInstance();
                // Upper bound of the warning window: the current time moved one calendar month
                // ahead.
                mCalendar.add(Calendar.MONTH, 1);
                long mNextDefaultUpdateTimeMiliSec = mCalendar.getTimeInMillis();
                // Expired branch: a limit earlier than now. A limit exactly equal to now, or
                // exactly on the one-month bound, matches neither this nor the next test and falls
                // to the final branch.
                if (dataAccessLimit < Calendar.getInstance().getTimeInMillis()) {
                    String phone1 = FirebaseRemoteConfig.getInstance().getString("phone1");
                    // Topic moves put the device in not_purchased_users and remove it from the
                    // logged-out, unconfigured and purchased groups, so server pushes target it as
                    // non-paying.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("not_logged_in_users");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("not_pc_configured_users");
                    FirebaseMessaging.getInstance().subscribeToTopic("not_purchased_users");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("purchased_users");

                    // The isPaidSubscription claim chooses the wording: paid users read that the
                    // subscription ended and are also subscribed to "subscription_expired". A
                    // missing or false claim gives the trial-ended text and no extra topic.
                    if (getTokenResult.getClaims().get("isPaidSubscription") != null && (boolean) getTokenResult.getClaims().get("isPaidSubscription")) {
                      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                      SpannableString firstString = new SpannableString("La subscription est ");
                      SpannableString secondString = new SpannableString("terminée");
                      SpannableString twoLineString = new SpannableString("\nAppelez: ");
                      SpannableString lastPhoneNum = new SpannableString(phone1);
                      // Each of the four parts gets its own spans before appending, so the styles
                      // stay confined: "terminée" is bold red and the phone number from remote
                      // config is bold blue on its own line.
                      twoLineString.setSpan(new StyleSpan(Typeface.NORMAL), 0, twoLineString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      lastPhoneNum.setSpan(new StyleSpan(Typeface.BOLD), 0, lastPhoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      lastPhoneNum.setSpan(new ForegroundColorSpan(Color.BLUE), 0, lastPhoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                      firstString.setSpan(new StyleSpan(Typeface.NORMAL), 0, firstString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      secondString.setSpan(new ForegroundColorSpan(Color.RED), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      spannableStringBuilder.append(firstString);
                      spannableStringBuilder.append(secondString);
                      spannableStringBuilder.append(twoLineString);
                      spannableStringBuilder.append(lastPhoneNum);

                      mDashNote.setText(spannableStringBuilder);
                      FirebaseMessaging.getInstance().subscribeToTopic("subscription_expired");
                    } else {
                      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                      SpannableString firstString = new SpannableString("La période d'essai est ");
                      SpannableString secondString = new SpannableString("terminée");
                      SpannableString twoLineString = new SpannableString("\nAppelez: ");
                      SpannableString lastPhoneNum = new SpannableString(phone1);

                      firstString.setSpan(new StyleSpan(Typeface.NORMAL), 0, firstString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      secondString.setSpan(new ForegroundColorSpan(Color.RED), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      twoLineString.setSpan(new StyleSpan(Typeface.NORMAL), 0, twoLineString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      lastPhoneNum.setSpan(new StyleSpan(Typeface.BOLD), 0, lastPhoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      lastPhoneNum.setSpan(new ForegroundColorSpan(Color.BLUE), 0, lastPhoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      spannableStringBuilder.append(firstString);
                      spannableStringBuilder.append(secondString);
                      spannableStringBuilder.append(twoLineString);
                      spannableStringBuilder.append(lastPhoneNum);

                      mDashNote.setText(spannableStringBuilder);
                    }

                } else if (dataAccessLimit > Calendar.getInstance().getTimeInMillis() && dataAccessLimit < mNextDefaultUpdateTimeMiliSec) {
                    String phone1 = FirebaseRemoteConfig.getInstance().getString("phone1");
                    if (getTokenResult.getClaims().get("isPaidSubscription") != null && (boolean) getTokenResult.getClaims().get("isPaidSubscription")) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                        SpannableString firstString = new SpannableString("Votre abonnement à expiration le: ");
                        SpannableString secondString = new SpannableString(dateEnd);
                        SpannableString twoLineString = new SpannableString("\nAppelez: ");
                        SpannableString lastPhoneNum = new SpannableString(phone1);

                        firstString.setSpan(new StyleSpan(Typeface.NORMAL), 0, firstString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        secondString.setSpan(new ForegroundColorSpan(Color.RED), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        twoLineString.setSpan(new StyleSpan(Typeface.NORMAL), 0, twoLineString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        lastPhoneNum.setSpan(new StyleSpan(Typeface.BOLD), 0, lastPhoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        lastPhoneNum.setSpan(new ForegroundColorSpan(Color.BLUE), 0, lastPhoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(firstString);
                        spannableStringBuilder.append(secondString);
                        spannableStringBuilder.append(twoLineString);
                        spannableStringBuilder.append(lastPhoneNum);

                        mDashNote.setText(spannableStringBuilder);
                    } else {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        // Same layout as the paid case, only with the trial wording before the
                        // date.
                        SpannableString firstString = new SpannableString("Version d'essai expiré le: ");
                        SpannableString secondString = new SpannableString(dateEnd);
                        SpannableString twoLineString = new SpannableString("\nAppelez: ");
                        SpannableString lastPhoneNum = new SpannableString(phone1);


                        firstString.setSpan(new StyleSpan(Typeface.NORMAL), 0, firstString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        secondString.setSpan(new StyleSpan(Typeface.BOLD), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        secondString.setSpan(new ForegroundColorSpan(Color.RED), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        twoLineString.setSpan(new StyleSpan(Typeface.NORMAL), 0, twoLineString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        lastPhoneNum.setSpan(new StyleSpan(Typeface.BOLD), 0, lastPhoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        lastPhoneNum.setSpan(new ForegroundColorSpan(Color.BLUE), 0, lastPhoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(firstString);
                        spannableStringBuilder.append(secondString);
                        spannableStringBuilder.append(twoLineString);
                        spannableStringBuilder.append(lastPhoneNum);

                        mDashNote.setText(spannableStringBuilder);
                    }
                    // Topic changes match the expired branch, but subscription_expired is left as
                    // it was.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("not_logged_in_users");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("not_pc_configured_users");
                    FirebaseMessaging.getInstance().subscribeToTopic("not_purchased_users");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("purchased_users");


                } else {
                    // Access runs beyond one month: the note, its container and the buy button are
                    // hidden. The device moves to purchased_users and leaves every other status
                    // topic, including subscription_expired.
                    mDashNote.setVisibility(View.GONE);
                    if (mBuyFullVersion != null)
                        mBuyFullVersion.setVisibility(View.GONE);
                    mLinearLayoutNote.setVisibility(View.GONE);
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("not_logged_in_users");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("not_pc_configured_users");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("not_purchased_users");
                    FirebaseMessaging.getInstance().subscribeToTopic("purchased_users");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("subscription_expired");
                }
        });
    }

    /**
     * Public entry point that opens the package chooser from the fragment's activity.
     */
    public void goToLicenceActivity() {
        startActivity(new Intent(getActivity(), ChoosePackageActivity.class));
    }

    private void loadData() {
        // This preference picks the Postgres or the other variant of each query resource string,
        // and the same flag later decides which JSON field names the handlers read.
        boolean isPostgresVersion = PreferenceManager.getDefaultSharedPreferences(mContext).
                getBoolean("is_postgres_chifa_version", false);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.FRANCE);
        // Today's date is formatted as two-digit day and month with a four-digit year,
        // dot-separated, and passed as the argument of the today query string.
        String today = simpleDateFormat.format(Calendar.getInstance().getTime());
        simpleDateFormat.format(new Date().getTime());

        if (mContext != null) {
            // Five requests go out in one call, and their order defines the response indexes: 0
            // officine, 1 current bordereau, 2 today's invoices, 3 centres, 4 version check. The
            // version check resource is the same for both backends.
            Call call = HttpHelper.call(mContext, null,
                    mContext.getString(isPostgresVersion ? R.string.http_officine_postgres : R.string.http_officine),
                    mContext.getString(isPostgresVersion ? R.string.http_bor_card_postgres : R.string.http_bor_card),
                    mContext.getString(isPostgresVersion ? R.string.http_tody_card_postgres : R.string.http_tody_card, today)
                    ,mContext.getString(isPostgresVersion ? R.string.http_all_centre_postgres : R.string.http_all_centre)
                    ,mContext.getString(R.string.http_check_firebird_version)
            );
            // A null call means no request is made and no callback fires.
            if (call != null) {
                // Enqueued through the Firebase Performance wrapper so the request is timed.
                // OkHttp runs the callbacks on a background thread, which is why every handler
                // posts its view work with runOnUiThread.
                FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a transport failure only the progress bar is hidden; the cards keep
                        // whatever they showed before.
                        e.printStackTrace();
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> mView.findViewById(R.id.progressBarDashboard).setVisibility(View.GONE));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-success status is raised as an IOException out of the callback
                        // instead of being parsed as data.
                        if (!response.isSuccessful()) {
                            throw new IOException(response.message());
                        }
                        JSONArray jsonArray = null;
                        try {
                            // The handlers run in index order inside one try block, so a
                            // JSONException in an earlier part skips the later ones.
                            // handleCurrentBorDashCardInfo, at index 1, is what hides the progress
                            // bar on success.
                            jsonArray = new JSONArray(response.body().string());
                            handleOfficineInformations((JSONArray) jsonArray.get(0), isPostgresVersion);
                            handleCurrentBorDashCardInfo((JSONArray) jsonArray.get(1));
                            handleTodayDashCardInfo((JSONArray) jsonArray.get(2));
                            handleCentres(jsonArray.getJSONArray(3), isPostgresVersion);
                            if (mContext != null && !isPostgresVersion) {
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                                // Only for the non-Postgres backend: the list aggregator is
                                // allowed when element 4 is not JSON null, for example when the
                                // version check returned a row.
                                editor.putBoolean("canUseListAggrigatorPref", !jsonArray.isNull(4));
                                editor.apply();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d(TAG, "onResponse from Http helper: " + jsonArray);
                    }
                });
            }
        }
    }

    /**
     * Maps the first three centre rows by position to the CNAS, CASNOS and hors-chifa preference
     * keys, reading "code_centre" on Postgres and "CODE_CP" otherwise. Fewer than three rows throw
     * a JSONException, which onResponse catches, and the editor is not applied.
     */
    private void handleCentres(JSONArray jsonArray, boolean isPostgresVersion) throws JSONException {
        if (mContext == null) return;
            // apply writes asynchronously, so readers elsewhere may see the old codes for a
            // moment.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            editor.putString("CNAS_NUM", jsonArray.getJSONObject(0).getString(isPostgresVersion ? "code_centre" : "CODE_CP"));
            editor.putString("CASNOS_NUM", jsonArray.getJSONObject(1).getString(isPostgresVersion ? "code_centre" : "CODE_CP"));
            editor.putString("HORSCHIFA_NUM", jsonArray.getJSONObject(2).getString(isPostgresVersion ? "code_centre" : "CODE_CP"));
            editor.apply();

    }

    /**
     * Turns each row into one bar: row i sits at x = i, and its height is its TOTAL string parsed
     * as a float. Rows with TOTAL "1200.5" and "800" give bars at (0, 1200.5) and (1, 800). A
     * non-numeric TOTAL throws NumberFormatException.
     */
    private void handleGraph(JSONArray jsonArray) throws JSONException {

        List<BarEntry> entries = new ArrayList<BarEntry>();
        for (int i = 0; i < jsonArray.length(); i++) {
            entries.add(new BarEntry(Float.parseFloat(Integer.toString(i)), Float.parseFloat(((JSONObject) jsonArray.get(i)).getString("TOTAL"))));

        }

        BarDataSet set = new BarDataSet(entries, "Total");
        set.setColor(0xFF8B8780);
        set.setValueTextColor(0xFF8B8780);

        BarData data = new BarData(set);
        // Bars sit one unit apart, so a width of 0.9 leaves a small gap between neighbours.
        data.setBarWidth(0.9f);
        data.setHighlightEnabled(false);

        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                mChart.setData(data);
                mChart.setFitBars(true);
                mChart.setBackgroundColor(Color.WHITE);
                Description description = new Description();
                description.setText("");
                mChart.setDescription(description);
                mChart.setDrawGridBackground(false);
                mChart.getAxisRight().setEnabled(false);
                mChart.getXAxis().setEnabled(false);
                mChart.getAxisLeft().setGridColor(0x778B8780);
                mChart.getAxisLeft().setTextColor(0xFF8B8780);
                mChart.getAxisLeft().setDrawTopYLabelEntry(false);
                mChart.setTouchEnabled(false);
                mChart.animateY(1000);
                mChart.invalidate();

            });


    }

    private void handleBeneficiareCount(JSONArray jsonArray) throws JSONException {

        ((JSONObject) jsonArray.get(0)).getString("COUNT");

    }

    private void handleTodayDashCardInfo(JSONArray jsonArray) throws JSONException {
        // Reads only the first row; a null COUNT or SUM keeps the defaults 0 and "0", so an empty
        // day shows zero instead of failing. An empty array still throws.
        int count = 0;
        String sum = "0";

        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
        if (!jsonObject.isNull("COUNT"))
            count = jsonObject.getInt("COUNT");
        if (!jsonObject.isNull("SUM"))
            sum = jsonObject.getString("SUM");

        // Copies are needed because the lambda can capture only effectively final locals.
        int finalCount = count;
        String finalSum = sum;

        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                TextView mBorCountTextView = mView.findViewById(R.id.cardCountTodayFacturesCard);
                animateInt(mBorCountTextView, finalCount);
                // Vendeur layouts show the count only; the sum view is looked up only for other
                // roles.
                if (MyUtils.getUserRole(mContext) != MyUtils.Role.VENDEUR) {

                    TextView mBorSumTextView = mView.findViewById(R.id.cardSumTodayFacturesCard);
                    mBorSumTextView.setText(MyUtils.currencyFormat(finalSum));
                }
            });
    }

    private void handleCurrentBorDashCardInfo(JSONArray jsonArray) throws JSONException {
        // Same shape as the today handler, but the sum comes from MONT_BOR. This handler also
        // hides the progress bar on success, which is why it must keep running on every successful
        // load.
        int count = 0;
        String sum = "0";

        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
        if (!jsonObject.isNull("COUNT"))
            count = jsonObject.getInt("COUNT");
        if (!jsonObject.isNull("MONT_BOR"))
            sum = jsonObject.getString("MONT_BOR");


        int finalCount = count;
        String finalSum = sum;

        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                TextView mBorCountTextView = mView.findViewById(R.id.card_count_current_bor_text);
                animateInt(mBorCountTextView, finalCount);
                if (MyUtils.getUserRole(mContext) != MyUtils.Role.VENDEUR) {

                    TextView mBorSumTextView = mView.findViewById(R.id.card_sum_current_bor_text);
                    mBorSumTextView.setText(MyUtils.currencyFormat(finalSum));
                }
                // hide progress bar
                mView.findViewById(R.id.progressBarDashboard).setVisibility(View.GONE);
            });

    }

    /**
     * Counts the text from 0 up to numAnim over 1000 ms, writing each intermediate integer. A
     * target of 42 shows rising values and ends on 42, and a target of 0 shows just 0.
     */
    private void animateInt(TextView textView, int numAnim) {

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, numAnim);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(animation -> {
            textView.setText(animation.getAnimatedValue().toString());
        });
        valueAnimator.start();
    }

    /**
     * Reads the first officine row. Only the code field name differs between backends; address and
     * name fields share the Officine constants. Any missing value becomes "-".
     */
    private void handleOfficineInformations(JSONArray jsonArray, boolean isPostgresVersion) throws JSONException {


        JSONObject jsonObject = (JSONObject) jsonArray.get(0);

        if (!jsonObject.isNull(isPostgresVersion ? "code_ps" : Officine.CODE)) {
            jsonObject.getString(isPostgresVersion ? "code_ps" : Officine.CODE);
        }
        String adress = "-";
        if (!jsonObject.isNull(Officine.ADRESSE))
            adress = jsonObject.getString(Officine.ADRESSE);

        String nom = "-";
        if (!jsonObject.isNull(Officine.NOM_PHARMACIE))
            nom = jsonObject.getString(Officine.NOM_PHARMACIE);

        String name = "-";
        if (!jsonObject.isNull(Officine.NOM))
            name = jsonObject.getString(Officine.NOM);

        String firstName = "-";
        if (!jsonObject.isNull(Officine.PRENOM))
            firstName = jsonObject.getString(Officine.PRENOM);

        String finalNom;
        String finalAdress = adress;
        if (getActivity() != null) {

            // The displayed name falls back to NOM plus PRENOM when the pharmacy name is "-"; with
            // all three missing it shows "- -". A pharmacy name stored as the literal "-" also
            // takes the fallback.
            if (nom.equals("-"))
                finalNom = name + " " + firstName;
            else finalNom = nom;

            getActivity().runOnUiThread(() -> {
                TextView officineNameTextView = (TextView) mView.findViewById(R.id.officineNameText);
                officineNameTextView.setText(MyUtils.buitifyName(finalNom));


                TextView officineAdressTextView = (TextView) mView.findViewById(R.id.officineAdressText);
                officineAdressTextView.setText(MyUtils.buitifyName(finalAdress));
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == com.evrevan.app.R.id.action_assistance) {
            Intent intent = new Intent(mContext, AssistanceActivity.class);
            startActivity(intent);
        }
        if (item.getItemId() == R.id.action_menu_dash_share) {
            MyUtils.shareTheApp((MainActivity) getActivity());
        }
        if (item.getItemId() == R.id.action_menu_dash_refresh) {
            // Refresh shows the progress bar at once, then asks for the global IP before
            // reloading; loadData runs on both success and failure so the dashboard always
            // reloads. Without an activity it reloads directly.
            mView.findViewById(R.id.progressBarDashboard).setVisibility(View.VISIBLE);
            if (getActivity() != null)
                MyUtils.requestGlobalIp(getActivity(), new HttpHelper.HttpCallback() {
                    @Override
                    public void onFailure(Response response, Throwable throwable) {
                        loadData();
                    }

                    @Override
                    public void onSuccess(Response response) {
                        loadData();
                    }
                });
            else loadData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the dashboard actions to the activity's toolbar menu.
        inflater.inflate(R.menu.menu_dashboard, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Users whose stored stage is LEAD are sent to EvaluationActivity instead of the requested
     * screen. Otherwise the fragment replaces the container and is pushed on the back stack, so
     * Back returns to this dashboard.
     */
    private void showFragment(Fragment fragment) {
      PrefManager prefManager = new PrefManager(mContext);
      if (prefManager.getStage() == PrefManager.Stage.LEAD) {
       startActivity(new Intent(mContext, EvaluationActivity.class));
      } else {
        if (mContext != null)
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .addToBackStack(null)
                    .commit();
      }
    }

}
