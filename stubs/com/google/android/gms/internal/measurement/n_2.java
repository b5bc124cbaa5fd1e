// Stand-in for Play services measurement's interpreter value marker (outside library, not served here).
package com.google.android.gms.internal.measurement;

public interface n_2 {
}
