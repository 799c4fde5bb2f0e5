/*
 * Formats prices and dates, maps codes to labels, and provides the app's shared helpers for
 * dialogs, intents, keyboard, clipboard, Firestore, notifications and background work. Server rows
 * arrive either as a JDBC ResultSet or as a JSON array, and the fill and jsonArrayToList methods
 * turn them into lists of ContentValues keyed by column name. The other helpers (getCentresCount,
 * getCenter, getTypeOfDci and the currency formatters) read those lists or their values. The only
 * state shared between calls is the default SharedPreferences file and the Firebase singletons:
 * canEnter, getUserRole and the token helpers read keys that other code writes, and
 * requestGlobalIp writes "mobileIP". setupTodayTotalRecurringWork schedules TodayTotalWorker, and
 * setupTodayTotalNotification fetches today's totals and passes them to
 * sendTodayTotalNotification.
 */
package com.evrevan.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.evrevan.app.database.models.Facture;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyUtils {
    public static final String DERECTION = "derection";
    private static final String TAG = MyUtils.class.getSimpleName();
    private static final String CHANNEL_ID_EARNED_TODAY = "CHANNEL_ID_EARNED_TODAY";
    private static final int SEND_EMAIL_REQUEST = 2;
    public static final int NOTIFICATION_ID_EARNED_TODAY = 4004;
    public static final int TODAY_FACTURES = 2135;
    /**
     * SharedPreferences key read by canUseListAggrigatorAndReplace; the flag counts as false until
     * something stores true under it.
     */
    public static final String CAN_USE_LIST_AGGRIGATOR_PREF = "canUseListAggrigatorPref";
    public static final String IS_POSTGRES_CHIFA_VERSION = "is_postgres_chifa_version";

    /**
     * Groups the integer part in threes and keeps at most two fraction digits. Each formatter uses
     * DecimalFormat's default half-even rounding.
     */
    static final String currencyFormatString = "###,###,###,###,###.##";
    /**
     * US symbols make ',' the grouping separator and '.' the decimal point, so the later
     * replaceAll(",", " ") only touches grouping. For example, 1234567.5 formats as "1,234,567.50"
     * and ends up as "1 234 567.50".
     */
    public static final DecimalFormatSymbols SYMBOLS = new DecimalFormatSymbols(Locale.US);

    /**
     * Returns the amount without the " DA" suffix, unlike the numeric overloads. A null string is
     * treated as zero, and a non-numeric string makes Float.parseFloat throw
     * NumberFormatException.
     */
    public static String currencyFormat(String prix) {
        DecimalFormat mFormat = new DecimalFormat(currencyFormatString, SYMBOLS);
        mFormat.setDecimalSeparatorAlwaysShown(true);
        mFormat.setMinimumFractionDigits(2);

        // Parsing goes through float, so a very long amount string keeps only about seven
        // significant digits before it is formatted.
        String pri = mFormat.format((prix != null) ? Float.parseFloat(prix) : Float.parseFloat("0.00"));
        // Turns the grouping commas into spaces, which gives the French-style thousands separator
        // seen in every overload.
        pri = pri.replaceAll(",", " ");

        return pri;
    }

    /**
     * Forcing two fraction digits means whole amounts still show cents: 5f becomes "5.00 DA".
     */
    public static String currencyFormat(float prix) {
        DecimalFormat mFormat = new DecimalFormat(currencyFormatString, SYMBOLS);
        mFormat.setDecimalSeparatorAlwaysShown(true);
        mFormat.setMinimumFractionDigits(2);

        String pri = mFormat.format(prix);
        pri = pri.replaceAll(",", " ");

        return pri + " DA";
    }

    public static String currencyFormat(double prix) {
        DecimalFormat mFormat = new DecimalFormat(currencyFormatString, SYMBOLS);
        mFormat.setDecimalSeparatorAlwaysShown(true);
        mFormat.setMinimumFractionDigits(2);

        String pri = mFormat.format(prix);
        pri = pri.replaceAll(",", " ");

        return pri + " DA";
    }

    /**
     * No minimum fraction digits are set, so whole numbers print with no decimal part: 1500
     * becomes "1 500 DA". sendTodayTotalNotification relies on this overload.
     */
    public static String currencyFormat(int prix) {
        DecimalFormat mFormat = new DecimalFormat(currencyFormatString, SYMBOLS);

        String pri = mFormat.format(prix);
        pri = pri.replaceAll(",", " ");

        return pri + " DA";
    }

    /**
     * Same output as currencyFormat(String), but a null argument is not defaulted and makes
     * Float.parseFloat throw.
     */
    public static String currencyFormatWithoutDA(String prix) {
        DecimalFormat mFormat = new DecimalFormat(currencyFormatString, SYMBOLS);
        mFormat.setDecimalSeparatorAlwaysShown(true);
        mFormat.setMinimumFractionDigits(2);

        String pri = mFormat.format(Float.parseFloat(prix));
        pri = pri.replaceAll(",", " ");

        return pri;
    }

    /**
     * Same formatting as currencyFormat(double) with no currency suffix, for callers that append
     * their own unit.
     */
    public static String currencyFormatWithoutDA(double prix) {
        DecimalFormat mFormat = new DecimalFormat(currencyFormatString, SYMBOLS);
        mFormat.setDecimalSeparatorAlwaysShown(true);
        mFormat.setMinimumFractionDigits(2);

        String pri = mFormat.format(prix);
        pri = pri.replaceAll(",", " ");

        return pri;
    }

    public static String currencyFormatWithoutDAWithoutCents(double prix) {
        // Rounded to whole dinars: 1234567.5 becomes "1 234 568".
        DecimalFormat mFormat = new DecimalFormat("###,###,###,###,###", SYMBOLS);

        String pri = mFormat.format(prix);
        pri = pri.replaceAll(",", " ");

        return pri;
    }

    /**
     * Takes a 1-based month (1 for January). It indexes the French month names at month-1, so 0 or
     * a negative value throws ArrayIndexOutOfBoundsException.
     */
    public static String getMonth(int month){
        java.text.DateFormatSymbols dfs = new java.text.DateFormatSymbols(Locale.FRANCE);
        String[] months = dfs.getMonths();
        // The French names are lowercase, so buitifyName capitalises them: "janvier" becomes
        // "Janvier".
        return MyUtils.buitifyName(months[month-1]);
    }

    /**
     * Capitalises the first letter and every letter that follows a space, and lowercases the rest:
     * "jEAN pIERRE" becomes "Jean Pierre". Null and texts shorter than three characters give an
     * empty string.
     */
    public static String buitifyName(String text) {

        if (text == null || text.length() < 3) {
            return "";
        }
        // The first letter is taken from the trimmed text, but the loop below still walks the
        // untrimmed text from index 1.
        StringBuilder temp = new StringBuilder(text.trim().substring(0, 1).toUpperCase());
        for (int i = 1; i < text.length(); i++) {
            String s = text.substring(i, i + 1).toLowerCase();

            String octet = text.substring(i - 1, i);
            // A character is upper-cased only when the character before it in the original text is
            // a single space.
            if (octet.equals(" ")) {
                s = s.toUpperCase();
            }

            temp.append(s);
        }
        return temp.toString();
    }

    /**
     * Reads every row left in the cursor into its own ContentValues, keyed by column label, with
     * each value trimmed. An empty result set gives an empty list.
     */
    public static List<ContentValues> fill(ResultSet resultSet) throws SQLException {
        List<ContentValues> list = new ArrayList<>();
        while (resultSet.next()) {
            ContentValues contentValues = new ContentValues();
            // JDBC columns are numbered from 1, so the loop runs from 1 to getColumnCount()
            // inclusive.
            for (int i = 1; i < resultSet.getMetaData().getColumnCount() + 1; i++) {
                String s = resultSet.getString(resultSet.getMetaData().getColumnLabel(i));
                // SQL NULL columns are left out, so for those rows the key is missing from the
                // ContentValues instead of holding null.
                if (s != null) {
                    contentValues.put(
                            resultSet.getMetaData().getColumnLabel(i),
                            s.trim()
                    );
                }
            }
            list.add(contentValues);
        }
        return list;
    }

    /**
     * Converts an array of JSON objects into one ContentValues per object, with every value stored
     * as a string.
     */
    public static List<ContentValues> fill(JSONArray data) {
        List<ContentValues> list = new ArrayList<>();
        try {
            JSONObject jsonObject;
            for (int i = 0; i < data.length(); i++) {

                // Every element must be a JSONObject; any other element type causes a
                // ClassCastException, which the JSONException handler does not catch.
                jsonObject = (JSONObject) data.get(i);
                ContentValues contentValues = new ContentValues();

                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {

                    String key = (String) iterator.next();
                    contentValues.put(
                            key,
                            jsonObject.getString(key)
                    );
                }
                list.add(contentValues);
            }
        } catch (JSONException e) {
            // A JSONException stops the conversion but is not rethrown, so the caller gets the
            // rows built before the failure, possibly an empty list. jsonArrayToList instead
            // propagates the exception.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A transformer of rxJava to force working on the right thread.
     *
     * @param <T> the type of the observable
     * @return the observable
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Meant for Observable.compose: subscription work runs on the IO scheduler and results are
        // delivered on the Android main thread, so subscribers can touch views.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Redirects to ChoosePackageActivity after a one-second delay when the stored flags do not
     * allow the given level. NOT_PAID never redirects. PAID needs key_is_u_bu, and TRAIL_AND_PAID
     * needs key_is_in_tr or key_is_u_bu.
     */
    public static void canEnter(FragmentActivity activity, AccessLevel accessLevel) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // Starts as true so that the force_stop_app branch, which schedules its own redirect, does
        // not also trigger the second redirect below.
        boolean canAccess = true;
        // force_stop_app overrides the purchase flags for every level except NOT_PAID.
        if (accessLevel != AccessLevel.NOT_PAID && sharedPreferences.getBoolean("force_stop_app", false)) {
            // The BiConsumer form of subscribe runs on both success and error, so the redirect
            // happens even if the timer fails. The new task is started before this activity is
            // finished.
            Single
                    .timer(1, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((aLong, throwable) -> {
                        Intent intent = new Intent(activity, ChoosePackageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    });
        } else {
            if (accessLevel == AccessLevel.PAID) {
                canAccess = sharedPreferences.getBoolean(activity.getString(R.string.key_is_u_bu), false);
            } else if (accessLevel == AccessLevel.TRAIL_AND_PAID) {
                canAccess = sharedPreferences.getBoolean(activity.getString(R.string.key_is_in_tr), false) || sharedPreferences.getBoolean(activity.getString(R.string.key_is_u_bu), false);
            }
        }

        // Only the PAID and TRAIL_AND_PAID checks can set this to false, so at most one of the two
        // redirects is ever scheduled.
        if (!canAccess) {
            Single
                    .timer(1, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((aLong, throwable) -> {
                        Intent intent = new Intent(activity, ChoosePackageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    });
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is involved.
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * Opens a messaging app addressed to the number through an "sms:" URI built with
     * Uri.fromParts, which encodes the number as the scheme-specific part.
     */
    public static void sms(Context context, String phone) {
        context.startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.fromParts("sms", phone, null))
        );
    }

    /**
     * The "message/rfc822" type limits the chooser to email apps. If none is installed, the
     * ActivityNotFoundException is turned into a toast.
     */
    public static void mail(Context mContxet) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        try {
            mContxet.startActivity(Intent.createChooser(intent, "Envoyer un mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(mContxet, "Il n'y a pas de clients de messagerie installés", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries the YouTube app's own URI scheme first and falls back to the web watch page when no
     * app handles it.
     */
    public static void watchYoutubeVideo(Context context, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }

    /**
     * Opens the URL in a Custom Tab coloured with colorPrimaryDark, falls back to a plain
     * ACTION_VIEW intent, and shows a toast if that also finds no app.
     */
    public static void openInternalBrowser(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(context.getResources().getColor(R.color.colorPrimaryDark));
        CustomTabsIntent customTabsIntent = builder.build();

        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }catch (ActivityNotFoundException e){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                context.startActivity(intent);
            }catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Application non trouvée", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds and shows a one-field dialog that opens FactureDetailActivity for the entered invoice
     * number.
     */
    public static void showSearchFactureAlertDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.simple_input_alert_dialog, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        TextView title = dialogView.findViewById(R.id.title);
        title.setText("Recherche facture");
        TextInputLayout etTextInputLayout = dialogView.findViewById(R.id.text_input);
        etTextInputLayout.setHint("N° FACTURE");
        // Numeric input type keeps the keyboard to digits, and the AllCaps filter also upper-cases
        // anything pasted in.
        etTextInputLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etTextInputLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        etTextInputLayout.getEditText().requestFocus();
        MaterialButton yesBtn = dialogView.findViewById(R.id.ok_btn);
        yesBtn.setText("Rechercher");
        MaterialButton noBtn = dialogView.findViewById(R.id.cancel_btn);

        // The search button does not dismiss the dialog, so it is still open when the user comes
        // back from the detail screen. The number is passed trimmed and may be empty.
        yesBtn.setOnClickListener(view -> {
            Intent intent = new Intent(activity, FactureDetailActivity.class);
            intent.putExtra(Facture.N_FACTURE, etTextInputLayout.getEditText().getText().toString().trim());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        });
        noBtn.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    public static void showRatingDialog(Activity activity) {
        InAppReview iar = new InAppReview(activity);
    }

    /**
     * Retrieve the current registration token and
     * add it to the user's account on the backend
     */
    public static void sendRegistrationToken(Context context) {
        // Reads the messaging token previously saved under "registrationToken". Nothing is written
        // unless a token is stored and a user is signed in.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String token = sharedPreferences.getString("registrationToken", null);

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // Get the current user
        if (token != null && firebaseUser != null) {
            // Get the user's ID
            String userId = firebaseUser.getUid();

            // Add the token to the user's account
            Map<String, Object> data = new HashMap<>();
            data.put("enable", true);
            // arrayUnion adds the token only if it is not already in fcmTokens, so repeated calls
            // leave one copy. update() fails when the Users document does not exist yet.
            FirebaseFirestore.getInstance()
                    .collection("Users")
                    .document(userId).update("fcmTokens", FieldValue.arrayUnion(token));
        }
    }

    /**
     * Removes the stored token from the signed-in user's fcmTokens. It must be called while a user
     * is signed in, because getCurrentUser() is dereferenced directly.
     */
    public static Task<Void> removeRegistrationToken(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String token = sharedPreferences.getString("registrationToken", null);
        // When no token is stored the method returns null instead of a Task, so callers must
        // null-check before adding listeners.
        if (token != null) {
            // Get the user's ID
            String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            // Remove the token from the user's account
            return FirebaseFirestore.getInstance()
                    .collection("Users")
                    .document(userId).update("fcmTokens", FieldValue.arrayRemove(token));
        }
        return null;
    }

    /**
     * Produces year-month-day with a zero-padded month and day. The outer String.format reuses the
     * digits-and-hyphens result as a format string, which leaves it unchanged.
     */
    public static String formateTimestamp(Timestamp timestamp) {
        return String.format(
                String.format(Locale.FRANCE, "%1$tY-%<tm-%<td", timestamp.toDate())
        );
    }

    public static String formateDate(Date date) {
        return String.format(
                String.format(Locale.FRANCE, "%1$tY-%<tm-%<td", date)
        );
    }

    /**
     * The long is milliseconds since the epoch, as the Date(long) constructor expects, and the
     * date is taken in the device's default time zone.
     */
    public static String formateDate(long dateLong) {
        Date date = new Date(dateLong);
        return String.format(
                String.format(Locale.FRANCE, "%1$tY-%<tm-%<td", date)
        );
    }

    /**
     * Returns 0 when the map is null or the key is missing or null. Otherwise the value must be a
     * Long, because casting any other number type throws ClassCastException.
     */
    public static long getLongOrEmpety(Map<String, Object> data, String s) {
        if (data == null || data.get(s) == null) {
            return 0;
        } else {
            return (long) data.get(s);
        }
    }

    /**
     * Returns 0.0 when the map is null or the key is missing or null. Otherwise the stored value
     * must be a Double; a Long value throws ClassCastException.
     */
    public static Double getDoubleOrEmpety(Map<String, Object> data, String s) {
        if (data == null || data.get(s) == null) {
            return 0.;
        } else {
            return (double) data.get(s);
        }
    }

    /**
     * Returns an empty string when the value is absent. Otherwise the value must be a Firestore
     * Timestamp, which is then formatted through formateTimestamp.
     */
    public static String getFormatedDateOrEmpety(Map<String, Object> data, String s) {
        if (data == null || data.get(s) == null) {
            return "";
        } else {
            return MyUtils.formateTimestamp((Timestamp) data.get(s));
        }
    }

    /**
     * Parses a year-month-day string as local midnight in the default time zone. The default
     * SimpleDateFormat is lenient, so out-of-range fields roll over instead of failing.
     */
    public static Timestamp stringToTimestemp(String stringDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE);
            Date d = sdf.parse(stringDate);
            return new Timestamp(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so unparseable input gives null instead of an
        // exception.
        return null;
    }

    /**
     * Any failure, including a missing Remote Config value or no share target, is logged at debug
     * level and otherwise ignored.
     */
    public static void shareTheApp(MainActivity mainActivity) {
        try {
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Remote Config returns a literal backslash followed by 'n', which is turned into a
            // real newline before the text is shared.
            String textToshare = firebaseRemoteConfig.getString("shareTheAppText").replace("\\n", "\n");

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, textToshare);
            shareIntent.setType("text/plain");
            mainActivity.startActivity(Intent.createChooser(shareIntent, null));
        } catch (Exception e) {
            Log.d(TAG, "shareTheApp: " + e.getMessage());
        }

    }

    /**
     * Passed to canEnter to pick which stored purchase flags an activity requires.
     */
    public enum AccessLevel {
        TRAIL_AND_PAID,
        NOT_PAID,
        PAID
    }

    /**
     * Reverses the order of three hyphen-separated parts, so "x-y-z" becomes "z-y-x". This
     * converts between day-first and year-first dates, and any input without exactly three parts
     * is returned unchanged.
     */
    public static String correctDateFormat(String date) {
        String[] dates = date.split("-");
        if (dates.length == 3) {
            date = dates[2] + "-" + dates[1] + "-" + dates[0];
        }
        return date;
    }

    /**
     * Schedules TodayTotalWorker to run roughly once an hour, within a 15-minute flex window at
     * the end of each period, and only while a network is connected.
     */
    public static void setupTodayTotalRecurringWork(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // After a failed run, linear backoff waits the WorkManager minimum, then twice that, and
        // so on. The tag lets the request be found or cancelled as a group.
        PeriodicWorkRequest todayTotalWorkRequest =
                new PeriodicWorkRequest.Builder(TodayTotalWorker.class,
                        1, TimeUnit.HOURS,
                        15, TimeUnit.MINUTES)
                        .addTag(context.getString(R.string.today_total_work_tag))
                        .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                OneTimeWorkRequest.MIN_BACKOFF_MILLIS,
                                TimeUnit.MILLISECONDS)
                        .setConstraints(constraints)
                        .build();
        // Each call enqueues a separate periodic request under the same tag.
        WorkManager instance = WorkManager.getInstance(context);
        instance.enqueue(todayTotalWorkRequest);
    }

    /**
     * Requests today's invoice total and count from the server through HttpHelper and, on success,
     * posts them with sendTodayTotalNotification.
     */
    public static void setupTodayTotalNotification(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Builds today's date as day.month.year with zero-padded fields, the form the DATE_FACTURE
        // comparison below uses.
        String date = String.format(Locale.FRANCE, "%1$td.%1$tm.%1$tY", calendar);
        // iif returns 0 instead of NULL when no invoice matches today, so TOTAL_TODAY is always a
        // number for getDouble.
        String query = "select " +
                "iif(sum(e.MONT_FACT) is not null, sum(e.MONT_FACT), 0) as total_today," +
                "count(e.N_FACTURE) " +
                "from ENTETEFACT e " +
                "where e.DATE_FACTURE = '" + date + "'";
        // When HttpHelper returns null, no request is made and the toast in the else branch is
        // shown on the calling thread.
        Call call = HttpHelper.call(context, null, query);
        if (call != null) {
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // The expected body is an array of result arrays; only the first row
                            // of the first result is read. The keys are read in upper case, as in
                            // TOTAL_TODAY and COUNT.
                            JSONArray jsonArray = new JSONArray(response.body().string());
                            // Any parse error, including an empty result array, is caught below
                            // and only printed, so no notification is posted.
                            JSONObject jsonObject = jsonArray.getJSONArray(0).getJSONObject(0);
                            double totalToday = jsonObject.getDouble("TOTAL_TODAY");
                            int count = jsonObject.getInt("COUNT");
                            // The notification is posted only on API 23 and above, and this
                            // callback runs on OkHttp's background thread.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                sendTodayTotalNotification(context, totalToday, count);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }
            });
        } else {
            Toast.makeText(context, "Échec du processus, réessayez plus tard", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts or replaces the ongoing "today" notification; tapping it restarts MainActivity in a
     * fresh task.
     */
    public static void sendTodayTotalNotification(Context context, double totalToday, int count) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and higher, and request code
        // 0 means each call reuses the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The total is cut to an int before formatting, so cents are dropped: 1234.99 shows as "1
        // 234 DA". On API 26+ a channel with this ID must already exist for the notification to
        // appear.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_EARNED_TODAY)
                .setSmallIcon(R.drawable.ic_menu_pill)
                .setContentTitle("Chifa Mobile")
                .setContentText("Aujourd'hui: "+count+" Factures | " + MyUtils.currencyFormat((int) totalToday))
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setShowWhen(false);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The fixed ID means each call updates the single notification instead of adding another.
        notificationManager.notify(NOTIFICATION_ID_EARNED_TODAY, builder.build());
    }

    /**
     * Counts rows by the first character of Facture.CENTRE and returns [count for '1', count for
     * '2', count for '9']. Rows starting with any other character are in none of the buckets, and
     * an empty list gives [0, 0, 0].
     */
    public static int[] getCentresCount(List<ContentValues> data) {
        int s1 = 0;
        int s2 = 0;
        int others = 0;
        for (ContentValues contentValues : data) {
            // Each row must have a non-empty CENTRE value, or getAsString/substring throws.
            String variable = contentValues.getAsString(Facture.CENTRE).substring(0, 1);
            switch (variable) {
                case "1":
                    s1++;
                    break;
                case "2":
                    s2++;
                    break;
                case "9":
                    others++;
                    break;
            }
        }
        return new int[]{s1, s2, others};
    }
    /**
     * Store the Database in the App-Folder.
     */
    public void copyDatabase(Context context, String DB_PATH) throws IOException {

        //Open Database in aseets
        InputStream myInput = context.getAssets().open(DB_PATH);

        //Path to just created empty db
        File outFileName = context.getDatabasePath(DB_PATH);

        //Open the empty db as OutputStream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //Transfer bytes from input to output
        byte[] buffer = new byte[1024];
        // Copies the bundled asset with the same name into the app's database path in 1024-byte
        // chunks, overwriting any existing file.
        int length;
        // read() returns -1 at the end of the stream, which ends the loop. A 0 would also end it,
        // but a blocking stream returns 0 only for an empty buffer.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Returns true only for a 10-digit number and a 6-character password. The password is derived
     * from the three digit groups of the number, and any non-digit in the number throws
     * NumberFormatException.
     */
    public static boolean isCorrectMotDePasse(String cnasNum, String motDePasse) {
        boolean isCorrect = false;
        if (cnasNum.length() == 10 && motDePasse.length() == 6) {
            int s1 = Integer.parseInt(cnasNum.substring(0, 1));
            int s2 = Integer.parseInt(cnasNum.substring(1, 2));
            int s3 = Integer.parseInt(cnasNum.substring(2, 3));

            int s4 = Integer.parseInt(cnasNum.substring(3, 4));
            int s5 = Integer.parseInt(cnasNum.substring(4, 5));
            int s6 = Integer.parseInt(cnasNum.substring(5, 6));

            int s7 = Integer.parseInt(cnasNum.substring(6, 7));
            int s8 = Integer.parseInt(cnasNum.substring(7, 8));
            int s9 = Integer.parseInt(cnasNum.substring(8, 9));
            int s10 = Integer.parseInt(cnasNum.substring(9, 10));

            // Worked example for "1234567890": (1+2+3)*92 = 552, (4+5+6)*93 = 1395 and
            // (7+8+9+0)*94 = 2256.
            String full1 = Integer.toString((s1 + s2 + s3) * 92);
            String full2 = Integer.toString((s4 + s5 + s6) * 93);
            String full3 = Integer.toString((s7 + s8 + s9 + s10) * 94);

            // Keeps the last two digits of each product, giving "52" + "95" + "56" = "529556" for
            // the example above.
            String gen = full1.substring((full1.length() - 2));
            // A one-digit product, which happens only when the group's digits sum to zero, is
            // padded to "00" so the code stays six characters long.
            gen += full2.length() >= 2 ? full2.substring((full2.length() - 2)) : "0" + full2;
            gen += full3.length() >= 2 ? full3.substring((full3.length() - 2)) : "0" + full3;

            // The comparison ignores case, but the generated value is all digits.
            isCorrect = gen.equalsIgnoreCase(motDePasse);
        }
        return isCorrect;
    }

    /**
     * Maps the first character of a centre code to its label: 1, 2, 9, 5 and 6 are known. Any
     * other code is returned as given, and an empty code throws.
     */
    public static String getCenter(String code) {
        if (code.substring(0, 1).equals("1")) {
            return "CNAS";
        }
        if (code.substring(0, 1).equals("2")) {
            return "CASNOS";
        }
        if (code.substring(0, 1).equals("9")) {
            return "Hors Chifa";
        }
        if (code.substring(0, 1).equals("5")) {
            return "Pharmnous";
        }
        if (code.substring(0, 1).equals("6")) {
            return "Autre Bordereaux";
        }

        return code;
    }

    /**
     * Uses the content root's window token, so the keyboard is hidden whatever view in the window
     * has focus.
     */
    public static void hidekeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * The keyboard is requested only when the view actually accepts focus. SHOW_IMPLICIT lets the
     * system decline to show it.
     */
    public static void showSoftKeyboard(Activity activity, View v) {
        if (v.requestFocus()) {
            InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Returns a non-cancellable dialog that the caller must show and later dismiss; back and
     * outside taps do not close it.
     */
    public static AlertDialog createProgressBar(Context context, String title) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_progrss_bar, null);
        ((TextView) dialogView.findViewById(android.R.id.text1)).setText(title);
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(dialogView)
                .create();
    }

    /**
     * Identical to createProgressBar except that the user can cancel this dialog with back or an
     * outside tap.
     */
    public static AlertDialog createEasyProgressBar(Context context, String title) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_progrss_bar, null);
        ((TextView) dialogView.findViewById(android.R.id.text1)).setText(title);
        return new AlertDialog.Builder(context)
                .setCancelable(true)
                .setView(dialogView)
                .create();
    }

    /**
     * Ways of reaching a contact, each of which has a matching helper in this class (call and
     * sms).
     */
    public enum ContactMethods {
        Phone,
        SMS
    }

    /**
     * Roles returned by getUserRole, matched against the stored string by name. The accented
     * GÉRANT must be stored with the accent to match.
     */
    public enum Role {
        PHARMACIEN,
        GÉRANT,
        VENDEUR
    }

    /**
     * Same conversion as fill(JSONArray), but a JSONException is passed on to the caller instead
     * of returning a partial list.
     */
    public static List<ContentValues> jsonArrayToList(JSONArray jsonArray) throws JSONException {
        List<ContentValues> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            ContentValues contentValues = new ContentValues();
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                contentValues.put(key, jsonObject.getString(key));
            }
            list.add(contentValues);
        }
        return list;
    }

    /**
     * Dials the number held in the "phone1" Remote Config value, which is empty until Remote
     * Config has a value for it.
     */
    public static void call(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + FirebaseRemoteConfig.getInstance().getString("phone1")));
        context.startActivity(intent);
    }

    /**
     * Recursive depth-first search: a child group's matching descendants are added before the
     * group itself, and the root is never tested.
     */
    public static ArrayList<View> getViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> views = new ArrayList<View>();
        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }

            // The tag is matched with equals against the String argument, so a view whose tag is
            // any other type never matches.
            final Object tagObj = child.getTag();
            if (tagObj != null && tagObj.equals(tag)) {
                views.add(child);
            }

        }
        return views;
    }

    /**
     * Places the text on the clipboard with the fixed label "label" and confirms with a toast
     * quoting the copied text.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format("Le texte \"%1$s\" a été copié.", text), Toast.LENGTH_SHORT).show();
    }

    public static boolean canUseListAggrigatorAndReplace(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(CAN_USE_LIST_AGGRIGATOR_PREF, false);
    }

    /**
     * Defaults to PHARMACIEN when nothing is stored or the stored string matches no other role
     * name, ignoring case.
     */
    public static Role getUserRole(Context context) {
        Role role = Role.PHARMACIEN;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String roleString = sharedPref.getString(context.getString(R.string.key_role), "");
        if (roleString.equalsIgnoreCase(Role.GÉRANT.toString())) {
            role = Role.GÉRANT;
        }else if (roleString.equalsIgnoreCase(Role.VENDEUR.toString())){
            role = Role.VENDEUR;
        }
        return role;
    }

    /**
     * Fetches the device's public IP over plain OkHttp, saves it under "mobileIP" and relays the
     * outcome to the callback on the main thread.
     */
    public static void requestGlobalIp(Context context, HttpHelper.HttpCallback callback) {
        // A new OkHttpClient is built on every call, so no connection pool is shared with other
        // requests.
        Call call = new OkHttpClient().newCall(new Request.Builder().url("https://checkip.amazonaws.com/").build());
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            // Created when the request is enqueued; it posts to the main looper so the callback
            // methods run on the UI thread.
            Handler mainHandler = new Handler(context.getMainLooper());

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(null, e));
                FirebaseCrashlytics.getInstance().log(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The success callback is posted before the body is read here, so it is delivered
                // whatever the HTTP status code.
                mainHandler.post(() -> callback.onSuccess(response));

                // The IP is the trimmed response body, and it is stored with apply(), which writes
                // to disk asynchronously.
                ResponseBody body = response.body();
                if (body != null) {
                    String ip = body.string().trim();
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("mobileIP", ip);
                    editor.apply();
                }
            }
        });
    }

    /**
     * Builds, but does not show, a dialog that loads the signed-in user's billing details, lets
     * them be edited together with a wilaya and a plan, and merges the result into the user's
     * Firestore document.
     */
    public static Dialog requestFacture(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.les_coordones_fiscalles_input_alert_dialog, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        ProgressBar pb = dialogView.findViewById(R.id.progress_bar);
        TextInputLayout nameLayout = dialogView.findViewById(R.id.pharmacie_name);
        TextInputLayout rcLayout = dialogView.findViewById(R.id.rc);
        TextInputLayout aiLayout = dialogView.findViewById(R.id.ai);
        TextInputLayout nifLayout = dialogView.findViewById(R.id.nif);
        TextInputLayout nisLayout = dialogView.findViewById(R.id.nis);
        Button modifyBtn = dialogView.findViewById(R.id.modify_btn);

        Spinner spinWilaya = dialogView.findViewById(R.id.wilaya);
        ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(activity,
                R.array.wilaya,
                android.R.layout.simple_spinner_item);
        // Spécifiez la disposition à utiliser lors de la présentation de la liste de choix
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Appliquer l'adaptateur à votre spination
        spinWilaya.setAdapter(spinnerArrayAdapter);

        Spinner spinPlan = dialogView.findViewById(R.id.plan);
        List<String> plans = new ArrayList<>();
        // Each plan label ends with its Remote Config value. Item 0 is a placeholder that
        // validation rejects.
        String element0Value = FirebaseRemoteConfig.getInstance().getString("plan1_after");
        String element1Value = FirebaseRemoteConfig.getInstance().getString("plan2_after");
        String element2Value = FirebaseRemoteConfig.getInstance().getString("plan3_after");
        plans.add("Choisissez le type d'abonnement");
        plans.add("Abonnement une année - " + element0Value);
        plans.add("Abonnement pour 3 ans - " + element1Value);
        plans.add("Achat définitif - " + element2Value);
        ArrayAdapter planAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, plans);
        planAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinPlan.setAdapter(planAdapter);
        // The NIS field is shown only while the "NIS" Remote Config flag is on. The submit check
        // below reads the same flag.
        if (FirebaseRemoteConfig.getInstance().getBoolean("NIS")) {
            nisLayout.setVisibility(View.VISIBLE);
        } else {
            nisLayout.setVisibility(View.GONE);
        }

        // Prefills the form from Users/{uid}. The progress bar is hidden only on success, and a
        // failure dismisses the dialog.
        FirebaseFirestore.getInstance().collection("Users")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        pb.setVisibility(View.GONE);

                        nameLayout.getEditText().setText(task.getResult().getString("pharmacieName"));
                        rcLayout.getEditText().setText(task.getResult().getString("RC"));
                        aiLayout.getEditText().setText(task.getResult().getString("AI"));
                        nifLayout.getEditText().setText(task.getResult().getString("NIF"));
                        nisLayout.getEditText().setText(task.getResult().getString("NIS"));
                        if (task.getResult().getString("wilaya") != null && !task.getResult().getString("wilaya").isEmpty()) {
                            setSpinText(spinWilaya, task.getResult().getString("wilaya"));
                        }
                    } else {
                        Toast.makeText(activity, "Échec de la connexion", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });

        // Checks the fields in order and stops at the first empty one, setting its error and
        // focusing it. Fields that pass have their error cleared.
        modifyBtn.setOnClickListener(v -> {
            if (nameLayout.getEditText().getText().toString().isEmpty()) {
                nameLayout.setError("Champ obligatoire");
                nameLayout.getEditText().requestFocus();
                return;
            } else {
                nameLayout.setErrorEnabled(false);
            }

            if (rcLayout.getEditText().getText().toString().isEmpty()) {
                rcLayout.setError("Champ obligatoire");
                rcLayout.getEditText().requestFocus();
                return;
            } else {
                rcLayout.setErrorEnabled(false);
            }

            if (aiLayout.getEditText().getText().toString().isEmpty()) {
                aiLayout.setError("Champ obligatoire");
                aiLayout.getEditText().requestFocus();
                return;
            } else {
                aiLayout.setErrorEnabled(false);
            }

            if (nifLayout.getEditText().getText().toString().isEmpty()) {
                nifLayout.setError("Champ obligatoire");
                nifLayout.getEditText().requestFocus();
                return;
            } else {
                nifLayout.setErrorEnabled(false);
            }

            // NIS is required only when the flag is on. Its error is cleared in every other case.
            if (FirebaseRemoteConfig.getInstance().getBoolean("NIS")
                    && nisLayout.getEditText().getText().toString().isEmpty()) {
                nisLayout.setError("Champ obligatoire");
                nisLayout.getEditText().requestFocus();
                return;
            } else {
                nisLayout.setErrorEnabled(false);
            }

            // The wilaya check compares against the placeholder text, which is expected to be the
            // first entry of R.array.wilaya.
            if (spinWilaya.getSelectedItem().toString().equalsIgnoreCase("Choisir la Wilaya")) {
                Toast.makeText(activity, "Veuillez choisir la Wilaya", Toast.LENGTH_LONG).show();
                return;
            }

            // Rejects the first plan entry, which is the "Choisissez..." placeholder added above.
            if (spinPlan.getSelectedItem().toString().equalsIgnoreCase(plans.get(0).toString())) {
                Toast.makeText(activity, "Veuillez choisir un plan", Toast.LENGTH_LONG).show();
                return;
            }

            pb.setVisibility(View.VISIBLE);
            Map<String, Object> info = new HashMap<>();
            info.put("pharmacieName", nameLayout.getEditText().getText().toString());
            info.put("RC", rcLayout.getEditText().getText().toString());
            info.put("AI", aiLayout.getEditText().getText().toString());
            info.put("NIF", nifLayout.getEditText().getText().toString());
            info.put("NIS", nisLayout.getEditText().getText().toString());
            // The wilaya and plan values are stored as their full display strings, including the
            // plan's price suffix.
            info.put("wilaya", spinWilaya.getSelectedItem().toString());
            info.put("plan", spinPlan.getSelectedItem().toString());

            // merge keeps the document's other fields. The dialog closes only after the write
            // succeeds; on failure it stays open for another try.
            FirebaseFirestore.getInstance().collection("Users")
                    .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .set(info, SetOptions.merge())
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            pb.setVisibility(View.GONE);
                            dialog.dismiss();
                        } else {
                            pb.setVisibility(View.GONE);
                            Toast.makeText(activity, "Échec de la connexion", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
        return dialog;
    }

    /**
     * Selects the item whose text contains the given text, not one equal to it. The loop does not
     * stop at a match, so if both "A" and "AB" match "A", the later item is selected.
     */
    public static void setSpinText(Spinner spin, String text) {
        for (int i = 0; i < spin.getAdapter().getCount(); i++) {
            if (spin.getAdapter().getItem(i).toString().contains(text)) {
                spin.setSelection(i);
            }
        }
    }

    /**
     * Maps the first two digits of a DCI code to its therapeutic class. Both 26 and 99 map to
     * DIVERS, and any unlisted prefix returns null.
     */
    public static String getTypeOfDci(String code){

        if (code.startsWith("01")){
            return "ALLERGOLOGIE";
        }
        if (code.startsWith("02")){
            return "ANESTHESIOLOGIE";
        }
        if (code.startsWith("03")){
            return "ANTALGIQUES";
        }
        if (code.startsWith("04")){
            return "ANTI-INFLAMMATOIRES";
        }
        if (code.startsWith("05")){
            return "CANCEROLOGIE";
        }
        if (code.startsWith("06")){
            return "CARDIOLOGIE ET ANGEIOLOGIE";
        }
        if (code.startsWith("07")){
            return "DERMATOLOGIE";
        }
        if (code.startsWith("08")){
            return "DIAGNOSTIC";
        }
        if (code.startsWith("09")){
            return "ENDOCRINOLOGIE ET HORMONES";
        }
        if (code.startsWith("10")){
            return "GASTRO-ENTÉROLOGIE";
        }
        if (code.startsWith("11")){
            return "GYNÉCOLOGIE";
        }
        if (code.startsWith("12")){
            return "HEMATOLOGIE ET HEMOSTASE";
        }
        if (code.startsWith("13")){
            return "INFECTIOLOGIE";
        }
        if (code.startsWith("14")){
            return "METABOLISME-NUTRITION-DIABETE";
        }
        if (code.startsWith("15")) {
            return "NEUROLOGIE";
        }
        // For psychiatry the whole code, not just its prefix, is looked up in
        // PsychoFragment.threeSouchesPsychoDci to add the "3 Souches" or "Normale" sub-type.
        if (code.startsWith("16")) {
            String type = "Normale";
            if(PsychoFragment.threeSouchesPsychoDci.contains(code)){
                type = "3 Souches";
            }
            return "PSYCHIATRIE ("+type+")";
        }
        if (code.startsWith("17")) {
            return "OPHTALMOLOGIE";
        }
        if (code.startsWith("18")) {
            return "OTOLOGIE";
        }
        if (code.startsWith("19")) {
            return "PARASITOLOGIE";
        }
        if (code.startsWith("20")) {
            return "PNEUMOLOGIE";
        }
        if (code.startsWith("21")) {
            return "RHUMATOLOGIE";
        }
        if (code.startsWith("22")) {
            return "RHINOLOGIE";
        }
        if (code.startsWith("23")) {
            return "STOMATOLOGIE";
        }
        if (code.startsWith("24")) {
            return "TOXICOLOGIE";
        }
        if (code.startsWith("25")) {
            return "UROLOGIE ET NEPHROLOGIE";
        }
        if (code.startsWith("26")) {
            return "DIVERS";
        }
        if (code.startsWith("88")) {
            return "PRÉPARATIONS ";
        }
        if (code.startsWith("99")) {
            return "DIVERS";
        }
        return null;
    }
}
