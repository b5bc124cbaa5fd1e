/*
 * Robolectric tests drive FeatureHost through many constructor forms, each giving it a different
 * job, such as channel replies, span offsets, emoji input, key unwrapping, layout records and
 * SDK-gated providers. The tests read its state straight from the public primary and secondary
 * fields. Tests that lower SDK_INT through the sdk helper set it back to 35 before asserting.
 */
package app.host;

import static app.host.FeatureHost.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.graphics.Typeface;
import android.os.*;
import android.text.method.*;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.*;
import androidx.camera.core.impl.p_2;
import androidx.lifecycle.G_2;
import channel.*;
import com.google.android.gms.internal.measurement.*;
import java.io.File;
import java.nio.ByteBuffer;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import javax.crypto.*;
import javax.crypto.spec.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.*;
import platform.*;
import providers.LazyProvider;
import recycler.*;

@RunWith(RobolectricTestRunner.class)
public class FeatureHostTest {
    Context ctx = RuntimeEnvironment.getApplication();
    PackageManager pm = ctx.getPackageManager();

    /**
     * The reply is captured in a one-slot array, since a lambda cannot assign a local. It is read
     * as soon as onBinaryMessage returns, so a later reply, or a reply with null bytes, gives
     * null.
     */
    static String send(MessageHandler h, String json) {
        var out = new String[1];
        h.onBinaryMessage(ByteBuffer.wrap(json.getBytes()), b -> out[0] = b == null ? null : UTF_8.decode(b).toString());
        return out[0];
    }
    static void sdk(int n) { ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", n); }
    static int logs(String tag) { return ShadowLog.getLogsForTag(tag).size(); }
    static FeatureHost fh(Object a, Object b) { return new FeatureHost(a, 0, b); }
    static void eq(Object want, Object got) { assertEquals(want, got); }
    static void ok(boolean b) { assertTrue(b); }

    @Test public void channels() {
        var ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo(); ri.activityInfo.name = "A"; ri.nonLocalizedLabel = "L";
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), ri);
        var bus = new embedding.DartBridge(); new FeatureHost(bus, pm); new FeatureHost(bus, 0);
        var pt = bus.getMessageHandler("flutter/processtext"); var pf = bus.getMessageHandler("flutter/platform");
        // A handled call replies with a one-element JSON array around its result: first the {A: L}
        // map built from the seeded ResolveInfo, then null for the mode change.
        eq("[{\"A\":\"L\"}][null]", send(pt, "{method:'ProcessText.queryTextActions'}") + send(pf, "{method:'SystemChrome.setEnabledSystemUIMode',args:'SystemUiMode.immersive'}"));
        // An unknown method gets no reply bytes on either channel, so each send yields null and
        // the pair reads nullnull.
        eq("nullnull", send(pt, "{method:x}") + send(pf, "{method:x}"));
    }

    @Test public void parse() throws Exception {
        var h = new FeatureHost(0);
        eq("[TOP_OVERLAYS, BOTTOM_OVERLAYS]IMMERSIVE_STICKY", "" + parseSystemOverlays(h, new JSONArray("['SystemUiOverlay.top','SystemUiOverlay.bottom']")) + parseSystemUiMode(h, "SystemUiMode.immersiveSticky"));
        eq(new ui.SystemBarStyle(-1, Brightness.DARK, null, null, null, null, null),
                parseSystemBarStyle(h, new JSONObject("{statusBarColor:-1,statusBarIconBrightness:'Brightness.dark',systemNavigationBarColor:null}")));
        assertThrows(NoSuchFieldException.class, () -> parseSystemUiMode(h, "x"));
        eq(Map.of("text", "hi", "selectionBase", 0, "selectionExtent", 2, "composingBase", -1, "composingExtent", -1), buildEditingState("hi", 0, 2, -1, -1));
    }

    @Test public void spans() {
        var h = new FeatureHost(0, false); h.offsetForAddition(0, 1); assertNull(h.primary);
        var a = new SpanItem(4); var c = new SpanItem(6); h.secondary = new ArrayList<>(List.of(a, new SpanItem(5), c));
        h.ensureCapacity(3); var s = (int[]) h.primary; s[5] = 1; s[6] = 2;
        // Inserting 2 at 5 moves s[5] and s[6] to s[7] and s[8] and fills the gap with -1. Items
        // at 5 and 6 go to 7 and 8, and a at 4 stays. An insert at 50 changes nothing.
        h.offsetForAddition(5, 2); h.offsetForAddition(50, 1);
        eq("-1-11248", "" + s[5] + s[6] + s[7] + s[8] + a.position + c.position); h.offsetForRemoval(5, 3);
        // Removing 3 at 5 drops positions 5 to 7. The item at 7 leaves secondary, c goes from 8 to
        // 5, s[8] moves to s[5] and the freed slots read -1.
        eq("2-1-1-15" + List.of(a, c), "" + s[5] + s[6] + s[7] + s[10] + c.position + h.secondary);
        // A request for 30 swaps in a new 44-slot array, so primary is read again rather than
        // through s.
        h.ensureCapacity(30); eq(44, ((int[]) h.primary).length);
    }

    @Test public void emoji() {
        var et = new EditText(ctx); var h = new FeatureHost(et);
        var w = h.wrapInputConnection(new BaseInputConnection(et, true), null); var d = DigitsKeyListener.getInstance();
        // An already wrapped connection comes back as is, and null stays null. DigitsKeyListener
        // is returned unchanged, while TextKeyListener gets an EmojiKeyListener.
        ok(w == h.wrapInputConnection(w, null) && h.wrapInputConnection(null, null) == null && h.wrapKeyListener(d) == d
                && h.wrapKeyListener(TextKeyListener.getInstance()) instanceof emoji.EmojiKeyListener);
        var m = compat.EmojiManager.get(); var tw = ((app.measurement.EmojiHelperImpl) ((utilities.EmojiHelper) h.secondary).impl).textWatcher;
        // Setting text while the manager's load state is 0 registers the watcher's init callback
        // with the manager.
        m.loadState = 0; et.setText("a"); m.loadState = 3; eq(Set.of(tw.initCallback), m.initCallbacks);
        // Disabling turns the watcher off and unregisters that callback.
        h.setEnabled(false); ok(!tw.enabled && m.initCallbacks.isEmpty());
        h.readStyleAttributes(Robolectric.buildAttributeSet().addAttribute(app.main.R.attr.emojiCompatEnabled, "false").build(), 0);
        ok(!tw.enabled); assertThrows(NullPointerException.class, () -> new FeatureHost((EditText) null));
    }

    @Test public void rsaKey() throws Exception {
        devicekeystore.DeviceKeyStore.install(); var ks = KeyStore.getInstance("AndroidKeyStore");
        var alias = "app.main.FlutterSecureStoragePluginKey"; ks.load(null); ks.deleteEntry(alias);
        var locale = Locale.getDefault(); var h = new FeatureHost(ctx, 14); var key = ks.getKey(alias, null);
        new FeatureHost(ctx, 14); ok(locale == Locale.getDefault() && key == ks.getKey(alias, null));
        var c = Cipher.getInstance("RSA/ECB/PKCS1Padding"); c.init(Cipher.WRAP_MODE, ks.getCertificate(alias).getPublicKey());
        var aes = new SecretKeySpec(new byte[16], "AES"); eq(aes, h.unwrapKey(c.wrap(aes)));
        eq("No key found under alias: x", assertThrows(Exception.class, () -> new FeatureHost("x", 14, ctx).unwrapKey(null)).getMessage());
    }

    @Test public void font() {
        var cb = new p_2(); var lp = Looper.getMainLooper(); var h = fh(cb, new Handler(lp)); var l = shadowOf(lp);
        // deliverResult posts to the main-looper handler, so the callback sees nothing until the
        // looper is idled.
        h.deliverResult(new fonts.FontResult(Typeface.DEFAULT, 0)); assertNull(cb.Z); l.idle(); assertSame(Typeface.DEFAULT, cb.Z);
        // A null typeface takes the failure path, passing its reason -3 to
        // onTypefaceRequestFailed.
        h.deliverResult(new fonts.FontResult(null, -3)); l.idle(); eq(-3, cb.Z);
    }

    @Test public void records() {
        var h = new FeatureHost(23); var map = (arrays.KeyedArrayMap) h.primary;
        var x = new Holder(); var i = new support.HolderInfo(); h.addToPostLayout(x, i);
        // Step 4 was never added, so it pops null. Step 8 returns the post-layout info, after
        // which the map holds no record.
        ok(h.popFromLayoutStep(x, 4) == null && i == h.popFromLayoutStep(x, 8) && map.size() == 0);
        h.addToPostLayout(x, i); ((InfoRecord) map.valueAt(0)).flags |= 3;
        // Flags become 8 | 3 = 11; clearing the disappeared flag takes off bit 1, leaving 10.
        h.clearDisappearedFlag(x); eq(10, ((InfoRecord) map.valueAt(0)).flags);
        assertThrows(IllegalArgumentException.class, () -> h.popFromLayoutStep(x, 2));
        var longs = (arrays.LongArrayMap) h.secondary; longs.put(7L, x); h.removeViewHolder(x);
        // Removal marks the holder's slot in the long map DELETED and sets garbage rather than
        // compacting, and it also drops the holder's record.
        ok(longs.values[0] == arrays.LongArrayMap.DELETED && longs.garbage && map.size() == 0);
    }

    @Test public void keys() {
        var p = new p_2(); var h = new FeatureHost(p); var r = new ResultReply(); var call = new Call("getKeyboardState", null);
        h.onMethodCall(call, r); eq(Map.of(), r.value); var kr = new keyboard.KeyboardResponder();
        kr.pressedKeys.put(1L, 2L); p.Y = new input.KeyEventHandler(new keyboard.KeyResponder[] {kr});
        h.onMethodCall(call, r); eq(Map.of(1L, 2L), h.primary);
        h.onMethodCall(new Call("x", null), r); eq("notImplemented", r.kind);
    }

    @Test public void provide() {
        assertSame(ctx, ((transport.CreationContext) new FeatureHost(new contexts.ContextHolder(ctx), 6, new utilities.EmojiHelper(new EditText(ctx))).get()).applicationContext);
        var s1 = new strategies.Strategy() {};
        var h25 = new FeatureHost(new LazyProvider(() -> s1), 25, new LazyProvider(() -> new strategies.Strategy() {}));
        var p1 = new services.PlatformService() {}; var p2 = new services.PlatformService() {};
        var h0 = fh(new LazyProvider(() -> p1), new LazyProvider(() -> p2));
        var got = new ArrayList<>(List.of(h25.get(), h0.get()));
        // Samples each host at several SDK levels, so got reads [h25@35, h0@35, h25@30, h0@23,
        // h25@22] before the 22 entry, a LegacyStrategy, is removed.
        sdk(30); got.add(h25.get()); sdk(23); got.add(h0.get()); sdk(22); got.add(h25.get()); sdk(35);
        ok(got.remove(4) instanceof strategies.LegacyStrategy && got.get(0) == h25.get() && got.get(0) != s1);
        // So h25 gives the second provider's strategy at 35, the same instance on every call, and
        // s1 at 30. h0 gives p2 at 35 and p1 at 23.
        eq(List.of(got.get(0), p2, s1, p1), got);
    }

    @Test public void basic() {
        var ch = new messages.MessageChannel(null, "chan", JsonCodec.INSTANCE, null, 0); var got = new ArrayList<>();
        MessageReceiver rc = (m, reply) -> { got.add(m); reply.reply("pong"); };
        // 'ping' arrives decoded and the reply comes back JSON-encoded. send runs before got is
        // read because the concatenation evaluates left to right.
        eq("\"pong\"[ping]", send(new FeatureHost(ch, rc, 0, false), "'ping'") + got);
        rc = (m, reply) -> { throw new IllegalStateException(); };
        // A receiver that throws sends no reply and logs once under the channel's tag.
        assertNull(send(new FeatureHost(ch, rc, 0, false), "1")); eq(1, logs("BasicMessageChannel#chan"));
    }

    @Test public void marker() {
        var dir = ctx.getCacheDir(); var h = fh("crash_marker", new files.FileStore(dir));
        h.createMarker(); h.createMarker(); ok(new File(dir, "crash_marker").exists());
        fh("m", new files.FileStore(new File(dir, "none"))).createMarker(); eq(1, logs("FirebaseCrashlytics"));
    }

    @Test public void list() {
        var ses = Executors.newSingleThreadScheduledExecutor();
        var f = ses.schedule(() -> {}, 1, TimeUnit.HOURS); var g = ses.schedule(() -> {}, 1, TimeUnit.HOURS); ses.shutdownNow();
        var got = new ArrayList<List>(); consumers.ListConsumer lc = got::add; var in = List.of("a");
        fh(lc, f).onSuccess(in); fh(lc, g).onFailure(null);
        // Success hands the consumer an equal copy of the list and failure an empty one, and both
        // callbacks leave their future cancelled.
        ok(in.equals(got.get(0)) && in != got.get(0) && got.get(1).isEmpty() && f.isCancelled() && g.isCancelled());
    }

    static o_2 rule(String key, n_2 result) {
        return new o_2() {
            @Override public n_2 a(messages.MessageChannel scope, List<?> args) {
                ((c_2) ((k3_2) args.get(0)).holder.event).params.put(key, 1);
                return result;
            }
        };
    }

    @Test public void filters() {
        var h = new FeatureHost(0); var f = (TreeMap<Integer, o_2>) h.primary;
        f.put(1, rule("a", new g_2(1.0))); f.put(2, rule("b", new g_2(2.0))); f.put(3, rule("c", null));
        ((TreeMap) h.secondary).put(1, rule("e", new g_2(2.0)));
        var holder = new events.EventHolder(new c_2("e", 1, new HashMap<>())); h.evaluate(null, holder);
        // The event ends marked by primary rule 1, which returns 1.0, and by the secondary rule.
        // Primary rules 2 and 3 leave no mark.
        eq(Set.of("a", "e"), ((c_2) holder.event).params.keySet());
    }

    @Test public void reports() {
        var rm = new crash.ReportManager(); var cc = new crash.CrashController(rm, new crash.CrashExecutors(Runnable::run));
        rm.pendingReports.addAll(List.of("s", "old"));
        ok(fh("s", new crash.CrashTask(cc, true)).then(new settings.AppSettings()).isSuccessful());
        // With true, only session s is sent and kept as the last session. With false, the last
        // session id is cleared and old is sent after s.
        eq("s[s]", rm.lastSessionId + rm.sentReports); fh("s", new crash.CrashTask(cc, false)).then(new settings.AppSettings());
        eq("null[s, old]", rm.lastSessionId + rm.sentReports); assertNull(fh("s", null).then(null).getResult());
    }

    @Test public void registrars() {
        var si = new ServiceInfo(); si.packageName = ctx.getPackageName(); si.name = getClass().getName(); si.metaData = new Bundle();
        var reg = "com.google.firebase.components.ComponentRegistrar";
        si.metaData.putString("com.google.firebase.components:Foo", reg); si.metaData.putString("other", reg);
        shadowOf(pm).addOrUpdateService(si);
        // Only the metadata key carrying the component prefix counts, giving Foo; the key named
        // other is skipped.
        eq(List.of(new registrars.RegistrarEntry("Foo", 1)), fh(ctx, new discovery.ServiceRef(getClass())).discoverRegistrars());
        eq(List.of(), fh(ctx, new discovery.ServiceRef(Object.class)).discoverRegistrars());
    }

    @Test public void ble() {
        var seen = new ArrayList<>(); var mapped = new RuntimeException(); var other = new Error();
        var rel = new LazyProvider(() -> null);
        var h = fh(rel, new operations.BleOperation() {
            public void run(emitters.Emitter e, shared.SharedProvider r) throws Throwable {
                seen.add(r);
                if (seen.size() > 1) throw seen.size() == 2 ? new DeadObjectException() : other;
            }
            public Throwable mapException(DeadObjectException e) { return mapped; }
        });
        for (int i = 0; i < 3; i++) h.subscribe(new emitters.Emitter(new reactive.StreamObserver() {
            public void onNext(Object o) {}
            public void onError(Throwable e) { seen.add(e); }
            public void onComplete() {}
        }));
        // Run 1 adds rel. Run 2 adds rel and throws DeadObjectException, which mapException turns
        // into mapped. Run 3 adds rel, making 4 entries, so other is reported as thrown. Both
        // errors are logged.
        eq(List.of(rel, rel, mapped, rel, other), seen); eq(2, logs("BleOperation"));
    }

    @Test public void stylus() {
        var imm = ctx.getSystemService(InputMethodManager.class); var v = new View(ctx); var old = new View(ctx);
        v.setAutoHandwritingEnabled(true); old.setAutoHandwritingEnabled(true); new FeatureHost(v, imm, new G_2(null, 0));
        // At 32 the host leaves automatic handwriting on, while at 35 it turned it off; SDK_INT is
        // reset to 35 before checking.
        sdk(32); new FeatureHost(old, imm, new G_2(null, 0)); sdk(35);
        ok(!v.isAutoHandwritingEnabled() && old.isAutoHandwritingEnabled());
    }
}
