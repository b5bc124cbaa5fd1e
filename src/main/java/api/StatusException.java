/*
 * A checked exception that carries a Status; its message is the code, then ": ", then the status
 * message or nothing.
 */
package api;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.statusCode + ": " + (status.statusMessage == null ? "" : status.statusMessage));
        this.status = status;
    }
}
