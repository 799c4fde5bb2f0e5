/*
 * Runs a camera text recognizer over the preview and scans each frame's text for a 12-digit
 * insured number. Every batch of detected blocks is joined into one newline-separated string. That
 * string is handed to the UI thread, where it is drawn on the overlay and searched. The first
 * match is returned as the result, and the activity finishes. The preview is started, stopped and
 * released in step with onResume, onPause and onDestroy. Any exit without a match keeps the
 * CANCELED result set at creation.
 */
package com.evrevan.app.scan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import com.evrevan.app.database.models.ListNoire;
import com.evrevan.app.databinding.OcrCaptureBinding;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a Chifa card with the camera (auto-focus from the "AutoFocus" extra) until the recognised
 * text holds a 12-digit insured number, then returns it as N_ASSURE with CommonStatusCodes.SUCCESS.
 * Leaving before that returns CommonStatusCodes.CANCELED.
 */
public class OcrCaptureActivity extends AppCompatActivity {
    private static final String TAG = "OcrCaptureActivity";
    public static final String AUTO_FOCUS = "AutoFocus";

    private static final int N_ASSURE_LENGTH = 12;
    /** Digits on one line, possibly in groups separated by spaces ("12 3456 7890 12"). */
    private static final Pattern DIGITS_RUN = Pattern.compile("[0-9]+(?: +[0-9]+)*");

    private OcrCaptureBinding mBinding;
    private CameraSource mCameraSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = OcrCaptureBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        TextRecognizer textRecognizer = new TextRecognizer.Builder(this).build();
        textRecognizer.setProcessor(new Detector.Processor<TextBlock>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<TextBlock> detections) {
                SparseArray<TextBlock> blocks = detections.getDetectedItems();
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < blocks.size(); i++) {
                    text.append(blocks.valueAt(i).getValue()).append('\n');
                }
                // The detector delivers results off the main thread, while the overlay and the
                // activity result must be touched on the UI thread.
                runOnUiThread(() -> onTextRecognised(text.toString()));
            }
        });
        mCameraSource = new CameraSource.Builder(this, textRecognizer)
                .setAutoFocusEnabled(getIntent().getBooleanExtra(AUTO_FOCUS, false))
                .build();
        // Set up front so that back, rotation or a camera failure all report CANCELED; only a
        // match in onTextRecognised replaces it with SUCCESS.
        setResult(CommonStatusCodes.CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A failed start is only logged: the screen stays open with no preview and no
            // detections.
            mBinding.preview.start(mCameraSource);
        } catch (IOException e) {
            Log.e(TAG, "Unable to start camera source.", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.preview.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.preview.release();
    }

    private void onTextRecognised(String text) {
        // Frames already queued can still arrive after finish(), so this check stops a second
        // result or a second finish.
        if (isFinishing()) return;
        mBinding.graphicOverlay.setText(text);
        String nAssure = findNAssure(text);
        if (nAssure != null) {
            Intent data = new Intent();
            data.putExtra(ListNoire.N_ASSURE, nAssure);
            setResult(CommonStatusCodes.SUCCESS, data);
            finish();
        }
    }

    /** The first 12-digit insured number in the text read on a card, or null. */
    public static String findNAssure(String text) {
        // Each run is matched whole and greedy, e.g. "N 1234 5678 9012" gives "1234 5678 9012" and
        // returns "123456789012", while an 8-digit or 13-digit run is skipped and never cut down
        // to 12.
        Matcher run = DIGITS_RUN.matcher(text);
        while (run.find()) {
            String digits = run.group().replace(" ", "");
            if (digits.length() == N_ASSURE_LENGTH) return digits;
        }
        return null;
    }
}
