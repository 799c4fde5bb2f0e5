package com.evrevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrevan.stubs.keystore.AndroidKeyStoreStandIn;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** What the tests share: the device's keystore, this machine's desktop, waiting for replies. */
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

    /** Starts, as Android would, the activity that {@code from} asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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
