package com.evrevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.evrevan.stubs.keystore.AndroidKeyStoreStandIn;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import java.util.function.BooleanSupplier;

/** What the tests share: the device's keystore, this machine's desktop, waiting for replies, reading screens. */
final class TestSupport {

    private TestSupport() {
    }

    static void installDevice() {
        AndroidKeyStoreStandIn.install();
    }

    /** The settings MainActivity copies from User/<uid>, pointing at the desktop stand-in. */
    static void pointAtDesktop(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("ip", "127.0.0.1").putString("localIP", "127.0.0.1")
                .putString("desktopVersion", "7.10").putString("desktopAccessToken", "desktop-stub-token")
                .putString("access", "local").commit();
    }

    /**
     * Creates and signs in an account whose User/<uid> record points at the desktop stand-in, as
     * the desktop's configuration would have written it. A paid account gets the paid claim,
     * which only a test sets.
     */
    static FirebaseUser signIn(String email, String profession, boolean paid) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        Task<AuthResult> task = auth.createUserWithEmailAndPassword(email, "secret1");
        waitFor(task::isComplete);
        FirebaseUser user = auth.getCurrentUser();
        Map<String, Object> record = new HashMap<>();
        record.put("ip", "127.0.0.1");
        record.put("localIP", "127.0.0.1");
        record.put("desktopVersion", "7.10");
        record.put("desktopAccessToken", "desktop-stub-token");
        record.put("access", "local");
        record.put("firstName", "Amina");
        record.put("lastName", "Benali");
        record.put("profession", profession);
        FirebaseDatabase.getInstance().getReference("User").child(user.getUid()).setValue(record);
        if (paid) {
            user.setClaim("dataAccessLimit", System.currentTimeMillis() + 90L * 24 * 3600 * 1000);
        }
        return user;
    }

    /** The accounts remembered on the device, as "email=/=password". */
    static Set<String> rememberedAccounts(Context context) {
        try {
            MasterKey masterKey = new MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
            return EncryptedSharedPreferences.create(context, context.getString(R.string.preference_file_key), masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
                    .getStringSet(context.getString(R.string.key_accounts), new HashSet<>());
        } catch (GeneralSecurityException | IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in a pharmacist and starts the main screen. */
    static MainActivity startMain(String email, boolean paid) {
        signIn(email, "Pharmacien", paid);
        return startMain().get();
    }

    /** The main screen of the signed-in user, once it has copied User/<uid> into the settings. */
    static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main.get());
        waitFor(() -> prefs.getString("primaryAccountUid", null) != null && prefs.getString("ip", null) != null);
        return main;
    }

    /** Types the e-mail and password on the login screen and presses the button. */
    static void logIn(Activity login, String email, String password) {
        ((TextView) login.findViewById(R.id.EmailforLoginEditText)).setText(email);
        ((TextView) login.findViewById(R.id.passwordforLoginEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    /** Picks a drawer item and returns the screen it puts in the container. */
    static Fragment openDrawerItem(MainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Runs the main looper until the condition holds (desktop replies arrive on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the Realtime Database holds at a path. */
    static DataSnapshot dbSnapshot(String path) {
        DataSnapshot[] result = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** Lets the desktop's pending replies land (and their screens take them) before going on. */
    static void settle() {
        for (int i = 0; i < 3; i++) {
            waitFor(() -> HttpHelper.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        }
    }

    /** Types into the screen's search dialog, confirms, and lets the reply land. */
    static void search(Activity screen, String text) {
        shadowOf(screen).clickMenuItem(R.id.action_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.text_input)).getEditText().setText(text);
        dialog.findViewById(R.id.ok_btn).performClick();
        settle();
    }

    /** Starts, as Android would, the activity that {@code from} asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of one view of the screen. */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A row of a list as laid out on the screen, scrolled to. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row as the list would draw it, without scrolling to it. */
    static View bound(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts a user sees on the screen, one a line. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
