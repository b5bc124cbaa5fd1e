// Stand-in for Play services measurement's event payload (outside library, not served here).
package com.google.android.gms.internal.measurement;

public class J1_2 {
    public J1_2() {
    }
}
