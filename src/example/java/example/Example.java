/*
 * Builds a FeatureHost, TsDemuxer, DispatchWrapper, DelegatingCallback, DynamicRangeHandler and
 * ValueFetchTask with literal inputs, calls them in sequence and prints each result, so the run is
 * read from console output rather than checked by assertions. The steps share no state except the
 * ConfigStore, which is filled before the fetch task reads from it.
 */
package example;

import app.camera.DispatchWrapper;
import app.camera.session.DelegatingCallback;
import app.device.wrapper.DynamicRangeHandler;
import app.host.FeatureHost;
import app.measurement.AppController;
import app.measurement.AppInfo;
import app.measurement.ConfigFlags;
import app.measurement.ConfigStore;
import app.measurement.ServiceComponent;
import app.measurement.ValueFetchTask;
import config.ConfigSource;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import media.ByteReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stacktrace.StackTraceTrimmer;
import store.ValueState;
import tracking.ActivityFlag;
import ts.TsDemuxer;

// Runs a few roles of each class on the Android host (Robolectric) and prints what comes back.
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * The single test method runs every step in order; an exception at any step ends the run and
     * skips the steps after it.
     */
    @Test
    public void run() throws Exception {
        FeatureHost any = new FeatureHost(0);
        System.out.println("parseSystemUiMode: " + FeatureHost.parseSystemUiMode(any, "SystemUiMode.immersiveSticky"));
        System.out.println("buildEditingState: " + FeatureHost.buildEditingState("hi", 0, 2, -1, -1));

        TsDemuxer demuxer = new TsDemuxer(0);
        ByteReader pat = new ByteReader();
        // These bytes are given to the reader held under key 0; the printed check then reads the
        // demuxer's reader map at 0x100 and its remaining count.
        byte[] bytes = {0x00, (byte) 0xB0, 0x11, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x00, (byte) 0xE0, 0x10, 0x00, 0x01, (byte) 0xE1, 0x00};
        pat.wrap(bytes.length, bytes);
        demuxer.readers.get(0).reader.consume(pat);
        System.out.println("PAT consume: PMT reader at 0x100 = " + (demuxer.readers.get(0x100) != null) + ", remaining PMTs " + demuxer.remainingPmtCount);

        StackTraceElement[] frames = new StackTraceElement[1500];
        // The array holds 1500 copies of one frame, and the trimmer returns its input unchanged,
        // so the printed length comes from DispatchWrapper alone.
        Arrays.fill(frames, new StackTraceElement("C", "m", "C.java", 1));
        StackTraceTrimmer keepAll = elements -> elements;
        System.out.println("trim 1500 frames: " + new DispatchWrapper(new StackTraceTrimmer[] {keepAll}).trim(frames).length + " frames");
        DispatchWrapper flags = new DispatchWrapper(3);
        ((ActivityFlag) flags.getFirst()).setActive(true);
        System.out.println("anyActive: " + flags.anyActive());

        ConfigSource source = () -> Collections.singletonMap("a", 1);
        // ConfigSnapshot copies the map it receives, so the printed values form a separate map
        // from the source's singleton.
        System.out.println("config snapshot: " + new DelegatingCallback(source, 0).createSnapshot().values);

        DynamicRangeHandler cell = new DynamicRangeHandler(11);
        cell.updateState(new ValueState("v1", 1));
        // The second update carries a higher version than the first; the printed value shows which
        // state the handler kept.
        cell.updateState(new ValueState("v2", 2));
        System.out.println("state after versions 1, 2: " + ((ValueState) cell.currentState()).value);

        ConfigStore store = new ConfigStore();
        // The key is stored under the same app id that AppInfo carries below, so a lookup for
        // "app1" finds "true" instead of the default "false".
        store.put("app1", ConfigFlags.FETCH_FLAG.key, "true");
        AtomicReference<Object> ref = new AtomicReference<>();
        // The controller gets no log here, so its logger() returns null.
        new ValueFetchTask(new AppController(new ServiceComponent(store, new AppInfo("app1")), null), ref, 0).run();
        System.out.println("fetch flag: " + ref.get());
    }
}
