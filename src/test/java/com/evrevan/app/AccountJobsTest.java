/*
 * Robolectric tests that drive sign-up, log-in and password reset through real views, the way a
 * user would. Each test starts signed out after TestSupport.installDevice. The tests follow
 * started screens with next(), poll asynchronous replies with waitFor, and read field errors from
 * TextInputLayout. Server-side results are checked through FirebaseAuth's current user, dbSnapshot
 * records and the remembered accounts. turnBeforeTheReply recreates a screen while a request is
 * still pending, to check that the destroyed instance opens no dialog.
 */
package com.evrevan.app;

import static com.evrevan.app.TestSupport.dbSnapshot;
import static com.evrevan.app.TestSupport.logIn;
import static com.evrevan.app.TestSupport.next;
import static com.evrevan.app.TestSupport.text;
import static com.evrevan.app.TestSupport.texts;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrevan.app.Models.User;
import com.evrevan.app.Signup.SignupFirstStepFragment;
import com.evrevan.app.Signup.SignupPagerActivity;
import com.evrevan.app.Signup.SignupSecondStepFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/** Sign-up, log-in and the forgotten password, from the login screen as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * This runs before each test. Signing out keeps a user left by an earlier test from changing
     * which path the screens take.
     */
    @Before
    public void setUp() {
        TestSupport.installDevice();
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Follows a pharmacist from the login screen, through the role choice and both sign-up steps,
     * to the main screen. Each click fixes one field so that the next check's message shows: email
     * format, then a password of at least 6 characters, then the matching confirmation.
     */
    @Test
    public void signUpAsPharmacistCreatesTheAccountAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signupButton).performClick();
        UserVerificationActivity roles = next(login, UserVerificationActivity.class);
        roles.findViewById(R.id.pharmacieButton).performClick();
        SignupPagerActivity signup = next(roles, SignupPagerActivity.class);
        assertEquals("Pharmacien", signup.getIntent().getStringExtra("profession"));

        SignupFirstStepFragment first = fragment(signup, SignupFirstStepFragment.class);
        View step1 = first.getView();
        fill(step1, R.id.email, "pas-un-email");
        step1.findViewById(R.id.next_btn).performClick();
        assertEquals("Veuillez saisir une adresse e-mail valide.", error(step1, R.id.email));
        fill(step1, R.id.email, "nadia.autre@example.com");
        fill(step1, R.id.password, "abc");
        step1.findViewById(R.id.next_btn).performClick();
        assertEquals("Utilisez 6 caractères ou plus", error(step1, R.id.password));
        fill(step1, R.id.password, "secret1");
        fill(step1, R.id.confirm_password, "secret2");
        step1.findViewById(R.id.next_btn).performClick();
        assertEquals("Votre mots de passe n'est pas le même", error(step1, R.id.confirm_password));
        fill(step1, R.id.confirm_password, "secret1");
        step1.findViewById(R.id.next_btn).performClick();
        // Back on the first step, the email is corrected: the second step takes the new one.
        fragment(signup, SignupSecondStepFragment.class);
        signup.onBackPressed();
        step1 = fragment(signup, SignupFirstStepFragment.class).getView();
        fill(step1, R.id.email, " Nadia.Signup@Example.com ");
        step1.findViewById(R.id.next_btn).performClick();

        SignupSecondStepFragment second = fragment(signup, SignupSecondStepFragment.class);
        // Pager index 1 is the second step.
        assertEquals(1, signup.mViewPager.getCurrentItem());
        View step2 = second.getView();
        // A click with every field empty flags the last name and leaves the first name without an
        // error.
        step2.findViewById(R.id.create_btn).performClick();
        assertNotNull(error(step2, R.id.nom));
        assertNull(error(step2, R.id.prenom));
        fill(step2, R.id.nom, "Haddad");
        fill(step2, R.id.prenom, "Nadia");
        fill(step2, R.id.phone, "0550123456");
        step2.findViewById(R.id.create_btn).performClick();
        // Creating the account is asynchronous, so the test polls until the sign-up screen
        // finishes.
        waitFor(signup::isFinishing);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("nadia.signup@example.com", user.getEmail());
        // The profile is read back from the database path User/<uid> and must carry the uid and
        // the entered fields.
        User record = dbSnapshot("User/" + user.getUid()).getValue(User.class);
        assertEquals(user.getUid(), record.uid);
        assertEquals("Haddad", record.lastName);
        assertEquals("Nadia", record.firstName);
        assertEquals("0550123456", record.phone);
        assertEquals("Pharmacien", record.profession);
        // Remembered accounts are stored as "email=/=password" entries.
        assertTrue(TestSupport.rememberedAccounts(signup).contains("nadia.signup@example.com=/=secret1"));
        assertEquals(MainActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpWithAUsedEmailOffersThePasswordReset_otherWorkersAreTurnedAway() {
        TestSupport.signIn("used.signup@example.com", "Pharmacien", false);
        FirebaseAuth.getInstance().signOut();
        UserVerificationActivity roles = Robolectric.buildActivity(UserVerificationActivity.class).setup().get();
        roles.findViewById(R.id.managerButton).performClick();
        SignupPagerActivity signup = next(roles, SignupPagerActivity.class);
        assertEquals("Manager", signup.getIntent().getStringExtra("profession"));
        View step1 = fragment(signup, SignupFirstStepFragment.class).getView();
        fill(step1, R.id.email, "used.signup@example.com");
        fill(step1, R.id.password, "autre12");
        fill(step1, R.id.confirm_password, "autre12");
        step1.findViewById(R.id.next_btn).performClick();
        View step2 = fragment(signup, SignupSecondStepFragment.class).getView();
        fill(step2, R.id.nom, "Haddad");
        fill(step2, R.id.prenom, "Karim");
        step2.findViewById(R.id.create_btn).performClick();

        // The "address already used" reply comes back asynchronously, so the test waits for the
        // next screen to start.
        waitFor(() -> shadowOf(signup).peekNextStartedActivity() != null);
        ForgetPasswordActivity reset = next(signup, ForgetPasswordActivity.class);
        assertEquals("used.signup@example.com", text(reset, R.id.forgetPasswrordEditText));
        assertTrue(texts(reset.getWindow().getDecorView()).contains("Un compte existe déjà"));
        reset.findViewById(R.id.forgetPasswordButton).performClick();
        waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // The toast appears because this reset screen was started without a calling activity, so
        // ForgetPasswordActivity confirms by itself.
        assertEquals("Un message sera envoyé avec d'autres instructions", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Once the notice dialog is dismissed, the role screen finishes.
        roles.findViewById(R.id.button8).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.dismiss();
        waitFor(roles::isFinishing);
    }

    @Test
    public void logInChecksTheFieldsAndTheAccount_thenRemembersIt() {
        TestSupport.signIn("login.user@example.com", "Pharmacien", false);
        FirebaseAuth.getInstance().signOut();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();

        logIn(login, "login.user@", "secret1");
        assertEquals("Veuillez saisir une adresse e-mail valide.", error(login.getWindow().getDecorView(), R.id.EmailforLoginInputLayout));
        logIn(login, "login.user@example.com", " abc12 ");
        assertNull(error(login.getWindow().getDecorView(), R.id.EmailforLoginInputLayout));
        assertEquals("Votre mot de pass doit comporter au moins six caractères.", error(login.getWindow().getDecorView(), R.id.passwordforLoginInputLayout));

        logIn(login, "login.user@example.com", "faux123");
        // A wrong password opens a dialog titled "Erreur de connexion", and no user is signed in
        // afterwards.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Erreur de connexion"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Veuillez vérifier votre adresse e-mail et votre mot de pass"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The phone turns before the refusal comes back.
        logIn(login, "login.user@example.com", "faux123");
        // The old instance is destroyed by the recreate, so the test fetches the new one before
        // typing again.
        turnBeforeTheReply(screen);
        login = screen.get();

        logIn(login, "login.user@example.com", "secret1");
        // A correct log-in finishes the screen, starts MainActivity and remembers the account.
        waitFor(login::isFinishing);
        assertEquals("login.user@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestSupport.rememberedAccounts(login).contains("login.user@example.com=/=secret1"));
    }

    @Test
    public void forgottenPasswordFromTheLoginScreenAndFromSettings() {
        TestSupport.signIn("forgot.user@example.com", "Pharmacien", false);
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.EmailforLoginEditText)).setText("forgot.user@example.com");
        login.findViewById(R.id.forgetPasswordButton).performClick();
        // Robolectric does not launch the started activity, so the test replays the intent
        // LoginActivity sent into a real ForgetPasswordActivity, keeping its extras.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        ActivityController<ForgetPasswordActivity> screen = Robolectric.buildActivity(ForgetPasswordActivity.class, request).setup();
        ForgetPasswordActivity reset = screen.get();
        fill(reset.getWindow().getDecorView(), R.id.forgetPasswrordInputLayout, "forgot.user");
        reset.findViewById(R.id.forgetPasswordButton).performClick();
        // "forgot.user" has no domain and fails the pattern, so no request is sent.
        assertEquals("Veuillez saisir une adresse e-mail valide.", error(reset.getWindow().getDecorView(), R.id.forgetPasswrordInputLayout));
        // The phone turns before the refusal of an unknown email comes back.
        fill(reset.getWindow().getDecorView(), R.id.forgetPasswrordInputLayout, "inconnu@example.com");
        reset.findViewById(R.id.forgetPasswordButton).performClick();
        turnBeforeTheReply(screen);
        reset = screen.get();
        // The calling activity is set on the recreated instance, so success skips the toast and
        // leaves the confirmation to LoginActivity.
        shadowOf(reset).setCallingActivity(new ComponentName(login, LoginActivity.class));
        fill(reset.getWindow().getDecorView(), R.id.forgetPasswrordInputLayout, "forgot.user@example.com");
        reset.findViewById(R.id.forgetPasswordButton).performClick();
        waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // The result is delivered to the login screen by hand, with the same request intent, as
        // the system would deliver it.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> texts(login.getWindow().getDecorView()).contains("Un message sera envoyé avec d'autres instructions"));
        // After the confirmation, the login email field is emptied.
        assertEquals("", text(login, R.id.EmailforLoginEditText));

        // In this second part a user is signed in, and the settings entry opens the reset screen
        // with that user's address already filled in.
        TestSupport.signIn("forgot.settings@example.com", "Pharmacien", false);
        SettingsPrefActivity settings = Robolectric.buildActivity(SettingsPrefActivity.class).setup().get();
        SettingsPrefActivity.MainPreferenceFragment prefs = fragment(settings, SettingsPrefActivity.MainPreferenceFragment.class);
        prefs.findPreference(settings.getString(R.string.key_oublie_mot_de_passe)).performClick();
        ForgetPasswordActivity fromSettings = next(settings, ForgetPasswordActivity.class);
        assertEquals("forgot.settings@example.com", text(fromSettings, R.id.forgetPasswrordEditText));
        fromSettings.findViewById(R.id.forgetPasswordButton).performClick();
        waitFor(fromSettings::isFinishing);
        assertEquals("Un message sera envoyé avec d'autres instructions", ShadowToast.getTextOfLatestToast());
    }

    /** Turns the phone while a reply is on its way: the destroyed screen shows no dialog. */
    private static void turnBeforeTheReply(ActivityController<?> screen) {
        // The latest dialog is remembered, the activity is recreated, and queued main-thread work
        // is drained. If the same dialog object is still the latest afterwards, no dialog was
        // opened for the pending reply.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Only a fragment whose view exists and is shown counts, because a pager can keep other pages
     * attached. The helper polls until one matches and returns the first match.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Supplier<T> find = () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) return type.cast(f);
            }
            return null;
        };
        waitFor(() -> find.get() != null);
        return find.get();
    }

    /**
     * The ids given are those of TextInputLayouts, and the text is set on the EditText inside each
     * one.
     */
    private static void fill(View root, int layoutId, String value) {
        ((TextInputLayout) root.findViewById(layoutId)).getEditText().setText(value);
    }

    /**
     * Returns null when the layout has no error set, and the error text otherwise.
     */
    private static String error(View root, int layoutId) {
        CharSequence error = ((TextInputLayout) root.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }
}
