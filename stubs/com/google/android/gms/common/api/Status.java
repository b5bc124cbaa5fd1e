// Stand-in for Play services' API status value (outside library, not served here).
package com.google.android.gms.common.api;

public class Status {
    public final int statusCode;
    public final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
