/*
 * Robolectric tests for the settings screen, which is opened from MainActivity's drawer. Users are
 * signed in through TestSupport.signIn. fromDrawer opens settings and sends the main screen to the
 * background. pref finds a preference by its key string in the PreferenceFragmentCompat hosted at
 * android.R.id.content. Dialog fields are read and typed through their TextInputLayout, and read
 * blocks on a Firestore get. The tests cover profile editing saved to the database and to shared
 * preferences, adding and switching accounts, signing out of the last account, copy actions, the
 * invoice request's validation order, and which entries each role sees. tearDown stops screens
 * left open so their sign-in listeners don't act in later tests.
 */
package com.evrevan.app;

import static com.evrevan.app.TestSupport.next;
import static com.evrevan.app.TestSupport.dbSnapshot;
import static com.evrevan.app.TestSupport.logIn;
import static com.evrevan.app.TestSupport.signIn;
import static com.evrevan.app.TestSupport.startMain;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.Spinner;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Job 7: the settings screen, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * The application context serves shared preferences, string keys, the clipboard and
     * WorkManager in every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.installDevice();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failing ones, so one test's open screens never reach
        // the next.
        stopScreens();
    }

    /** Stops the screens a test left open, so that their sign-in listeners don't act in later tests. */
    static void stopScreens() {
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        // Resumed screens are paused first and paused ones stopped after, keeping Android's order
        // of pause before stop.
        for (Activity screen : screens.getActivitiesInStage(Stage.RESUMED)) {
            android.callActivityOnPause(screen);
        }
        // The paused stage is read after the first loop, so it is meant to include the screens
        // that loop just paused.
        for (Activity screen : screens.getActivitiesInStage(Stage.PAUSED)) {
            android.callActivityOnStop(screen);
        }
    }


    /** Opens a drawer item; the main screen goes to the background as Android does. */
    static <T extends Activity> T fromDrawer(ActivityController<MainActivity> main, int item, Class<T> type) {
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        // Triggers the menu item as a tap would, without opening the drawer.
        nav.getMenu().performIdentifierAction(item, 0);
        T opened = next(main.get(), type);
        // The main screen is paused and stopped only after the new screen exists, as when Android
        // brings another screen to the front.
        main.pause().stop();
        return opened;
    }

    static Preference pref(Activity settings, int key) {
        // The cast requires settings to be a SettingsPrefActivity whose preference fragment fills
        // the content view.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) ((SettingsPrefActivity) settings)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Preference keys are string resources, so the resource id is turned into the key text
        // before the lookup.
        return fragment.findPreference(settings.getString(key));
    }

    static String text(Dialog dialog, int layout) {
        return ((TextInputLayout) dialog.findViewById(layout)).getEditText().getText().toString();
    }

    static void type(Dialog dialog, int layout, String value) {
        ((TextInputLayout) dialog.findViewById(layout)).getEditText().setText(value);
    }

    /** What Firestore holds in a document (null when there is none). */
    static Map<String, Object> read(DocumentReference document) {
        Task<DocumentSnapshot> task = document.get();
        // Blocks until Firestore answers. If the get failed, getResult throws and the test fails.
        waitFor(task::isComplete);
        return task.getResult().getData();
    }

    static void assertOpens(Activity from, Class<?> type) {
        // This consumes the next started activity, so a second call checks the one after it.
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileIsShownAndFirstNameEdited() {
        FirebaseUser user = signIn("settings.profile@example.com", "Pharmacien", true);
        Activity settings = fromDrawer(startMain(), R.id.nav_settings, SettingsPrefActivity.class);
        Preference firstName = pref(settings, R.string.key_firstname);
        // The profile loads asynchronously. String.valueOf turns a missing summary into "null"
        // instead of throwing.
        waitFor(() -> "Amina".equals(String.valueOf(firstName.getSummary())));
        assertEquals("Benali", pref(settings, R.string.key_lastname).getSummary());
        assertEquals("settings.profile@example.com", pref(settings, R.string.key_email).getSummary());
        // Only the fixed prefix of the access-limit summary is checked, since the rest varies.
        assertTrue(pref(settings, R.string.key_data_access_limit).getSummary().toString().startsWith("Dernier Accès => 20"));
        assertEquals("6.68", pref(settings, R.string.key_app_version).getSummary());

        firstName.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Amina", text(dialog, R.id.text_input));
        type(dialog, R.id.text_input, "Samia");
        // Confirming must close the dialog and save the new first name in three places: the
        // summary, the database path User/<uid>/firstName and the default shared preferences.
        dialog.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> "Samia".equals(String.valueOf(firstName.getSummary())));
        assertFalse(dialog.isShowing());
        assertEquals("Samia", dbSnapshot("User/" + user.getUid() + "/firstName").getValue());
        assertEquals("Samia", PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.key_firstname), null));
    }

    @Test
    public void addAnAccountThenSignOutToTheOtherOne() {
        signIn("settings.second@example.com", "Pharmacien", false);
        // Two accounts exist. After signing out, the first one is logged in through the login
        // screen, which then opens MainActivity.
        signIn("settings.first@example.com", "Pharmacien", false);
        FirebaseAuth.getInstance().signOut();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "settings.first@example.com", "secret1");
        waitFor(login::isFinishing);
        assertOpens(login, MainActivity.class);

        Activity settings = fromDrawer(startMain(), R.id.nav_settings, SettingsPrefActivity.class);
        // Adding an account reuses LoginActivity with its button labelled "Ajouter". Logging in
        // there makes the second account the current user.
        pref(settings, R.string.key_add_account).performClick();
        Activity add = next(settings, LoginActivity.class);
        assertEquals("Ajouter", ((Button) add.findViewById(R.id.loginButton)).getText().toString());
        logIn(add, "settings.second@example.com", "secret1");
        waitFor(add::isFinishing);
        assertOpens(add, MainActivity.class);
        assertEquals("settings.second@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());

        settings = fromDrawer(startMain(), R.id.nav_settings, SettingsPrefActivity.class);
        // Signing out needs the dialog's confirmation. With another account still added, the user
        // switches to it and returns to MainActivity.
        pref(settings, R.string.key_signout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitFor(settings::isFinishing);
        next(settings, MainActivity.class);
        assertEquals("settings.first@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void signOutOfTheLastAccountStopsTheDailyTotalAndGoesToTheLauncher() throws Exception {
        FirebaseUser user = signIn("settings.last@example.com", "Pharmacien", false);
        DocumentReference document = FirebaseFirestore.getInstance().collection("Users").document(user.getUid());
        // The user's document holds the same push token stored in preferences below, so sign-out
        // can be checked to remove it from the list.
        document.set(Collections.singletonMap("fcmTokens", Collections.singletonList("push-token-2")));
        Activity settings = fromDrawer(startMain(), R.id.nav_settings, SettingsPrefActivity.class);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("registrationToken", "push-token-2").commit();
        // The recurring daily-total work is scheduled first, so sign-out can be checked to cancel
        // it.
        MyUtils.setupTodayTotalRecurringWork(context);

        pref(settings, R.string.key_signout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitFor(settings::isFinishing);
        // The signed-in screens behind it go too.
        assertTrue((shadowOf(settings).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // With no account left, sign-out goes to FirstActivity and leaves no current user.
        next(settings, FirstActivity.class);
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(Collections.emptyList(), read(document).get("fcmTokens"));
        // get() blocks on the future. The first work entry under the tag must be cancelled.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosByTag(context.getString(R.string.today_total_work_tag)).get();
        assertEquals(WorkInfo.State.CANCELLED, work.get(0).getState());
    }

    @Test
    public void copyActionsAndTheInvoiceRequest() {
        FirebaseUser user = signIn("settings.invoice@example.com", "Pharmacien", false);
        Activity settings = fromDrawer(startMain(), R.id.nav_settings, SettingsPrefActivity.class);
        Preference ccp = pref(settings, R.string.key_ccp_normal);
        assertEquals("0000000000 clé 00", ccp.getSummary());
        // Clicking a copy entry puts its summary text on the clipboard and confirms it with a
        // toast.
        ccp.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0000000000 clé 00", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Le texte \"0000000000 clé 00\" a été copié.", ShadowToast.getTextOfLatestToast());

        pref(settings, R.string.key_demande_une_facture).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The invoice dialog first loads with a progress bar, so fields are used only once it is
        // hidden.
        waitFor(() -> !dialog.findViewById(R.id.progress_bar).isShown());
        // Validation stops at the first problem, in order: the pharmacy name, then NIS once RC, AI
        // and NIF are filled, then the wilaya toast, then the plan toast.
        dialog.findViewById(R.id.modify_btn).performClick();
        assertEquals("Champ obligatoire", ((TextInputLayout) dialog.findViewById(R.id.pharmacie_name)).getError());
        type(dialog, R.id.pharmacie_name, "Pharmacie du Centre");
        type(dialog, R.id.rc, "16/00-1234567");
        type(dialog, R.id.ai, "16012345678");
        type(dialog, R.id.nif, "000016012345678");
        dialog.findViewById(R.id.modify_btn).performClick();
        assertEquals("Champ obligatoire", ((TextInputLayout) dialog.findViewById(R.id.nis)).getError());
        type(dialog, R.id.nis, "000016012345679");
        dialog.findViewById(R.id.modify_btn).performClick();
        assertEquals("Veuillez choisir la Wilaya", ShadowToast.getTextOfLatestToast());
        ((Spinner) dialog.findViewById(R.id.wilaya)).setSelection(16);
        dialog.findViewById(R.id.modify_btn).performClick();
        assertEquals("Veuillez choisir un plan", ShadowToast.getTextOfLatestToast());
        ((Spinner) dialog.findViewById(R.id.plan)).setSelection(2);
        dialog.findViewById(R.id.modify_btn).performClick();
        // Only a complete form closes the dialog and writes the name, wilaya text and plan text to
        // the user's Users document.
        waitFor(() -> !dialog.isShowing());

        Map<String, Object> data = read(FirebaseFirestore.getInstance().collection("Users").document(user.getUid()));
        assertEquals("Pharmacie du Centre", data.get("pharmacieName"));
        assertEquals("16 - Alger", data.get("wilaya"));
        assertEquals("Abonnement pour 3 ans - 27 000 DA", data.get("plan"));
    }

    @Test
    public void entriesFollowTheRoleAndTheAccessLimit() {
        FirebaseUser user = signIn("settings.rules@example.com", "Pharmacien", false);
        // With this claim value the access-limit summary reads "Achat Définitif" instead of a
        // last-access line.
        user.setClaim("dataAccessLimit", 1956528000000L);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Built directly rather than from the drawer: only the entries matter here, not
        // navigation.
        Activity settings = Robolectric.buildActivity(SettingsPrefActivity.class).setup().get();
        waitFor(() -> pref(settings, R.string.key_data_access_limit).getSummary() != null);
        assertEquals("Achat Définitif", pref(settings, R.string.key_data_access_limit).getSummary());
        assertTrue(pref(settings, R.string.key_firstname).isVisible());

        // The role is read from shared preferences when the screen is created, so a new settings
        // screen is built after each change.
        prefs.edit().putString(context.getString(R.string.key_role), "gérant").commit();
        Activity manager = Robolectric.buildActivity(SettingsPrefActivity.class).setup().get();
        // For "gérant" the first-name and secondary-accounts entries are hidden, but adding an
        // account stays available.
        assertFalse(pref(manager, R.string.key_firstname).isVisible());
        assertFalse(pref(manager, R.string.gérer_les_comptes_secondaires).isVisible());
        assertTrue(pref(manager, R.string.key_add_account).isVisible());

        prefs.edit().putString(context.getString(R.string.key_role), "VENDEUR").commit();
        Activity seller = Robolectric.buildActivity(SettingsPrefActivity.class).setup().get();
        // For "VENDEUR" adding an account is hidden too.
        assertFalse(pref(seller, R.string.key_add_account).isVisible());
    }
}
