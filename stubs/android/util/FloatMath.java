// Stand-in for android.util.FloatMath, which Android removed in API 23 (the SDK here is 35).
package android.util;

public final class FloatMath {
    public static float sqrt(float pValue) {
        return (float) Math.sqrt(pValue);
    }
}
