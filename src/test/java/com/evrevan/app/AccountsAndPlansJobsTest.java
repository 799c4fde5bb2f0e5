/*
 * Robolectric tests for the secondary-account screen, the plan and payment screens, and the access
 * checks that send users to the plans. Timed app work runs on RxJava's computation scheduler, and
 * setUp replaces it with one virtual TestScheduler. Because of that, nothing timed fires until
 * advance moves the clock, for example the promotion dialog that appears at 20 seconds. tearDown
 * stops open screens and resets RxJava so later tests get the real schedulers again. Paid status
 * is read back from SharedPreferences flags and from a "dataAccessLimit" claim set on the
 * signed-in user.
 */
package com.evrevan.app;

import static com.evrevan.app.SettingsJobsTest.assertOpens;
import static com.evrevan.app.SettingsJobsTest.fromDrawer;
import static com.evrevan.app.SettingsJobsTest.type;
import static com.evrevan.app.TestSupport.next;
import static com.evrevan.app.TestSupport.row;
import static com.evrevan.app.TestSupport.startMain;
import static com.evrevan.app.TestSupport.signIn;
import static com.evrevan.app.TestSupport.texts;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs 8 and 9: secondary accounts, plans and payment screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountsAndPlansJobsTest {

    /**
     * Virtual time: scheduled actions run only when advanceTimeBy reaches them.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        TestSupport.installDevice();
        // Every request for the computation scheduler gets this same clock, so the app's delays
        // follow advance().
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        SettingsJobsTest.stopScreens();
        // Without the reset, later tests would keep a frozen clock.
        RxJavaPlugins.reset();
    }


    private static CharSequence error(Dialog dialog, int layout) {
        return ((TextInputLayout) dialog.findViewById(layout)).getError();
    }

    private void advance(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // The always-true waitFor is used as a pass so work triggered by the timer is handled
        // before the test looks.
        waitFor(() -> true);
    }

    @Test
    public void secondaryAccountsAreListedAddedEditedAndRemoved() {
        signIn("accounts.other-pharmacist@example.com", "Pharmacien", false);
        signIn("accounts.seller@example.com", "Vendeur", false);
        // Three accounts exist for the dialog to find; the owner is signed in last, and main
        // starts as that user.
        signIn("accounts.owner@example.com", "Pharmacien", false);
        ActivityController<MainActivity> main = startMain();
        Activity manage = fromDrawer(main, R.id.nav_gestion_comptes_secondary, ManageSecondaryAccountsActivity.class);
        waitFor(() -> !manage.findViewById(R.id.progress_bar).isShown());
        // With loading over and no secondary accounts, the empty-state layout is shown.
        assertTrue(manage.findViewById(R.id.no_secondary_account_layout).isShown());

        // The options menu is inflated into a PopupMenu's Menu so the add item can be triggered
        // without an action bar.
        Menu menu = new PopupMenu(manage, manage.findViewById(R.id.progress_bar)).getMenu();
        manage.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(R.id.action_add_secondaire_compte, 0);
        Dialog add = ShadowDialog.getLatestDialog();
        // The checks come in order: email format, then role, then access method; each error
        // appears only once the fields before it pass.
        type(add, R.id.email, "not an e-mail");
        add.findViewById(R.id.create_btn).performClick();
        assertEquals("Veuilliez saisir une addresse e-mail valide.", error(add, R.id.email));
        type(add, R.id.email, "accounts.other-pharmacist@example.com");
        add.findViewById(R.id.create_btn).performClick();
        assertEquals("Veuilliez choisir un rôle.", error(add, R.id.role_text));
        type(add, R.id.role_text, "Vendeur");
        add.findViewById(R.id.create_btn).performClick();
        assertEquals("Veuilliez choisir la méthode d'accès.", error(add, R.id.access_text));
        type(add, R.id.access_text, "Wifi local du pharmacie");
        add.findViewById(R.id.create_btn).performClick();
        // After the local checks, the account lookup is asynchronous: an existing pharmacist email
        // is refused because a Vendeur role was chosen.
        waitFor(() -> error(add, R.id.email) != null);
        assertEquals("C'est un email de pharmacien, veuillez entrer un email de Vendeur.", error(add, R.id.email));
        type(add, R.id.email, "accounts.nobody@example.com");
        add.findViewById(R.id.create_btn).performClick();
        // String.valueOf turns a still-null error into "null", so the poll keeps waiting instead
        // of throwing.
        waitFor(() -> String.valueOf(error(add, R.id.email)).startsWith("l'e-mail"));
        type(add, R.id.email, "accounts.seller@example.com");
        add.findViewById(R.id.create_btn).performClick();
        waitFor(() -> !add.isShowing());

        RecyclerView list = manage.findViewById(R.id.secondary_accounts_recycler_view);
        waitFor(() -> list.getAdapter() != null && !manage.findViewById(R.id.progress_bar).isShown());
        // A row reads as the joined texts "email\nRôle: role\n".
        assertEquals("accounts.seller@example.com\nRôle: Vendeur\n", texts(row(list, 0)));

        row(list, 0).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // When editing, the email is locked and save starts disabled; changing the role lets it go
        // through.
        assertFalse(edit.findViewById(R.id.email).isEnabled());
        assertFalse(edit.findViewById(R.id.create_btn).isEnabled());
        type(edit, R.id.role_text, "Gérant");
        // The old adapter is kept because the edited list appears under a new adapter, and that
        // swap is what the wait detects.
        RecyclerView.Adapter<?> before = list.getAdapter();
        edit.findViewById(R.id.create_btn).performClick();
        waitFor(() -> !edit.isShowing() && list.getAdapter() != before);
        assertEquals("accounts.seller@example.com\nRôle: Gérant\n", texts(row(list, 0)));

        row(list, 0).findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void unpaidUserGetsThePromotionAndThePlansButNoAccess() {
        signIn("plans.unpaid@example.com", "Pharmacien", false);
        // A limit one day (86400000 ms) in the past marks the user as neither buyer nor trial.
        FirebaseAuth.getInstance().getCurrentUser().setClaim("dataAccessLimit", System.currentTimeMillis() - 86400000L);
        ActivityController<MainActivity> main = startMain();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main.get());
        // true is passed as the default, so a pass proves false was actually stored.
        assertFalse(prefs.getBoolean(main.get().getString(R.string.key_is_u_bu), true));
        assertFalse(prefs.getBoolean(main.get().getString(R.string.key_is_in_tr), true));

        // The promotion is scheduled for 20 virtual seconds: absent at 19, present one second
        // later.
        advance(19);
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("promotion_dialog_fragment"));
        advance(1);
        DialogFragment promotion = (DialogFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("promotion_dialog_fragment");
        // android.R.id.button1 is the dialog's positive button.
        promotion.getDialog().findViewById(android.R.id.button1).performClick();
        Activity plans = next(main.get(), ChoosePackageActivity.class);
        String screen = texts(plans.getWindow().getDecorView());
        // Each plan shows its duration, old price and new price, e.g. 3 ans: 36 000 DA down to 27
        // 000 DA.
        assertTrue(screen, screen.contains("1 an\n12 000 DA\n10 000 DA"));
        assertTrue(screen, screen.contains("3 ans\n36 000 DA\n27 000 DA"));
        assertTrue(screen, screen.contains("Accès aux données sans limite de durée."));

        plans.findViewById(R.id.plan2Button).performClick();
        // Item 1 of plan 2's payment list opens the CCP details, carrying that plan's 27 000 DA.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        waitFor(() -> true);
        AlertDialog ccp = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Montant: 27 000 DA\nN Compte CCP: 0000000000 clé 00\nNOM: Titulaire du compte"
                + "\nAdresse: Adresse du titulaire", ((TextView) ccp.findViewById(android.R.id.message)).getText().toString());
        ccp.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // The positive button leads to a toast that quotes the payment text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Le texte \"Montant: 27 000 DA"));

        // the card payment server can't be had: the payment fails and nothing is granted
        plans.findViewById(R.id.plan1Button).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        waitFor(() -> "Une erreur s'est produite".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs.getBoolean(main.get().getString(R.string.key_is_u_bu), false));

        NavigationView nav = main.get().findViewById(R.id.nav_view);
        // For an unpaid user, the invoices entry opens the plans after one virtual second and
        // finishes main.
        nav.getMenu().performIdentifierAction(R.id.nav_facture, 0);
        waitFor(() -> true);
        advance(1);
        next(main.get(), ChoosePackageActivity.class);
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void trialUserBuysFromTheDrawerFooter() {
        signIn("plans.trial@example.com", "Pharmacien", false);
        // A limit ten days ahead puts the user in trial, which shows the drawer footer.
        FirebaseAuth.getInstance().getCurrentUser().setClaim("dataAccessLimit", System.currentTimeMillis() + 10 * 86400000L);
        ActivityController<MainActivity> main = startMain();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main.get());
        assertTrue(prefs.getBoolean(main.get().getString(R.string.key_is_in_tr), false));
        assertFalse(prefs.getBoolean(main.get().getString(R.string.key_is_u_bu), true));
        NavigationView footer = main.get().findViewById(R.id.nav_view_footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The footer's first item is the way to the plans.
        footer.getMenu().performIdentifierAction(footer.getMenu().getItem(0).getItemId(), 0);
        next(main.get(), ChoosePackageActivity.class);
    }

    @Test
    public void evaluationTrialEndAndPaymentScreensShowTheirDetails() {
        signIn("plans.lead@example.com", "Pharmacien", true);
        ActivityController<MainActivity> main = startMain();
        // The LEAD stage makes the dashboard card open the evaluation screen.
        new PrefManager(main.get()).setStage(PrefManager.Stage.LEAD);
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_dash, 0);
        waitFor(() -> main.get().findViewById(R.id.dashBorCard) != null);
        main.get().findViewById(R.id.dashBorCard).performClick();
        Activity evaluation = next(main.get(), EvaluationActivity.class);
        String letter = "Votre période d'évaluation est terminée. Contactez-nous pour choisir un abonnement.\n"
                + "CCP: 0000000000 clé 00\nCliquez pour appeler 0500000000\n";
        // The evaluation and trial-end screens show the same letter with the CCP and phone number.
        assertTrue(texts(evaluation.getWindow().getDecorView()).contains(letter));
        evaluation.findViewById(R.id.callButton).performClick();
        Intent dial = shadowOf(evaluation).getNextStartedActivity();
        // The call button dials the number as a tel: URI.
        assertEquals("tel:0500000000", dial.getDataString());

        Activity trialEnds = Robolectric.buildActivity(TrialEndsActivity.class).setup().get();
        assertTrue(texts(trialEnds.getWindow().getDecorView()).contains(letter));

        Activity purchase = Robolectric.buildActivity(PurchaiseActivity.class,
                new Intent().putExtra("price", "45 000 DA")).setup().get();
        String screen = texts(purchase.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Montant: 45 000 DA\nN Compte CCP: 0000000000 clé 00\nNOM: Titulaire du compte"));
        purchase.findViewById(R.id.callButton).performClick();
        assertEquals("tel:0500000000", shadowOf(purchase).getNextStartedActivity().getDataString());
    }

    @Test
    public void accessLevelsDecideWhoIsSentToThePlans() {
        // A bare FragmentActivity is enough: canEnter reads only the prefs flags, and each check
        // is followed by advance(1) before the outcome is read.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        MyUtils.canEnter(screen, MyUtils.AccessLevel.NOT_PAID);
        MyUtils.canEnter(screen, MyUtils.AccessLevel.TRAIL_AND_PAID);
        advance(1);
        assertOpens(screen, ChoosePackageActivity.class);
        // With no flags set, NOT_PAID lets the user in and TRAIL_AND_PAID sends them to the plans,
        // once.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // In trial, TRAIL_AND_PAID passes but PAID still sends the user to the plans.
        prefs.edit().putBoolean(screen.getString(R.string.key_is_in_tr), true).commit();
        MyUtils.canEnter(screen, MyUtils.AccessLevel.TRAIL_AND_PAID);
        advance(1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        MyUtils.canEnter(screen, MyUtils.AccessLevel.PAID);
        advance(1);
        assertOpens(screen, ChoosePackageActivity.class);

        // A buyer passes NOT_PAID, yet with "force_stop_app" set, PAID still opens the plans.
        prefs.edit().putBoolean(screen.getString(R.string.key_is_u_bu), true).putBoolean("force_stop_app", true).commit();
        MyUtils.canEnter(screen, MyUtils.AccessLevel.NOT_PAID);
        advance(1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        MyUtils.canEnter(screen, MyUtils.AccessLevel.PAID);
        advance(1);
        assertOpens(screen, ChoosePackageActivity.class);
    }
}
