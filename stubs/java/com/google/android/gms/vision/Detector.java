// Stand-in for Mobile Vision's Detector (com.google.android.gms.vision), which no registry serves:
// it turns each frame of a started CameraSource into detections and hands them to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    /** Receives the detections of each frame, on the camera's frame thread. */
    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> mItems;

        Detections(SparseArray<T> items) {
            mItems = items;
        }

        public SparseArray<T> getDetectedItems() {
            return mItems;
        }
    }

    private volatile Processor<T> mProcessor;

    public void setProcessor(Processor<T> processor) {
        mProcessor = processor;
    }

    /** What this detector finds in one frame; the stand-in camera's frame is the text in front of it. */
    protected abstract SparseArray<T> detect(String frame);

    void receiveFrame(String frame) {
        Processor<T> processor = mProcessor;
        if (processor != null) processor.receiveDetections(new Detections<>(detect(frame)));
    }

    /**
     * Package-private here, so only CameraSource.release reaches it; Mobile Vision's
     * Detector.release is public.
     */
    void release() {
        Processor<T> processor = mProcessor;
        mProcessor = null;
        if (processor != null) processor.release();
    }
}
