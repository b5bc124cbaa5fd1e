// Stand-in for a Play services auth class read only for its initialisation (outside library, not served here).
package com.google.android.gms.internal.auth;

public class G_2 {
    public static final Object d = new Object();
}
