/*
 * Hosts one SurfaceView that fills the view and starts a CameraSource on it once two things have
 * happened: start() has supplied a source and the surface has been created. Whichever comes last
 * triggers startIfReady. stop() halts the camera but keeps the source, so it can be started again.
 * release() frees the source and forgets it.
 */
package com.evrevan.app.scan.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows the camera's preview surface over the whole view; the camera starts once both the screen
 * asked for it and the surface is there.
 */
public class CameraSourcePreview extends ViewGroup implements SurfaceHolder.Callback {
    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView mSurfaceView;
    private CameraSource mCameraSource;
    /**
     * True only between surfaceCreated and surfaceDestroyed; CameraSource.start needs a live
     * holder.
     */
    private boolean mSurfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView);
    }

    public void start(CameraSource cameraSource) throws IOException {
        mCameraSource = cameraSource;
        // If the surface does not exist yet, this only stores the source, and surfaceCreated
        // starts it later.
        startIfReady();
    }

    public void stop() {
        // The source is kept so a later start() or surfaceCreated can start it again.
        if (mCameraSource != null) mCameraSource.stop();
    }

    public void release() {
        if (mCameraSource != null) {
            mCameraSource.release();
            // Nulling makes later stop/release calls no-ops and keeps startIfReady from reusing a
            // released source.
            mCameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        if (mCameraSource != null && mSurfaceAvailable) mCameraSource.start(mSurfaceView.getHolder());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; stopping the camera itself is left to stop().
        mSurfaceAvailable = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Layout bounds arrive in parent coordinates, so the width and height are rebuilt from
            // them and each child covers the whole view from 0,0.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
