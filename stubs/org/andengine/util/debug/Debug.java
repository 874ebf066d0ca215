// Stand-in for AndEngine: debug logging through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
    private static final String mTAG = "AndEngine";

    public static void d(String pMessage) {
        Log.d(mTAG, pMessage);
    }
}
