/*
 * Robolectric tests of FeatureHost in several roles: RTSP session message listener, MPEG-PS
 * timestamp search, transport stream PAT reader, track lookup for chunk output, and HLS playlist
 * parser factory. The fields build one RTSP session whose requests are written as text into out.
 * The helpers build options, SDP and media entries and drain the sent text between steps. The
 * prepare test instead drives a loader wrapper of the same RTSP period.
 */
package app.host;

import static org.junit.Assert.*;

import android.net.Uri;
import androidx.camera.core.impl.j0_2;
import androidx.camera.core.impl.p_2;
import androidx.lifecycle.G_2;
import collect.*;
import extractor.*;
import hls.DefaultParserFactory;
import java.io.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import playlist.*;
import rtsp.*;
import session.SessionHeader;
import source.SampleBuffer;
import ts.TsDemuxer;
import tsreader.PmtSection;

@RunWith(RobolectricTestRunner.class)
public class FeatureHostMediaTest {
    /**
     * Equals Long.MIN_VALUE + 1; compared against durations and results where the code reports no
     * value.
     */
    static final long U = -9223372036854775807L;
    Uri u = Uri.parse("rtsp://localhost:8554/cam");
    RtspSource src = new RtspSource();
    RtspPeriod p = new RtspPeriod(MediaUtil.createHandler(null), null, new G_2(src, 0));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    RtspSession s = new RtspSession(u, new p_2(p), new p_2(p), new MessageSender(out));
    FeatureHost h = s.messageListener;

    /**
     * Returns everything written since the last call and clears the buffer, so each assertion sees
     * only the newest request.
     */
    String sent() { String r = out.toString(); out.reset(); return r; }
    /**
     * Media entry with RTP payload type 96 and the given encoding; the control attribute is added
     * only when one is passed.
     */
    MediaEntry e(String enc, String... c) { return new MediaEntry("v", new RtpMap(96, enc, 0), c.length > 0 ? Map.of("control", c[0]) : Map.of()); }
    j0_2 sdp(String r, MediaEntry... m) { return new j0_2(new HeaderSet(Map.of()), 0, new SdpInfo(Map.of("range", r), List.of(m))); }
    /**
     * Message of the IOException the session reported to its info listener.
     */
    String err() { return ((IOException) s.sessionInfoListener.Z).getMessage(); }
    /**
     * Advances the main looper clock by sec seconds and runs every task that falls due.
     */
    void idle(int sec) { ShadowLooper.idleMainLooper(sec, TimeUnit.SECONDS); }
    p_2 opts(Integer... m) { return new p_2(FixedList.copyOf(List.of(m))); }
    static InputStream in(String s) { return new ByteArrayInputStream(s.getBytes()); }
    /**
     * Reader over the whole array, with its limit set to the array length.
     */
    static ByteReader rd(byte[] b) { ByteReader r = new ByteReader(); r.wrap(b.length, b); return r; }

