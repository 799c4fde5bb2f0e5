// Stand-in for the device camera + text recognizer: hands the text "seen" on a card to the capture screen.
package com.evrevan.stubs.camera;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A run or a test puts a card's text in front of the camera with show(text); a started camera
 * hands each text, on the main thread, to its listener, as a recognizer does for each frame.
 */
public final class CardCamera {

    public interface TextListener {
        void onTextRecognised(String text);
    }

    private static final Queue<String> TEXTS = new ConcurrentLinkedQueue<>();
    private static volatile CardCamera sStarted;

    private final boolean mAutoFocus;
    private final boolean mUseFlash;
    private final TextListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public CardCamera(boolean autoFocus, boolean useFlash, TextListener listener) {
        mAutoFocus = autoFocus;
        mUseFlash = useFlash;
        mListener = listener;
    }

    /** Puts the text of a card in front of the camera; a started camera reads it at once. */
    public static void show(String text) {
        TEXTS.add(text);
        CardCamera camera = sStarted;
        if (camera != null) camera.deliver();
    }

    /** The camera last started and not stopped, or null. */
    public static CardCamera started() {
        return sStarted;
    }

    public boolean isAutoFocus() {
        return mAutoFocus;
    }

    public boolean isUseFlash() {
        return mUseFlash;
    }

    public void start() {
        sStarted = this;
        deliver();
    }

    public void stop() {
        if (sStarted == this) sStarted = null;
    }

    private void deliver() {
        mHandler.post(() -> {
            String text;
            while (sStarted == this && (text = TEXTS.poll()) != null) {
                mListener.onTextRecognised(text);
            }
        });
    }
}
