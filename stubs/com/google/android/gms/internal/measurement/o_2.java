// Stand-in for Play services measurement's callable interpreter rule (outside library, not served here).
package com.google.android.gms.internal.measurement;

import java.util.List;

public abstract class o_2 {
    public abstract n_2 a(messages.MessageChannel scope, List<?> args);
}
