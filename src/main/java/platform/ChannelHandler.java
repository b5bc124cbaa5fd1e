/*
 * Dispatches system chrome method calls to the FeatureHost parsers for the owning host. Only a
 * handler of type 0 handles calls, and any other type reports notImplemented. Each known method
 * casts its arguments to the shape its parser takes. A NoSuchFieldException or JSONException from
 * a parser becomes an error result carrying the exception message.
 */
package platform;

import app.host.FeatureHost;
import channel.Call;
import channel.CallHandler;
import channel.CallResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelHandler implements CallHandler {
    public final FeatureHost owner;
    public final int type;

    public ChannelHandler(FeatureHost owner, int type) { this.owner = owner; this.type = type; }

    @Override public void onMethodCall(Call call, CallResult result) {
        // Text input (3) and platform views (6) handle nothing.
        if (type != 0) {
            result.notImplemented();
            return;
        }
        try {
            switch (call.method) {
                case "SystemChrome.setEnabledSystemUIOverlays":
                    FeatureHost.parseSystemOverlays(owner, (JSONArray) call.arguments);
                    break;
                case "SystemChrome.setEnabledSystemUIMode":
                    FeatureHost.parseSystemUiMode(owner, (String) call.arguments);
                    break;
                case "SystemChrome.setSystemUIOverlayStyle":
                    FeatureHost.parseSystemBarStyle(owner, (JSONObject) call.arguments);
                    break;
                default:
                    result.notImplemented();
                    return;
            }
            // This is reached only after one of the three known cases breaks out of the switch,
            // because the default case returns before it.
            result.success(null);
        } catch (NoSuchFieldException | JSONException e) {
            result.error("error", e.getMessage(), null);
        }
    }
}
