// Stand-in for Mobile Vision's CameraSource, the device's camera, which can't be had here: a run or
// a test puts a card's text in front of it with show(text), and a started camera hands each text,
// as one frame on its own frame thread, to its detector.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraSource {
    private static final Queue<String> SHOWN = new ConcurrentLinkedQueue<>();
    private static volatile CameraSource sStarted;

    private final Detector<?> mDetector;
    private ExecutorService mFrames;

    private CameraSource(Detector<?> detector) {
        mDetector = detector;
    }

    /** Puts the text of a card in front of the camera: the started camera, or the next one, sees it. */
    public static void show(String text) {
        SHOWN.add(text);
        CameraSource camera = sStarted;
        if (camera != null) camera.deliver();
    }

    /**
     * The holder is ignored and no preview is drawn; the real CameraSource opens the camera and
     * shows its preview on that surface.
     */
    public synchronized void start(SurfaceHolder surfaceHolder) throws IOException {
        if (mFrames != null) return;
        mFrames = Executors.newSingleThreadExecutor();
        sStarted = this;
        deliver();
    }

    public synchronized void stop() {
        if (sStarted == this) sStarted = null;
        if (mFrames != null) mFrames.shutdown();
        mFrames = null;
    }

    /** Stops the camera and releases its detector. */
    public void release() {
        stop();
        mDetector.release();
    }

    private synchronized void deliver() {
        if (mFrames == null) return;
        mFrames.execute(() -> {
            String text;
            while (sStarted == this && (text = SHOWN.poll()) != null) {
                mDetector.receiveFrame(text);
            }
        });
    }

    public static class Builder {
        private final Detector<?> mDetector;

        public Builder(Context context, Detector<?> detector) {
            mDetector = detector;
        }

        /** The stand-in's frames are always in focus. */
        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(mDetector);
        }
    }
}
