// Stand-in for Play services' auth-service binder interface (outside library, not served here).
package com.google.android.gms.internal.auth;

import android.os.IInterface;

public interface O_2 extends IInterface {
}
