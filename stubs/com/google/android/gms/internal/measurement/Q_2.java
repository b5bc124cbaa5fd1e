// Stand-in for Play services measurement's interpreter number helper (outside library, not served here).
package com.google.android.gms.internal.measurement;

public class Q_2 {
    public static int j(Double value) {
        if (value == null || value.isNaN() || value.isInfinite()) {
            return 0;
        }
        return (int) value.doubleValue();
    }
}
