// Stand-in for Play services measurement's event-holder interpreter value (outside library, not served here).
package com.google.android.gms.internal.measurement;

public class k3_2 implements n_2 {
    public final events.EventHolder holder;

    public k3_2(events.EventHolder holder) {
        this.holder = holder;
    }
}
