// Stand-in for a multi-role handler of Flutter/Media3 (outside library, not served here).
package androidx.lifecycle;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import channel.Call;
import channel.CallHandler;
import channel.CallResult;
import java.util.HashMap;
import java.util.Map;

public class G_2 implements CallHandler {
    public Object Y;
    public final int type;

    public G_2(Object Y, int type) {
        this.Y = Y;
        this.type = type;
    }

    @Override
    public void onMethodCall(Call call, CallResult result) {
        // Unlike Flutter's process-text channel, which also handles ProcessText.processTextAction,
        // this stub answers only the query.
        if (type != 4 || !"ProcessText.queryTextActions".equals(call.method)) {
            result.notImplemented();
            return;
        }
        PackageManager pm = (PackageManager) ((app.host.FeatureHost) Y).primary;
        Map<String, String> actions = new HashMap<>();
        for (ResolveInfo ri : pm.queryIntentActivities(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)) {
            actions.put(ri.activityInfo.name, ri.loadLabel(pm).toString());
        }
        result.success(actions);
    }
}
