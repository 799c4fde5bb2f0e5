/*
 * Robolectric tests for the drawer's rate and share items, the assistance screen's contact
 * actions, a flexible in-app update, the notifications list, saving the push token and the
 * no-connection dialog. Each test signs an account in through TestSupport, where the last argument
 * marks a paying account, and opens main with startMain. Any Firestore data a screen reads is
 * written before that screen starts. started() pops the next started intent and unwraps a chooser,
 * so share and send actions are checked on their inner intent. tearDown leaves it to
 * SettingsJobsTest.stopScreens to close what a test opened.
 */
package com.evrevan.app;

import static com.evrevan.app.SettingsJobsTest.fromDrawer;
import static com.evrevan.app.SettingsJobsTest.read;
import static com.evrevan.app.TestSupport.logIn;
import static com.evrevan.app.TestSupport.row;
import static com.evrevan.app.TestSupport.signIn;
import static com.evrevan.app.TestSupport.startMain;
import static com.evrevan.app.TestSupport.texts;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.app.Services.MyFirebaseMessagingService;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Jobs 10 to 12: assistance, share, rate and update; notifications and the push token; the no-connection dialog. */
@RunWith(RobolectricTestRunner.class)
public class HelpNotificationsAndConnectionJobsTest {

    @Before
    public void setUp() {
        TestSupport.installDevice();
    }

    @After
    public void tearDown() {
        SettingsJobsTest.stopScreens();
    }

    /**
     * Each call consumes one started intent, so calls must follow the order in which the actions
     * were taken. If nothing was started, the intent is null and getAction throws, which fails the
     * test here.
     */
    private static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    /**
     * Builds the Firestore fields of one notification. created_at is added only for a non-null
     * date, which lets a test store a notification without one.
     */
    private static Map<String, Object> notification(String type, String nom, Date createdAt) {
        Map<String, Object> data = new HashMap<>();
        data.put("type_notification", type);
        data.put("nom", nom);
        if (createdAt != null) {
            data.put("created_at", new Timestamp(createdAt));
        }
        return data;
    }

    @Test
    public void rateShareAndAssistance() {
        signIn("help.paid@example.com", "Pharmacien", true);
        ActivityController<MainActivity> main = startMain();
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        // a paying user is offered the rating (the review flow asks the Play Store, which can't be had here)
        assertTrue(nav.getMenu().findItem(R.id.nav_rate).isVisible());
        // performIdentifierAction runs the item's handler as a tap would, and the rating then
        // starts a market intent for the app's own package.
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals("market://details?id=com.evrevan.app", started(main.get()).getDataString());
        // Share goes through a chooser, and started() hands back the wrapped send intent, whose
        // text is checked.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertEquals("Essayez l'application de la pharmacie.\nhttps://www.example.invalid",
                started(main.get()).getStringExtra(Intent.EXTRA_TEXT));

        Activity help = fromDrawer(main, R.id.nav_assistance, AssistanceActivity.class);
        help.findViewById(R.id.callAction).performClick();
        assertEquals("tel:0500000000", started(help).getDataString());
        help.findViewById(R.id.whatsappAction).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=15550100100", started(help).getDataString());
        help.findViewById(R.id.emailAction).performClick();
        // The email action puts the address in the EXTRA_EMAIL array rather than in the data URI,
        // hence the index.
        assertEquals("contact@mail.example", started(help).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        help.findViewById(R.id.button12).performClick();
        assertEquals("https://www.example.invalid/presentation/", started(help).getDataString());
    }