    /**
     * Walks the full RTSP handshake. OPTIONS leads to DESCRIBE, and the X-FOO entry is dropped,
     * leaving two loaders. Range 0-10 gives a seekable 10 s timeline. Each SETUP response advances
     * the sequence and carries session id 12345678, and PLAY starts at npt 0.000 and moves the
     * state to 2.
     */
    @Test public void rtsp() {
        s.start();
        h.onOptionsResponse(opts(4, 2));
        assertTrue(sent().contains("DESCRIBE " + u + " "));
        h.onDescribeResponse(sdp("npt=0-10", e("h264", "trackID=1"), e("X-FOO"), e("opus", "trackID=2")));
        Uri t = Uri.parse(u + "/trackID=1"), t2 = Uri.parse(u + "/trackID=2");
        assertTrue(p.loaderWrappers.size() == 2 && p.loaderWrappers.get(0).loading);
        assertTrue(sent().startsWith("SETUP " + t + " RTSP/1.0\r\nCSeq: 2\r\nTransport"));
        TimelineSnapshot tl = src.timeline;
        assertTrue(tl.durationUs == 10_000_000 && tl.seekable && !tl.live && !tl.placeholder && s.hasUpdatedTimeline);
        G_2 setup = new G_2(new SessionHeader("12345678", 60000), 0);
        h.onSetupResponse(setup);
        assertEquals(1, s.state);
        assertTrue(sent().startsWith("SETUP " + t2 + " RTSP/1.0\r\nCSeq: 3\r\nSession: 12345678"));
        h.onSetupResponse(setup);
        assertTrue(sent().matches("PLAY " + u + " RTSP/1.0\r\nCSeq: 4(?s).*npt=0.000-.*"));
        h.onPlayResponse(new FeatureHost(new SessionTiming(0, 10000), new ListBuilder().add(new TrackTiming(1000, 5, t)).add(new TrackTiming(0, 0, t2)).build()));
        assertEquals(2, s.state);
        // The first track's timing (timestamp 1000, sequence 5) is handed to its demuxer.
        PayloadState ps = p.loaderWrappers.get(0).loadInfo.demuxer.payloadState;
        assertEquals(List.of(1000L, 5), List.of(ps.firstTimestamp, ps.firstSequenceNumber));
        // With the 60000 session timeout, nothing is sent at 29 s and an OPTIONS keep-alive goes
        // out at 30 s. Its response then triggers no further request.
        idle(29);
        assertEquals("", sent());
        idle(1);
        assertTrue(sent().startsWith("OPTIONS "));
        h.onOptionsResponse(opts(2));
        assertEquals("", sent());
        // A pause response with a pending seek of 5 s returns to state 1 and sends a request
        // ranged from npt 5.000.
        s.pendingSeekPositionUs = 5_000_000;
        h.onPauseResponse();
        assertTrue(s.state == 1 && !s.pausePending && sent().contains("Range: npt=5.000-"));
    }

    /**
     * SETUP and PLAY responses before start() throw IllegalStateException. Options containing only
     * 4 report that DESCRIBE is unsupported, while an empty list still sends DESCRIBE. A bad
     * range, or only unplayable tracks, yields the listed errors. An open-ended range gives a live
     * timeline with duration U.
     */
    @Test public void rtspErrors() {
        assertThrows(IllegalStateException.class, () -> h.onSetupResponse(new G_2(null, 0)));
        s.start();
        assertThrows(IllegalStateException.class, () -> h.onPlayResponse(null));
        h.onOptionsResponse(opts(4));
        assertEquals("DESCRIBE not supported.", err());
        h.onOptionsResponse(opts());
        assertTrue(sent().contains("DESCRIBE "));
        h.onDescribeResponse(sdp("npt=abc", e("H264")));
        assertEquals("SDP format error.", err());
        h.onDescribeResponse(sdp("npt=0-", e("X-FOO")));
        assertEquals("No playable track.", err());
        h.onDescribeResponse(sdp("npt=5-", e("H264")));
        assertTrue(src.timeline.live && src.timeline.durationUs == U);
    }

    /**
     * Builds three 22-byte packs at offsets 2, 24 and 46, each a pack header with clock reference
     * v followed by a short PES packet. v runs 90000 to 270000, which is 1 to 3 s on the 90 kHz
     * clock.
     */
    @Test public void psSearch() {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(new byte[2]);
        for (long v = 90000; v <= 270000; v += 90000) {
            b.writeBytes(new byte[]{0, 0, 1, (byte) 0xBA, 0x44, (byte) (v >> 20),
                    (byte) (4 | (v >> 15 & 0x1F) << 3 | (v >> 13 & 3)), (byte) (v >> 5), (byte) (4 | (v & 0x1F) << 3), 1, 0, 0, 3,
                    (byte) 0xF8, 0, 0, 1, (byte) 0xE0, 0, 2, 9, 9});
        }
        FeatureHost f = new FeatureHost(new TimeAdjuster(TimeAdjuster.NO_OFFSET));
        // Each row is target µs, expected result type, timestamp and byte position. A target
        // before the first pack gives type -1 at 1 s. Targets past the last pack give type -2 at 3
        // s.
        for (long[] w : new long[][]{{500_000, -1, 1_000_000, 2}, {2_050_000, 0, U, 28},
                {2_500_000, 0, U, 28}, {10_000_000, -2, 3_000_000, 68}}) {
            InputSource in = new InputSource(b.toByteArray());
            in.position = 2;
            SearchResult r = f.searchForTimestamp(in, w[0]);
            assertArrayEquals(w, new long[]{w[0], r.type, r.timestamp, r.bytePosition});
        }
        // Thirty zero bytes contain no pack start, so nothing is found. onSeekFinished then
        // empties the secondary reader.
        assertSame(SearchResult.NO_RESULT, f.searchForTimestamp(new InputSource(new byte[30]), 0));
        f.onSeekFinished();
        assertEquals(0, ((ByteReader) f.secondary).limit);
    }

