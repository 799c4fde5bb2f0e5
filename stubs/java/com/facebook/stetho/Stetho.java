// Stand-in for Facebook Stetho (not served): the debug bridge is not started.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
    }
}
