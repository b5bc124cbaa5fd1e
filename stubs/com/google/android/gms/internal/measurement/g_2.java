// Stand-in for Play services measurement's numeric interpreter value (outside library, not served here).
package com.google.android.gms.internal.measurement;

public class g_2 implements n_2 {
    public final Double X;

    public g_2(Double X) {
        this.X = X;
    }
}
