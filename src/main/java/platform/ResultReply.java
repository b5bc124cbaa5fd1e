/*
 * Records a channel call's outcome in public fields instead of forwarding it, and kind names the
 * callback that ran last. Each callback sets only its own fields, so values from an earlier call
 * stay in place.
 */
package platform;

import channel.CallResult;

public class ResultReply implements CallResult {
    public String kind;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    @Override public void success(Object result) {
        kind = "success";
        value = result;
    }

    @Override public void error(String code, String message, Object details) {
        kind = "error";
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
    }

    @Override public void notImplemented() {
        kind = "notImplemented";
    }
}
