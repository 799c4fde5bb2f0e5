package com.evrevan.app.scan.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.evrevan.stubs.camera.CardCamera;

/**
 * Shows the camera's preview surface over the whole view and starts and stops the camera with the
 * screen.
 */
public class CameraSourcePreview extends ViewGroup {
    private CardCamera mCamera;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new SurfaceView(context));
    }

    public void start(CardCamera camera) {
        mCamera = camera;
        mCamera.start();
    }

    public void stop() {
        if (mCamera != null) mCamera.stop();
    }

    public void release() {
        stop();
        mCamera = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