    /**
     * In mode 0 one section creates a PMT reader at PID 0x100 and removes the PAT reader. In mode
     * 2 the PAT reader stays. Sections with byte 0 or 1 changed add nothing, and feeding the valid
     * section twice adds just one PMT reader.
     */
    @Test public void pat() {
        byte[] t = {0, (byte) 0xB0, 0x11, 0, 1, (byte) 0xC1, 0, 0, 0, 0, (byte) 0xE0, 0x10, 0, 1, (byte) 0xE1, 0};
        TsDemuxer d = new TsDemuxer(0);
        ((FeatureHost) d.readers.get(0).reader).consume(rd(t));
        assertEquals(0x100, ((PmtSection) d.readers.get(0x100).reader).pid);
        assertTrue(d.remainingPmtCount == 1 && d.readers.get(0) == null);
        d = new TsDemuxer(2);
        FeatureHost pat = (FeatureHost) d.readers.get(0).reader;
        for (int i = 0; i < 2; i++) {
            byte[] x = t.clone();
            x[i] = 1;
            pat.consume(rd(x));
        }
        assertEquals(1, d.readers.size());
        pat.consume(rd(t));
        pat.consume(rd(t));
        assertTrue(d.readers.size() == 2 && d.remainingPmtCount == 1);
    }

    /**
     * Types 1 and 2 map to the buffers at the same positions. An unknown type gets a discarding
     * sink and logs a warning under BaseMediaChunkOutput.
     */
    @Test public void tracks() {
        SampleBuffer v = new SampleBuffer();
        FeatureHost o = new FeatureHost(new int[]{1, 2}, 30, new SampleBuffer[]{new SampleBuffer(), v});
        assertSame(v, o.trackForType(2));
        assertTrue(o.trackForType(3) instanceof DiscardingTrackSink);
        assertEquals("Unmatched track of type: 3", ShadowLog.getLogsForTag("BaseMediaChunkOutput").get(0).msg);
    }

    /**
     * Posting the playback task before any track receives data leaves the period unprepared. After
     * sample data arrives, the period becomes prepared only once the posted task runs on the
     * looper.
     */
    @Test public void prepare() {
        LoaderWrapper w = new LoaderWrapper(p, new MediaTrack(new HeaderSet(Map.of()), e("H264"), u), 0, null);
        p.loaderWrappers.add(w);
        w.output.postPlaybackTask();
        idle(0);
        assertFalse(p.prepared);
        w.output.track(7, 1).sampleData(rd(new byte[3]), 3);
        w.output.postPlaybackTask();
        assertFalse(p.prepared);
        idle(0);
        assertTrue(p.prepared);
    }

    /**
     * The list [1] keeps only the second variant, resolved against the playlist's base URI. An
     * empty list keeps all three. The loader variant parses a one-segment media playlist, and
     * input without the header line throws IOException.
     */
    @Test public void hls() throws IOException {
        Uri m = Uri.parse("http://h/x/m");
        String mv = "#EXTM3U\n#EXT-X-STREAM-INF:\na\n#EXT-X-STREAM-INF:\nb\n#EXT-X-STREAM-INF:\nc\n";
        FeatureHost f = new FeatureHost(new DefaultParserFactory(), 32, List.of(1));
        assertEquals(List.of(Uri.parse("http://h/x/b")), ((MultivariantPlaylist) f.createMediaSource().parse(m, in(mv))).variants);
        Object mp = f.createMediaSourceWithLoader(MultivariantPlaylist.EMPTY, null).parse(m, in("#EXTM3U\n#EXTINF:4,\ns\n"));
        assertEquals(1, ((MediaPlaylist) mp).segments.size());
        f = new FeatureHost(new DefaultParserFactory(), 32, List.of());
        assertEquals(3, ((MultivariantPlaylist) f.createMediaSource().parse(m, in(mv))).variants.size());
        parsing.DocumentParser d = f.createMediaSource();
        assertThrows(IOException.class, () -> d.parse(m, in("a\n")));
    }
}
