// Stand-in for Mobile Vision's text recogniser, which no registry serves: the stand-in camera's
// frame is already text, which it hands on as blocks (lines up to an empty line).
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

public final class TextRecognizer extends Detector<TextBlock> {

    private TextRecognizer() {
    }

    @Override
    protected SparseArray<TextBlock> detect(String frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        for (String block : frame.split("\n\\s*\n")) {
            if (!block.trim().isEmpty()) blocks.append(blocks.size(), new TextBlock(block.trim()));
        }
        return blocks;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
