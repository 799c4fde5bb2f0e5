// Stand-in for Mobile Vision's TextBlock: one block of text recognised in a frame.
package com.google.android.gms.vision.text;

/**
 * Only the value is kept; Mobile Vision's block also gives its lines and bounding box.
 */
public class TextBlock {
    private final String mValue;

    TextBlock(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
