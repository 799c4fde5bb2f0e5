/*
 * Drives start-up for a signed-in account. launch() builds FirstActivity, waits until it finishes
 * and takes the MainActivity it started; that activity's header, drawer items and stored
 * preferences are then checked. Without record() an account starts configured, with the desktop
 * settings filled in. record() overwrites the User entry with a sign-up style record, which sends
 * the account to the desktop setup screen or, when the record names a primary uid, makes it a
 * secondary account that shares the primary's desktop. Switching accounts needs each one logged in
 * through the login screen first, so the device remembers it.
 */
package com.evrevan.app;

import static com.evrevan.app.TestSupport.logIn;
import static com.evrevan.app.TestSupport.next;
import static com.evrevan.app.TestSupport.text;
import static com.evrevan.app.TestSupport.texts;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The launcher for a signed-in user, the main screen's start-up by account, and switching accounts. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @Before
    public void setUp() {
        TestSupport.installDevice();
    }

    @Test
    public void configuredPharmacistGetsTheDesktopSettingsTheDrawerAndTheHeader() {
        TestSupport.signIn("main.pharmacien@example.com", "Pharmacien", false);
        MainActivity main = launch();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // The header status is the sign that start-up has finished, so the desktop settings and
        // the role are read from preferences only after it.
        waitFor(() -> "Compte Pharmacien".equals(text(header(main), R.id.accountStatusText)));
        assertEquals("127.0.0.1", prefs.getString("ip", null));
        assertEquals("127.0.0.1", prefs.getString("localIP", null));
        assertEquals("7.10", prefs.getString("desktopVersion", null));
        assertEquals("desktop-stub-token", prefs.getString("desktopAccessToken", null));
        assertEquals("local", prefs.getString("access", null));
        // The role is stored in upper case under the R.string.key_role key.
        assertEquals("PHARMACIEN", prefs.getString(main.getString(R.string.key_role), null));
        assertEquals("main.pharmacien@example.com", text(header(main), R.id.textViewDrawerSubTitle));
        assertTrue(visible(main, R.id.nav_trands, R.id.nav_consommation, R.id.nav_classification, R.id.nav_psycho,
                R.id.nav_gestion_comptes_secondary, R.id.nav_suivi_bor));
        // No next started activity means a configured account stays on main.
        assertNull(shadowOf(main).getNextStartedActivity());

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_dash, 0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashFragment);

        // A second launch of the same account shows its full name in the header title.
        MainActivity again = launch();
        assertEquals("Amina Benali", text(header(again), R.id.textViewDrawerTitle));
    }

    @Test
    public void unconfiguredAccountsAreSentToTheDesktopSetupWithItsHelp() {
        FirebaseUser pharmacist = TestSupport.signIn("setup.pharmacien@example.com", "Pharmacien", false);
        record(pharmacist, "Pharmacien", null);
        MainActivity main = launch();
        // peekNextStartedActivity leaves the intent in place, so next() can still take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ConnexionActivity setup = next(main, ConnexionActivity.class);
        assertEquals("Configuration sur PC", setup.getSupportActionBar().getTitle());
        View screen = setup.getWindow().getDecorView();
        click(screen, "Installation sur PC");
        assertEquals("https://www.example.invalid/installation/", shadowOf(setup).getNextStartedActivity().getDataString());
        click(screen, "Vidéo d'installation");
        assertEquals("vnd.youtube:example-video", shadowOf(setup).getNextStartedActivity().getDataString());
        click(screen, "Présentation");
        assertEquals("https://www.example.invalid/presentation/", shadowOf(setup).getNextStartedActivity().getDataString());
        click(screen, "Assistance");
        next(setup, AssistanceActivity.class);

        FirebaseUser manager = TestSupport.signIn("setup.gerant@example.com", "Manager", false);
        record(manager, "Manager", null);
        MainActivity main2 = launch();
        waitFor(() -> shadowOf(main2).peekNextStartedActivity() != null);
        ConnexionActivity setup2 = next(main2, ConnexionActivity.class);
        View screen2 = setup2.getWindow().getDecorView();
        assertTrue(texts(screen2).contains("Gérant"));
        // An unconfigured manager has no desktop address stored.
        assertNull(PreferenceManager.getDefaultSharedPreferences(main2).getString("ip", null));
        click(screen2, "Configuration du compte");
        assertEquals("https://www.example.invalid/configuration/", shadowOf(setup2).getNextStartedActivity().getDataString());
        click(screen2, "Vidéo");
        assertEquals("vnd.youtube:example-video-2", shadowOf(setup2).getNextStartedActivity().getDataString());
    }

    @Test
    public void secondaryAccountsGetThePrimarysDesktopAndTheItemsOfTheirRole() {
        String primary = TestSupport.signIn("primary.pharmacien@example.com", "Pharmacien", false).getUid();
        // The primary account is signed in only for its uid, and the secondary then signs in as
        // Vendeur with a record naming it.
        record(TestSupport.signIn("second.vendeur@example.com", "Vendeur", false), "Vendeur", primary);
        MainActivity main = launch();
        waitFor(() -> "Compte Vendeur".equals(text(header(main), R.id.accountStatusText)));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // The desktop token may arrive after the header, so it is awaited on its own. Once it has
        // arrived, the secondary holds the primary's desktop address and uid.
        waitFor(() -> "desktop-stub-token".equals(prefs.getString("desktopAccessToken", null)));
        assertEquals("127.0.0.1", prefs.getString("ip", null));
        assertEquals(primary, prefs.getString("primaryAccountUid", null));
        assertFalse(anyVisible(main, R.id.nav_trands, R.id.nav_consommation, R.id.nav_classification, R.id.nav_psycho,
                R.id.nav_gestion_comptes_secondary, R.id.nav_suivi_bor));
        // A Vendeur sees none of the six management items but all five of the items listed here.
        assertTrue(visible(main, R.id.nav_dash, R.id.nav_bor, R.id.nav_facture, R.id.nav_beneficiare, R.id.nav_scan));

        record(TestSupport.signIn("second.gerant@example.com", "Manager", false), "Manager", primary);
        MainActivity main2 = launch();
        waitFor(() -> "Compte Gérant".equals(text(header(main2), R.id.accountStatusText)));
        assertTrue(visible(main2, R.id.nav_consommation, R.id.nav_classification, R.id.nav_psycho, R.id.nav_suivi_bor));
        // A Gérant gets the consumption, classification, psycho and bordereau follow-up items, but
        // not trends or secondary account management.
        assertFalse(anyVisible(main2, R.id.nav_trands, R.id.nav_gestion_comptes_secondary));
    }

    @Test
    public void switchAccountFromTheDrawerHeader() {
        TestSupport.signIn("switch.first@example.com", "Pharmacien", false);
        TestSupport.signIn("switch.second@example.com", "Pharmacien", false);
        // Both accounts exist but no one is signed in, and each then logs in through the login
        // screen so the device remembers it. With one remembered account the switch button is
        // hidden; with two it is shown.
        FirebaseAuth.getInstance().signOut();
        logInOnTheDevice("switch.first@example.com");
        MainActivity single = launch();
        assertEquals(View.GONE, header(single).findViewById(R.id.switch_account).getVisibility());
        logInOnTheDevice("switch.second@example.com");
        MainActivity main = launch();
        View button = header(main).findViewById(R.id.switch_account);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.accounts_recycler_view);
        // The dialog lists both remembered accounts, and its rows are awaited before any click.
        waitFor(() -> list.getChildCount() == 2);
        click(list, "switch.second@example.com");
        // Picking the account already in use only shows a toast and keeps main open.
        assertEquals("Vous êtes déjà connecté avec ce compte", ShadowToast.getTextOfLatestToast());
        click(list, "switch.first@example.com");
        // Picking the other account signs it in, finishes main and starts a new MainActivity.
        waitFor(main::isFinishing);
        assertEquals("switch.first@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        next(main, MainActivity.class);
    }

    @Test
    public void roleIsReadFromTheStoredTextWhateverItsCase_nameIsCapitalised() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // With no role written by this test, the result is PHARMACIEN. Matching ignores case, so
        // "gérant" gives GÉRANT, and unknown text such as "admin" falls back to PHARMACIEN.
        assertEquals(MyUtils.Role.PHARMACIEN, MyUtils.getUserRole(context));
        prefs.edit().putString(context.getString(R.string.key_role), "gérant").commit();
        assertEquals(MyUtils.Role.GÉRANT, MyUtils.getUserRole(context));
        prefs.edit().putString(context.getString(R.string.key_role), "Vendeur").commit();
        assertEquals(MyUtils.Role.VENDEUR, MyUtils.getUserRole(context));
        prefs.edit().putString(context.getString(R.string.key_role), "admin").commit();
        assertEquals(MyUtils.Role.PHARMACIEN, MyUtils.getUserRole(context));

        // buitifyName keeps the first letter of each word in upper case and lowers the rest, and a
        // lone dash gives an empty string.
        assertEquals("El Hadj", MyUtils.buitifyName("EL HADJ"));
        assertEquals("", MyUtils.buitifyName("-"));
    }

    /** Logs the account in from the login screen, which remembers it on the device. */
    private static void logInOnTheDevice(String email) {
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, email, "secret1");
        // The login screen finishing is the sign that the login went through.
        waitFor(login::isFinishing);
    }

    /** User/<uid> as sign-up writes it, before the desktop is set up; a secondary account names its primary. */
    private static void record(FirebaseUser user, String profession, String primaryAccountUid) {
        Map<String, Object> record = new HashMap<>();
        record.put("email", user.getEmail());
        record.put("firstName", "Karim");
        record.put("lastName", "Haddad");
        record.put("profession", profession);
        record.put("primaryAccountUid", primaryAccountUid);
        FirebaseDatabase.getInstance().getReference("User").child(user.getUid()).setValue(record);
    }

    /** Clicks the view showing the label, or the list row holding it. */
    private static void click(View root, String label) {
        // Searches the whole tree depth first and clicks every match. On a TextView whose text
        // equals the label, it climbs to the nearest ancestor with a click listener, such as a
        // list row, or to the topmost view if none has one. contentEquals compares against the
        // CharSequence, so styled text still matches.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            View row = root;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
            row.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    /**
     * FirstActivity routes a signed-in account onward and finishes, so waiting for that finish
     * means its start of MainActivity has been issued when next() takes it.
     */
    private static MainActivity launch() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(first::isFinishing);
        return next(first, MainActivity.class);
    }

    private static View header(Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /**
     * True when at least one listed item is visible, so a false result shows that none of them is.
     */
    private static boolean anyVisible(MainActivity main, int... ids) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int id : ids) {
            if (menu.findItem(id).isVisible()) return true;
        }
        return false;
    }

    /**
     * True only when every listed item is visible.
     */
    private static boolean visible(MainActivity main, int... ids) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int id : ids) {
            if (!menu.findItem(id).isVisible()) return false;
        }
        return true;
    }
}
