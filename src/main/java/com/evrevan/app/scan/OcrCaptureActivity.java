package com.evrevan.app.scan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evrevan.app.database.models.ListNoire;
import com.evrevan.app.databinding.OcrCaptureBinding;
import com.evrevan.stubs.camera.CardCamera;
import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a Chifa card with the camera ("AutoFocus" and "UseFlash" extras) until the recognised text
 * holds a 12-digit insured number, then returns it as N_ASSURE with CommonStatusCodes.SUCCESS.
 * Leaving before that returns CommonStatusCodes.CANCELED.
 */
public class OcrCaptureActivity extends AppCompatActivity {
    public static final String AUTO_FOCUS = "AutoFocus";
    public static final String USE_FLASH = "UseFlash";

    private static final int N_ASSURE_LENGTH = 12;
    /**
     * A group of digits as the card prints them; O, o, I and l are common misreadings of 0 and 1
     * and count as digits in a group that holds at least one real digit.
     */
    private static final Pattern DIGITS_GROUP = Pattern.compile("[OoIl]*[0-9][0-9OoIl]*");
    /** Groups on one line separated by spaces or dashes. */
    private static final Pattern DIGITS_RUN = Pattern.compile("[OoIl]*[0-9][0-9OoIl]*(?:[ \\t-]+[OoIl]*[0-9][0-9OoIl]*)*");

    private OcrCaptureBinding mBinding;
    private CardCamera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = OcrCaptureBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mCamera = new CardCamera(getIntent().getBooleanExtra(AUTO_FOCUS, false),
                getIntent().getBooleanExtra(USE_FLASH, false), this::onTextRecognised);
        setResult(CommonStatusCodes.CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.preview.start(mCamera);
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

    /**
     * The insured number in the text read on a card, or null. Digits may be printed in groups
     * ("12 3456 7890 12"). A run of groups holding exactly 12 digits is taken first; otherwise the
     * first whole consecutive groups of a longer run that make 12 digits.
     */
    public static String findNAssure(String text) {
        if (text == null) return null;
        List<List<String>> runs = new ArrayList<>();
        for (String line : text.split("\n")) {
            Matcher run = DIGITS_RUN.matcher(line);
            while (run.find()) {
                List<String> groups = new ArrayList<>();
                Matcher group = DIGITS_GROUP.matcher(run.group());
                while (group.find()) {
                    groups.add(group.group().replace('O', '0').replace('o', '0').replace('I', '1').replace('l', '1'));
                }
                runs.add(groups);
            }
        }
        for (List<String> groups : runs) {
            String digits = join(groups, 0, groups.size());
            if (digits.length() == N_ASSURE_LENGTH) return digits;
        }
        for (List<String> groups : runs) {
            for (int start = 0; start < groups.size(); start++) {
                for (int end = start + 1; end <= groups.size(); end++) {
                    String digits = join(groups, start, end);
                    if (digits.length() == N_ASSURE_LENGTH) return digits;
                    if (digits.length() > N_ASSURE_LENGTH) break;
                }
            }
        }
        return null;
    }

    private static String join(List<String> groups, int start, int end) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) digits.append(groups.get(i));
        return digits.toString();
    }
}
