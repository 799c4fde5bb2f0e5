// Stand-in for Cloud Firestore's FieldValue: the field delete and array union/remove sentinels.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public final class FieldValue {
    final List<Object> elements;
    final boolean union;

    private FieldValue(List<Object> elements, boolean union) {
        this.elements = elements;
        this.union = union;
    }

    public static FieldValue delete() {
        return new FieldValue(null, false);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Arrays.asList(elements), true);
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(Arrays.asList(elements), false);
    }
}