    @Test
    public void downloadedUpdateAsksForARestart() {
        signIn("help.update@example.com", "Pharmacien", false);
        ActivityController<MainActivity> main = startMain();
        // the served Play Core finds no Play Store here: its own fake plays a store whose update was downloaded
        FakeAppUpdateManager store = new FakeAppUpdateManager(main.get());
        store.setUpdateAvailable(171);
        AppUpdateInfo info = store.getAppUpdateInfo().getResult();
        store.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, main.get(), 9007);
        // The fake is walked through accept, download start and download complete in that order,
        // which leaves it in the downloaded state the activity reacts to.
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        // The fake replaces the activity's own manager after start-up. The pause and resume that
        // follow make the activity consult it, and a snackbar then offers the restart.
        main.get().appUpdateManager = store;
        main.pause().resume();
        waitFor(() -> texts(main.get().getWindow().getDecorView()).contains("Une mise à jour vient d'être téléchargée."));
        main.get().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Clicking the snackbar action completes the update, which the fake shows as its install
        // splash screen.
        assertTrue(store.isInstallSplashScreenVisible());
    }

    @Test
    public void notificationsAreListedNewestFirst() {
        FirebaseUser user = signIn("help.notified@example.com", "Pharmacien", false);
        CollectionReference notifications = FirebaseFirestore.getInstance().collection("Users")
                .document(user.getUid()).collection("notifications");
        // Three notifications: one a day old, one from now and one without a date.
        notifications.document("a").set(notification("1", "Doliprane 1000", new Date(System.currentTimeMillis() - 86400000L)));
        notifications.document("b").set(notification("2", "Benali Amina", new Date()));
        notifications.document("c").set(notification("1", "Sans date", null));

        // a push opens the list
        Activity list = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.notification_recyclerView);
        waitFor(() -> rows.getAdapter() != null);
        // The dateless one is not listed, and the newer one comes first. Type 2 reads as a
        // prescription taken by an insured person, and type 1 as an article delivered.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("L’assuré Benali Amina a pris une ordonnance\n", texts(row(rows, 0)));
        assertEquals("L’article Doliprane 1000 est livré\n", texts(row(rows, 1)));
        assertEquals("Les notifications de votre pharmacie apparaissent ici.",
                ((TextView) list.findViewById(R.id.note_for_notification_activity)).getText().toString());

        // A second account with no notifications gets the empty-state view instead of rows.
        signIn("help.not-notified@example.com", "Pharmacien", false);
        Activity empty = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.empty_textview).isShown());
    }

    @Test
    public void pushTokenIsSentWhenRenewedAndAtLogin() {
        FirebaseUser other = signIn("help.token-other@example.com", "Pharmacien", false);
        // The second sign-in leaves that account current, so the renewed token is written to its
        // document.
        FirebaseUser user = signIn("help.token@example.com", "Pharmacien", false);
        // the server keeps a Users/<uid> document for each account
        for (FirebaseUser account : Arrays.asList(user, other)) {
            FirebaseFirestore.getInstance().collection("Users").document(account.getUid())
                    .set(Collections.singletonMap("isPaid", false));
        }
        // onNewToken is called on the service directly, as a token renewal would call it, and the
        // token lands in the current user's fcmTokens list.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("push-token-1");
        DocumentReference userDocument = FirebaseFirestore.getInstance().collection("Users").document(user.getUid());
        waitFor(() -> read(userDocument).get("fcmTokens") != null);
        assertEquals(Collections.singletonList("push-token-1"), read(userDocument).get("fcmTokens"));

        // Logging the other account in through the login screen writes the same token to its
        // document, so a token received earlier is sent again at login.
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "help.token-other@example.com", "secret1");
        waitFor(login::isFinishing);
        DocumentReference otherDocument = FirebaseFirestore.getInstance().collection("Users").document(other.getUid());
        waitFor(() -> read(otherDocument).get("fcmTokens") != null);
        assertEquals(Collections.singletonList("push-token-1"), read(otherDocument).get("fcmTokens"));
    }

    @Test
    public void lostDesktopShowsTheNoConnectionDialog() {
        signIn("help.offline@example.com", "Pharmacien", true);
        ActivityController<MainActivity> main = startMain();
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        // The trends item is awaited until visible before it is used, and the total text until it
        // is filled, so the chart has loaded before the access token is removed.
        waitFor(() -> nav.getMenu().findItem(R.id.nav_trands).isVisible());
        nav.getMenu().performIdentifierAction(R.id.nav_trands, 0);
        waitFor(() -> main.get().findViewById(R.id.info_chart_total_text) != null
                && ((TextView) main.get().findViewById(R.id.info_chart_total_text)).getText().length() > 0);

        // the desktop's access is gone when the user asks for another total
        PreferenceManager.getDefaultSharedPreferences(main.get()).edit().remove("desktopAccessToken").commit();
        ((Spinner) main.get().findViewById(R.id.totalKindSpinner)).setSelection(1);
        // The spinner change asks for a new total, which without the token ends in a dialog
        // fragment under the tag "tags".
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("tags") != null);
        DialogFragment dialog = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("tags");
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("Impossible de joindre votre ordinateur."));
        // Asking for the dialog again while it is shown leaves the existing one open.
        main.get().showNoConnectionDialog();
        waitFor(() -> true);
        assertTrue(dialog.getDialog().isShowing());
    }
}
