/*
 * Bundles many unrelated jobs into one class: each constructor sets a type code and fills two
 * untyped slots, primary and secondary, and most methods cast those slots to what their own job
 * expects. The jobs include span-index bookkeeping for list positions, emoji support for an
 * EditText, RTSP response handling, timestamp search in an MPEG program stream,
 * program-association parsing for a transport stream demuxer, an Android keystore RSA key that
 * unwraps AES keys, message channel handling, and component registrar discovery. A method is meant
 * only for an instance built by the constructor that fills the slots it casts.
 */
package app.host;

import utilities.Helpers;
import utilities.EmojiHelper;

import messages.MessageBus;

import registry.Registry;

import support.SdpParseException;

import taskutil.TaskUtils;

import text.CaseUtils;

import media.TimeAdjuster;
import media.MediaUtil;

import keyboard.KeyResponder;

import app.measurement.EmojiHelperImpl;

import messaging.Reply;

import events.EventHolder;

import ts.SectionConsumer;
import ts.PsUtil;
import ts.ScrReader;

import tasks.Continuation;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.camera.core.impl.j0_2;
import androidx.lifecycle.G_2;

import playlist.ParserFactory;

import platform.Brightness;
import platform.UiMode;
import platform.Overlay;

import channel.CallHandler;
import channel.StandardCodec;

import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.o_2;

import rtsp.TrackTiming;
import rtsp.SdpInfo;
import rtsp.KeepAliveTask;
import rtsp.RtspSession;
import rtsp.LoaderWrapper;

import recycler.Holder;
import recycler.SpanItem;
import recycler.InfoRecord;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

import ui.SystemBarStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import extractor.TimestampSeeker;
import extractor.ExtractorSink;

import reactive.EmitterSource;

import collect.FixedList;
import collect.ArrayBackedList;

/**
 * Each interface method reads primary and secondary with hard casts, so it works only on an
 * instance from the constructor that stored matching objects there.
 */
public class FeatureHost implements TimestampSeeker, SectionConsumer, futures.ResultCallback, ParserFactory,
        inject.InstanceProvider, channel.MessageHandler, CallHandler, Continuation, ExtractorSink,
        listeners.Listener, EmitterSource {
    /**
     * Holds the first object of the instance's job, for example an int[] span table, a
     * KeyedArrayMap, a keystore alias String, a TimeAdjuster or a message channel, depending on
     * the constructor.
     */
    public Object primary;
    /**
     * Holds the second object of the job, such as the RTSP session, a TreeMap, an EmojiHelper or a
     * Context; some constructors leave it null.
     */
    public Object secondary;
    public static Registry sharedRegistry;
    /**
     * Fixed at construction; within this class only get() reads it, treating 6 and 25 specially
     * and every other value alike.
     */
    public final int type;


    /**
     * Stores both arguments, then gives the controller's Y field a ChannelHandler built around
     * this instance with mode 6.
     */
    public FeatureHost(embedding.DartBridge binaryMessenger, androidx.camera.core.impl.p_2 platformViewsController) {
        this.type = 15;
        this.primary = binaryMessenger;
        this.secondary = platformViewsController;
        platformViewsController.Y = new platform.ChannelHandler(this, 6);
    }

    /**
     * The argument order is swapped on storage: messageChannel goes to secondary and
     * receiver to primary.
     */
    public FeatureHost(Object messageChannel, Object receiver, int type, boolean unused) {
        // onBinaryMessage depends on this layout: it casts secondary to the message channel and
        // primary to the receiver.
        this.type = type;
        this.secondary = messageChannel;
        this.primary = receiver;
    }

    /**
     * Type 23 builds the two maps used by popFromLayoutStep, clearDisappearedFlag,
     * removeViewHolder and addToPostLayout; any other type gets the two TreeMaps that evaluate
     * iterates in ascending key order.
     */
    public FeatureHost(int type) {
        this.type = type;
        switch (type) {
            case 23:
                this.primary = new arrays.KeyedArrayMap();
                this.secondary = new arrays.LongArrayMap();
                return;
            default:
                this.primary = new TreeMap<>();
                this.secondary = new TreeMap<>();
                return;
        }
    }

    /**
     * Leaves both slots null; ensureCapacity creates an int[] when primary is null, and the offset
     * methods return early while it is.
     */
    public FeatureHost(int type, boolean unused) {
        this.type = type;
    }

    /**
     * onMethodCall replies with the map in primary; starting with an empty HashMap gives an empty
     * reply before any keyboard state is read.
     */
    public FeatureHost(androidx.camera.core.impl.p_2 keyboardChannel) {
        this.type = 7;
        this.secondary = keyboardChannel;
        this.primary = new HashMap<>();
    }

    /**
     * On Android 13 and later the view is prepared before it is stored; the holder's Y field then
     * points back at this instance.
     */
    public FeatureHost(View view, InputMethodManager inputMethodManager, G_2 holder) {
        this.type = 24;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            views.ViewHelper.prepare(view);
        }
        this.secondary = view;
        this.primary = inputMethodManager;
        holder.Y = this;
    }

    /**
     * Type 14 makes sure an RSA key pair exists under the app's alias, creating one when missing;
     * any other type stores only the context in primary.
     */
    public FeatureHost(Context context, int type) {
        try {
            this.type = type;
            switch (type) {
                case 14:
                    // Has to come before getKeyAlias, which builds the alias from this context's
                    // package name; setLocale reads it too.
                    this.secondary = context;
                    String keyAlias = getKeyAlias();
                    this.primary = keyAlias;
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    // A key is generated only when the alias is absent, so later constructions
                    // reuse the stored pair.
                    if (keyStore.getKey(keyAlias, null) == null) {
                        Locale currentLocale = Locale.getDefault();
                        try {
                            // Key generation is done under an English locale
                            setLocale(Locale.ENGLISH);
                            Calendar notBefore = Calendar.getInstance();
                            Calendar notAfter = Calendar.getInstance();
                            // The certificate stays valid for 25 years from now.
                            notAfter.add(Calendar.YEAR, 25);
                            // The returned pair is not kept; the keystore holds it under the alias
                            // from buildKeySpec, and unwrapKey loads it back by that alias.
                            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                            keyPairGenerator.initialize(buildKeySpec(notBefore, notAfter));
                            keyPairGenerator.generateKeyPair();
                        } finally {
                            setLocale(currentLocale);
                        }
                    }
                    return;
                default:
                    this.primary = context;
                    this.secondary = null;
                    return;
            }
        } catch (Throwable thrown) {
            // Any failure, checked ones included, propagates unchanged because sneakyThrow throws
            // its argument itself.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * onPlayResponse receives an instance built this way, reading primary as the SessionTiming and
     * secondary as the FixedList copy of per-track timings.
     */
    public FeatureHost(rtsp.SessionTiming timing, ArrayBackedList trackTimings) {
        this.type = 20;
        this.primary = timing;
        this.secondary = FixedList.copyOf(trackTimings);
    }

    /**
     * readStyleAttributes, setEnabled, wrapInputConnection and wrapKeyListener all expect this
     * EditText and EmojiHelper pairing.
     */
    public FeatureHost(EditText editText) {
        this.type = 29;
        this.primary = editText;
        this.secondary = new EmojiHelper(editText);
    }

    /**
     * searchForTimestamp converts SCR values through the TimeAdjuster and scans with the
     * ByteReader; onSeekFinished empties that reader.
     */
    public FeatureHost(TimeAdjuster timeAdjuster) {
        this.type = 1;
        this.primary = timeAdjuster;
        this.secondary = new media.ByteReader();
    }

    /**
     * The channel object is not kept: only the package manager goes into primary, secondary stays
     * null, and the channel remains reachable through the handler it was given.
     */
    public FeatureHost(MessageBus binaryMessenger, PackageManager packageManager) {
        this.type = 9;
        G_2 handler = new G_2(this, 4);
        this.primary = packageManager;
        new messages.MessageChannel(binaryMessenger, "flutter/processtext", StandardCodec.INSTANCE, null, 19).setHandler(handler);
    }

    /**
     * Type 10 listens on the text input channel with ChannelHandler mode 3; any other type listens
     * on the platform channel with mode 0; both use the JSON codec.
     */
    public FeatureHost(MessageBus binaryMessenger, int type) {
        this.type = type;
        switch (type) {
            case 10:
                platform.ChannelHandler textInputHandler = new platform.ChannelHandler(this, 3);
                messages.MessageChannel textInputChannel = new messages.MessageChannel(binaryMessenger, "flutter/textinput", channel.JsonCodec.INSTANCE, null, 19);
                this.primary = textInputChannel;
                textInputChannel.setHandler(textInputHandler);
                break;
            default:
                platform.ChannelHandler platformHandler = new platform.ChannelHandler(this, 0);
                messages.MessageChannel platformChannel = new messages.MessageChannel(binaryMessenger, "flutter/platform", channel.JsonCodec.INSTANCE, null, 19);
                this.primary = platformChannel;
                platformChannel.setHandler(platformHandler);
                break;
        }
    }

    /**
     * The RTSP response callbacks below cast secondary to this session; primary holds a handler
     * from MediaUtil.createHandler.
     */
    public FeatureHost(RtspSession client) {
        this.type = 18;
        this.secondary = client;
        this.primary = MediaUtil.createHandler(null);
    }

    /**
     * consume copies each 4-byte program entry into this reader's 4-byte array before unpacking
     * its bit fields.
     */
    public FeatureHost(ts.TsDemuxer demuxer) {
        this.type = 2;
        this.secondary = demuxer;
        this.primary = new media.BitReader(4, new byte[4]);
    }

    /**
     * Only top and bottom overlays pass into the result; any other value is dropped, and an
     * unknown string can make fromValue throw the declared NoSuchFieldException.
     */
    public static ArrayList parseSystemOverlays(FeatureHost featureHost, JSONArray json) throws NoSuchFieldException, JSONException {
        // Throws NullPointerException when featureHost is null; the instance is not used
        // otherwise.
        featureHost.getClass();
        ArrayList overlays = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            Overlay overlay = Overlay.fromValue(json.getString(i));
            switch (overlay) {
                case TOP_OVERLAYS:
                    overlays.add(Overlay.TOP_OVERLAYS);
                    break;
                case BOTTOM_OVERLAYS:
                    overlays.add(Overlay.BOTTOM_OVERLAYS);
                    break;
                default:
                    break;
            }
        }
        return overlays;
    }

    /**
     * Any parsed mode outside the four listed cases falls back to EDGE_TO_EDGE, the starting value
     * of mode.
     */
    public static UiMode parseSystemUiMode(FeatureHost featureHost, String value) throws NoSuchFieldException {
        featureHost.getClass();
        UiMode parsedMode = UiMode.fromValue(value);
        UiMode mode = UiMode.EDGE_TO_EDGE;
        switch (parsedMode) {
            case LEAN_BACK:
                mode = UiMode.LEAN_BACK;
                break;
            case IMMERSIVE:
                mode = UiMode.IMMERSIVE;
                break;
            case IMMERSIVE_STICKY:
                mode = UiMode.IMMERSIVE_STICKY;
                break;
            case EDGE_TO_EDGE:
                mode = UiMode.EDGE_TO_EDGE;
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * Each key is optional: org.json's isNull is true for both a missing key and a JSON null, so
     * either case yields a null style field, and {"statusBarColor":255} sets only the status bar
     * color.
     */
    public static SystemBarStyle parseSystemBarStyle(FeatureHost featureHost, JSONObject json) throws NoSuchFieldException, JSONException {
        featureHost.getClass();
        Integer statusBarColor = !json.isNull("statusBarColor") ? Integer.valueOf(json.getInt("statusBarColor")) : null;
        Brightness statusBarBrightness = !json.isNull("statusBarIconBrightness") ? Brightness.fromValue(json.getString("statusBarIconBrightness")) : null;
        Boolean statusBarContrastEnforced = !json.isNull("systemStatusBarContrastEnforced") ? Boolean.valueOf(json.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer navigationBarColor = !json.isNull("systemNavigationBarColor") ? Integer.valueOf(json.getInt("systemNavigationBarColor")) : null;
        Brightness navigationBarBrightness = !json.isNull("systemNavigationBarIconBrightness") ? Brightness.fromValue(json.getString("systemNavigationBarIconBrightness")) : null;
        Integer navigationBarDividerColor = !json.isNull("systemNavigationBarDividerColor") ? Integer.valueOf(json.getInt("systemNavigationBarDividerColor")) : null;
        Boolean navigationBarContrastEnforced = !json.isNull("systemNavigationBarContrastEnforced") ? Boolean.valueOf(json.getBoolean("systemNavigationBarContrastEnforced")) : null;
        return new SystemBarStyle(statusBarColor, statusBarBrightness, statusBarContrastEnforced, navigationBarColor, navigationBarBrightness, navigationBarDividerColor, navigationBarContrastEnforced);
    }

    /**
     * Besides the text, the selection and composing ranges are added through Helpers.putRange
     * under the key names passed to it.
     */
    public static HashMap buildEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap map = new HashMap<>();
        map.put("text", text);
        Helpers.putRange(selectionBase, map, "selectionBase", selectionExtent, "selectionExtent");
        Helpers.putRange(composingBase, map, "composingBase", composingExtent, "composingExtent");
        return map;
    }

    /**
     * Inserts itemCount unknown entries at positionStart: later entries move right and the last
     * itemCount fall off the end; for length 12, start 1 and count 2, indices 1 to 9 move to 3 to
     * 11 and indices 1 and 2 become -1.
     */
    public void offsetForAddition(int positionStart, int itemCount) {
        int[] spans = (int[]) this.primary;
        // Nothing moves when no table exists yet or the insertion starts at or past its end.
        if (spans != null && positionStart < spans.length) {
            int end = positionStart + itemCount;
            ensureCapacity(end);
            int[] current = (int[]) this.primary;
            System.arraycopy(current, positionStart, current, end, (current.length - positionStart) - itemCount);
            Arrays.fill((int[]) this.primary, positionStart, end, -1);
            List list = (ArrayList) this.secondary;
            if (list != null) {
                // Every SpanItem at or after positionStart moves up by itemCount, so an item at 5
                // becomes 7 after inserting 2 at 3.
                for (int index = list.size() - 1; index >= 0; index--) {
                    SpanItem item = (SpanItem) ((ArrayList) this.secondary).get(index);
                    int position = item.position;
                    if (position >= positionStart) {
                        item.position = position + itemCount;
                    }
                }
            }
        }
    }

    /**
     * Removing itemCount entries shifts later entries left and fills the freed tail with -1;
     * SpanItems inside the removed range are dropped, and later ones move down, so removing 3 at 2
     * deletes items at 2 to 4 and moves 7 to 4.
     */
    public void offsetForRemoval(int positionStart, int itemCount) {
        int[] spans = (int[]) this.primary;
        if (spans != null && positionStart < spans.length) {
            int end = positionStart + itemCount;
            ensureCapacity(end);
            int[] current = (int[]) this.primary;
            System.arraycopy(current, end, current, positionStart, (current.length - positionStart) - itemCount);
            int[] updated = (int[]) this.primary;
            Arrays.fill(updated, updated.length - itemCount, updated.length, -1);
            List list = (ArrayList) this.secondary;
            if (list != null) {
                // Walking backwards keeps remove(index) from shifting items that have not been
                // visited yet.
                for (int index = list.size() - 1; index >= 0; index--) {
                    SpanItem item = (SpanItem) ((ArrayList) this.secondary).get(index);
                    int position = item.position;
                    if (position >= positionStart) {
                        if (position < end) {
                            ((ArrayList) this.secondary).remove(index);
                        } else {
                            item.position = position - itemCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Guarantees index position fits: a new table gets max(position, 10) + 1 slots, so position 3
     * gives 11, and a full one doubles until it exceeds position, so 11 grows to 22 then 44 for
     * position 30; new slots read -1.
     */
    public void ensureCapacity(int position) {
        int[] spans = (int[]) this.primary;
        if (spans == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
        } else if (position >= spans.length) {
            int length;
            for (length = spans.length; length <= position; length *= 2) {}
            System.arraycopy(spans, 0, this.primary = new int[length], 0, spans.length);
            int[] grown = (int[]) this.primary;
            Arrays.fill(grown, spans.length, grown.length, -1);
        }
    }

    /**
     * A null connection stays null; any other connection is wrapped in an EmojiInputConnection
     * unless it already is one, so wrapping twice does not nest.
     */
    public emoji.EmojiInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiHelper helper = (EmojiHelper) this.secondary;
        if (inputConnection == null) {
            helper.getClass();
            inputConnection = null;
        } else {
            EmojiHelperImpl impl = (EmojiHelperImpl) helper.impl;
            impl.getClass();
            if (!(inputConnection instanceof emoji.EmojiInputConnection)) {
                inputConnection = new emoji.EmojiInputConnection(impl.editText, inputConnection, editorInfo);
            }
        }
        // After the branch the value is null or an EmojiInputConnection, so the cast holds.
        return (emoji.EmojiInputConnection) inputConnection;
    }

    /**
     * Builds session timing from the SDP range attribute, keeps media entries whose encoding is in
     * the list, starts a loader per track, then updates the source timeline; a malformed range or
     * an empty track list goes to sessionInfoListener.b0 and stops processing.
     */
    public void onDescribeResponse(j0_2 response) {
        rtsp.SessionTiming timing = rtsp.SessionTiming.DEFAULT;
        String range = ((SdpInfo) response.Z).attributes.get("range");
        RtspSession client = (RtspSession) this.secondary;
        if (range != null) {
            try {
                timing = rtsp.SessionTiming.parse(range);
            } catch (SdpParseException e) {
                client.sessionInfoListener.b0("SDP format error.", e);
                return;
            }
        }
        Uri uri = client.uri;
        collect.ListBuilder builder = new collect.ListBuilder();
        for (int i = 0; i < ((SdpInfo) response.Z).mediaDescriptions.size(); i++) {
            rtsp.MediaEntry mediaEntry = ((SdpInfo) response.Z).mediaDescriptions.get(i);
            // Upper-casing first means an encoding written as h264 still matches the H264 case.
            String encoding = CaseUtils.toUpperCase(mediaEntry.rtpMap.encoding);
            encoding.getClass();
            rtsp.MediaTrack track;
            switch (encoding) {
                case "MPEG4-GENERIC":
                case "L8":
                case "AC3":
                case "AMR":
                case "L16":
                case "VP8":
                case "VP9":
                case "H264":
                case "H265":
                case "OPUS":
                case "PCMA":
                case "PCMU":
                case "MP4A-LATM":
                case "AMR-WB":
                case "MP4V-ES":
                case "H263-1998":
                case "H263-2000":
                    track = new rtsp.MediaTrack((rtsp.HeaderSet) response.Y, mediaEntry, uri);
                    break;
                default:
                    track = null;
                    break;
            }
            // Entries with unlisted encodings produce no track and are skipped without an error.
            if (track != null) {
                builder.add(track);
            }
        }
        ArrayBackedList tracks = builder.build();
        if (tracks.isEmpty()) {
            client.sessionInfoListener.b0("No playable track.", null);
            return;
        }
        androidx.camera.core.impl.p_2 listener = client.sessionInfoListener;
        listener.getClass();
        for (int i = 0; i < tracks.size(); i++) {
            rtsp.RtspPeriod period = (rtsp.RtspPeriod) listener.Y;
            rtsp.MediaTrack track = (rtsp.MediaTrack) tracks.get(i);
            // The loop index becomes the wrapper's track index, so wrappers follow the order of
            // the playable tracks.
            LoaderWrapper wrapper = new LoaderWrapper(period, track, i, period.channelFactory);
            period.loaderWrappers.add(wrapper);
            wrapper.startLoading();
        }
        rtsp.RtspPeriod period = (rtsp.RtspPeriod) listener.Y;
        G_2 sourceListener = rtsp.RtspPeriod.sourceListener(period);
        sourceListener.getClass();
        long startTimeMs = timing.startTimeMs;
        long stopTimeMs = timing.stopTimeMs;
        // An unset stop time leaves duration unset and marks the source live and not seekable;
        // otherwise duration is the stop minus start span converted by msToUs, for example 60000
        // ms minus 0.
        long durationUs = stopTimeMs == -9223372036854775807L ? stopTimeMs : MediaUtil.msToUs(stopTimeMs - startTimeMs);
        rtsp.RtspSource mediaSource = (rtsp.RtspSource) sourceListener.Y;
        mediaSource.durationUs = durationUs;
        // -9223372036854775807L marks an unset time
        mediaSource.seekable = !(stopTimeMs == -9223372036854775807L);
        mediaSource.live = stopTimeMs == -9223372036854775807L;
        mediaSource.placeholder = false;
        mediaSource.refreshTimeline();
        // The flag is set before setupNextTrack continues the session with the next track.
        client.hasUpdatedTimeline = true;
        client.setupNextTrack();
    }

    /**
     * keepAliveTask is created in onPlayResponse, so OPTIONS responses that arrive once playback
     * has started do nothing here.
     */
    public void onOptionsResponse(androidx.camera.core.impl.p_2 response) {
        RtspSession client = (RtspSession) this.secondary;
        if (client.keepAliveTask != null) {
            return;
        }
        FixedList methods = (FixedList) response.Y;
        // An empty method list counts as allowing DESCRIBE; a non-empty list must contain code 2,
        // which the error text ties to DESCRIBE.
        if (!methods.isEmpty() && !methods.contains(2)) {
            client.sessionInfoListener.b0("DESCRIBE not supported.", null);
        } else {
            client.messageSender.sendDescribeRequest(client.uri, client.sessionId);
        }
    }

    /**
     * Points the search reader at the shared empty array, so no bytes peeked during the search
     * stay in it.
     */
    @Override
    public void onSeekFinished() {
        byte[] empty = MediaUtil.EMPTY_BYTES;
        media.ByteReader buffer = (media.ByteReader) this.secondary;
        buffer.getClass();
        buffer.wrap(empty.length, empty);
    }

    /**
     * Only valid in state 2, the state set by onPlayResponse; it returns to state 1, clears
     * pausePending, and restarts playback at any pending seek position converted to milliseconds.
     */
    public void onPauseResponse() {
        RtspSession client = (RtspSession) this.secondary;
        int state = client.state;
        media.Checks.checkState(state == 2);
        client.state = 1;
        client.pausePending = false;
        long pendingSeekPositionUs = client.pendingSeekPositionUs;
        if (pendingSeekPositionUs != -9223372036854775807L) {
            client.startPlayback(MediaUtil.usToMs(pendingSeekPositionUs));
        }
    }

    /**
     * response is an instance built from session timing and track timings; state must be 1 or 2
     * and becomes 2, and one keep-alive task is scheduled at half the session timeout, so a 60000
     * ms timeout gives 30000 ms.
     */
    public void onPlayResponse(FeatureHost response) {
        RtspSession client = (RtspSession) this.secondary;
        int state = client.state;
        media.Checks.checkState(state == 1 || state == 2);
        client.state = 2;
        if (client.keepAliveTask == null) {
            long intervalMs = client.sessionTimeoutMs / 2L;
            KeepAliveTask keepAliveTask = new KeepAliveTask(client, intervalMs);
            client.keepAliveTask = keepAliveTask;
            if (!keepAliveTask.started) {
                keepAliveTask.started = true;
                keepAliveTask.handler.postDelayed(keepAliveTask, intervalMs);
            }
        }
        client.pendingSeekPositionUs = -9223372036854775807L;
        androidx.camera.core.impl.p_2 playbackListener = client.playbackEventListener;
        long startPositionUs = MediaUtil.msToUs(((rtsp.SessionTiming) response.primary).startTimeMs);
        FixedList trackTimings = (FixedList) response.secondary;
        playbackListener.getClass();
        ArrayList trackPaths = new ArrayList<>(trackTimings.size());
        int timingIndex = 0;
        // A track timing whose URI has no path fails checkNotNull.
        for (int i = 0; i < trackTimings.size(); i++) {
            String path = ((TrackTiming) trackTimings.get(i)).uri.getPath();
            media.Checks.checkNotNull(path);
            trackPaths.add(path);
        }
        rtsp.RtspPeriod period = (rtsp.RtspPeriod) playbackListener.Y;
        // A loading track missing from the response paths makes the source unseekable, and any
        // seek in progress is abandoned with its pending state cleared.
        for (int i = 0; i < rtsp.RtspPeriod.loadInfos(period).size(); i++) {
            if (!trackPaths.contains(rtsp.RtspPeriod.loadInfos(period).get(i).trackUri().getPath())) {
                rtsp.RtspSource mediaSource = (rtsp.RtspSource) rtsp.RtspPeriod.sourceListener(period).Y;
                mediaSource.seekable = false;
                mediaSource.refreshTimeline();
                if (rtsp.RtspPeriod.isSeeking(period)) {
                    period.seekRequested = true;
                    rtsp.RtspPeriod.resetSeekState(period);
                    rtsp.RtspPeriod.clearPendingSeek(period);
                    rtsp.RtspPeriod.clearPendingResume(period);
                }
            }
        }
        // Each timing is matched by full URI equality to the first non-canceled loader, whereas
        // the check above compares paths only.
        while (timingIndex < trackTimings.size()) {
            TrackTiming timing = (TrackTiming) trackTimings.get(timingIndex);
            Uri trackUri = timing.uri;
            rtsp.RtpDemuxer demuxer = null;
            for (int i = 0; i < period.loaderWrappers.size(); i++) {
                if (!period.loaderWrappers.get(i).canceled) {
                    rtsp.LoadInfo loadInfo = period.loaderWrappers.get(i).loadInfo;
                    if (loadInfo.trackUri().equals(trackUri)) {
                        demuxer = loadInfo.demuxer;
                        break;
                    }
                }
            }
            if (demuxer != null) {
                long rtpTimestamp = timing.rtpTimestamp;
                if (rtpTimestamp != -9223372036854775807L) {
                    rtsp.PayloadState payloadState = demuxer.payloadState;
                    payloadState.getClass();
                    // The first RTP timestamp and sequence number are taken only while the payload
                    // state has not started, so later responses do not overwrite them.
                    if (!payloadState.started) {
                        demuxer.payloadState.firstTimestamp = rtpTimestamp;
                    }
                }
                int sequenceNumber = timing.sequenceNumber;
                rtsp.PayloadState payloadState = demuxer.payloadState;
                payloadState.getClass();
                if (!payloadState.started) {
                    demuxer.payloadState.firstSequenceNumber = sequenceNumber;
                }
                // Only when the completed seek is the one still pending does the demuxer receive
                // the response start position and RTP timestamp.
                if (rtsp.RtspPeriod.isSeeking(period) && rtsp.RtspPeriod.lastSeekPositionUs(period) == rtsp.RtspPeriod.pendingSeekPositionUs(period)) {
                    demuxer.seekPositionUs = startPositionUs;
                    demuxer.seekRtpTimestamp = rtpTimestamp;
                }
            }
            timingIndex++;
        }
        // If the seek that just played is still the requested one, seek state is cleared; if a
        // different position was requested meanwhile, a new seek starts there; without a seek, a
        // pending resume position is applied once the period is prepared.
        if (rtsp.RtspPeriod.isSeeking(period)) {
            if (rtsp.RtspPeriod.lastSeekPositionUs(period) == rtsp.RtspPeriod.pendingSeekPositionUs(period)) {
                rtsp.RtspPeriod.resetSeekState(period);
                rtsp.RtspPeriod.clearPendingSeek(period);
            } else {
                rtsp.RtspPeriod.resetSeekState(period);
                period.seekInternal(rtsp.RtspPeriod.pendingSeekPositionUs(period));
            }
        } else if (rtsp.RtspPeriod.pendingResumePositionUs(period) != -9223372036854775807L && period.prepared) {
            period.seekInternal(rtsp.RtspPeriod.pendingResumePositionUs(period));
            rtsp.RtspPeriod.clearPendingResume(period);
        }
    }

    /**
     * The state must not be -1; it becomes 1, and the session id and timeout are stored before
     * setupNextTrack, because onPlayResponse derives the keep-alive interval from that timeout.
     */
    public void onSetupResponse(G_2 response) {
        RtspSession client = (RtspSession) this.secondary;
        media.Checks.checkState(client.state != -1);
        client.state = 1;
        session.SessionHeader header = (session.SessionHeader) response.Y;
        client.sessionId = header.id;
        client.sessionTimeoutMs = header.timeoutMs;
        client.setupNextTrack();
    }

    /**
     * Both outcomes are posted to the handler in secondary: status 0 delivers the typeface to the
     * callback, any other status sends the status through a failure runnable.
     */
    public void deliverResult(fonts.FontResult result) {
        int status = result.status;
        Handler handler = (Handler) this.secondary;
        androidx.camera.core.impl.p_2 callback = (androidx.camera.core.impl.p_2) this.primary;
        if (status == 0) {
            handler.post(new runnables.CallbackRunnable(callback, 24, result.typeface));
        } else {
            handler.post(new compat.FailureRunnable(status, 2, callback));
        }
    }

    /**
     * flag must be 4 for the pre-layout info or 8 for the post-layout info; the bit is cleared and
     * its info returned, so with flags 12, popping 4 leaves 8 and keeps the record, then popping 8
     * leaves 0.
     */
    public support.HolderInfo popFromLayoutStep(Holder holder, int flag) {
        arrays.KeyedArrayMap records = (arrays.KeyedArrayMap) this.primary;
        int index = records.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        InfoRecord record = (InfoRecord) records.valueAt(index);
        if (record == null) {
            return null;
        }
        int flags = record.flags;
        if ((flags & flag) == 0) {
            return null;
        }
        int remaining = (~flag) & flags;
        record.flags = remaining;
        support.HolderInfo info;
        if (flag == 4) {
            info = record.preInfo;
        } else if (flag == 8) {
            info = record.postInfo;
        } else {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
        }
        // With neither bit 4 nor bit 8 left, the record leaves the map and goes back to the pool
        // with its references cleared, so pooled records hold no HolderInfo.
        if ((remaining & 12) == 0) {
            records.removeAt(index);
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.POOL.release(record);
        }
        return info;
    }

    /**
     * Clears bit 1 on the holder's record; a holder without a record is ignored.
     */
    public void clearDisappearedFlag(Holder holder) {
        InfoRecord record = (InfoRecord) ((arrays.KeyedArrayMap) this.primary).getOrDefault(holder, null);
        if (record == null) {
            return;
        }
        record.flags &= ~1;
    }

    /**
     * Deletes the holder's first match from the end of the long-keyed map by storing the DELETED
     * marker and setting garbage instead of compacting, then removes and recycles its info record.
     */
    public void removeViewHolder(Holder holder) {
        for (int index = ((arrays.LongArrayMap) this.secondary).size() - 1; index >= 0; index--) {
            if (holder == ((arrays.LongArrayMap) this.secondary).valueAt(index)) {
                Object[] values = ((arrays.LongArrayMap) this.secondary).values;
                Object value = values[index];
                Object deleted = arrays.LongArrayMap.DELETED;
                if (value != deleted) {
                    values[index] = deleted;
                    ((arrays.LongArrayMap) this.secondary).garbage = true;
                }
                break;
            }
        }
        InfoRecord record = (InfoRecord) ((arrays.KeyedArrayMap) this.primary).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.POOL.release(record);
        }
    }

    /**
     * Does nothing when the state is unchanged; otherwise the watcher's init callback is
     * unregistered under the manager's write lock, and enabling reprocesses the current text with
     * the current load state.
     */
    public void setEnabled(boolean enabled) {
        emoji.EmojiTextWatcher watcher = ((EmojiHelperImpl) ((EmojiHelper) this.secondary).impl).textWatcher;
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                compat.EmojiManager manager = compat.EmojiManager.get();
                emoji.InitListener initCallback = watcher.initCallback;
                manager.getClass();
                preconditions.Requires.notNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = manager.lock;
                lock.writeLock().lock();
                try {
                    manager.initCallbacks.remove(initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                emoji.EmojiTextWatcher.processText(watcher.editText, compat.EmojiManager.get().getLoadState());
            }
        }
    }

    /**
     * NumberKeyListener and EmojiKeyListener instances come back unchanged and null stays null, so
     * a DigitsKeyListener is returned as is while a TextKeyListener is wrapped.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            ((EmojiHelperImpl) ((EmojiHelper) this.secondary).impl).getClass();
            if (!(keyListener instanceof emoji.EmojiKeyListener)) {
                if (keyListener == null) {
                    return null;
                }
                if (!(keyListener instanceof NumberKeyListener)) {
                    return new emoji.EmojiKeyListener(keyListener);
                }
            }
        }
        return keyListener;
    }

    /**
     * Until the holder's Y field is set, every call gets the current map in primary;
     * getKeyboardState stores a read-only view of the first responder's pressedKeys, so later key
     * changes show through it, and other methods are not implemented.
     */
    @Override
    public void onMethodCall(channel.Call call, channel.CallResult result) {
        androidx.camera.core.impl.p_2 holder = (androidx.camera.core.impl.p_2) this.secondary;
        if (holder.Y == null) {
            ((platform.ResultReply) result).success((Map) this.primary);
            return;
        }
        String method = call.method;
        method.getClass();
        if (method.equals("getKeyboardState")) {
            try {
                this.primary = Collections.unmodifiableMap(((keyboard.KeyboardResponder) ((KeyResponder[]) ((input.KeyEventHandler) holder.Y).responders)[0]).pressedKeys);
            } catch (IllegalStateException e) {
                String message = e.getMessage();
                ((platform.ResultReply) result).error("error", message, null);
            }
            ((platform.ResultReply) result).success((Map) this.primary);
            return;
        }
        ((platform.ResultReply) result).notImplemented();
    }

    @Override
    public void init(TimeAdjuster timeAdjuster, ExtractorSink output, ts.TrackIds idGenerator) {
    }

    /**
     * secondary must be the RtspPeriod here, because the task is posted on that period's own
     * handler.
     */
    @Override
    public void postPlaybackTask() {
        rtsp.RtspPeriod period = (rtsp.RtspPeriod) this.secondary;
        period.handler.post(new rtsp.PeriodTask(period, 0));
    }

    /**
     * Scans pack headers in a window of the input and returns one of three results: a position
     * near the target, a position bounded by packs on both sides, or the last SCR seen so the
     * caller can keep searching.
     */
    @Override
    public extractor.SearchResult searchForTimestamp(extractor.InputSource extractorInput, long targetTimestamp) {
        long startPosition = extractorInput.position;
        // Reads at most 20000 bytes, fewer near the end of the input, so the int cast cannot
        // overflow.
        int bytesToSearch = (int) Math.min(20000L, extractorInput.length - startPosition);
        media.ByteReader buffer = (media.ByteReader) this.secondary;
        buffer.reset(bytesToSearch);
        extractorInput.peekFully(buffer.data, 0, bytesToSearch, false);
        int lastPackEnd = -1;
        int lastPackStart = -1;
        long lastScrTimestamp = -9223372036854775807L;
        // Each pass needs 4 bytes for a start code; any other word moves the scan one byte forward
        // to resync.
        while (buffer.bytesLeft() >= 4) {
            // 442 is the pack header start code
            if (PsUtil.peekInt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scr = ScrReader.readScr(buffer);
            if (scr != -9223372036854775807L) {
                long scrTimestamp = ((TimeAdjuster) this.primary).adjust(scr);
                // The first SCR past the target returns the last pack start seen, or, when none
                // was seen, the SCR value with code -1 and the window start.
                if (scrTimestamp > targetTimestamp) {
                    return lastScrTimestamp == -9223372036854775807L ? new extractor.SearchResult(-1, scrTimestamp, startPosition)
                            : new extractor.SearchResult(0, -9223372036854775807L, startPosition + lastPackStart);
                }
                // A SCR within 100000 units below the target is close enough: target 500000 and
                // SCR 450000 give 550000, which exceeds it, so the current position is returned.
                if (100000L + scrTimestamp > targetTimestamp) {
                    long position = startPosition + buffer.position;
                    return new extractor.SearchResult(0, -9223372036854775807L, position);
                }
                lastPackStart = buffer.position;
                lastScrTimestamp = scrTimestamp;
            }
            // Skips the rest of the pack header, an optional system header and any following
            // packets; every truncated piece jumps to the limit, which ends the scan.
            int limit = buffer.limit;
            skipPack: {
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    // The low three bits of the tenth header byte give the stuffing byte count
                    // skipped next.
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            // 443 is the system header start code
                            if (PsUtil.peekInt(buffer.position, buffer.data) == 443) {
                                buffer.skipBytes(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPack;
                                }
                                buffer.skipBytes(headerLength);
                            }
                            // Packets are skipped until the next pack start code, code 441, or any
                            // word whose top three bytes are not 00 00 01, which the ushr by 8
                            // tests.
                            while (buffer.bytesLeft() >= 4) {
                                int startCode = PsUtil.peekInt(buffer.position, buffer.data);
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // A declared packet length past the buffered data is clamped to
                                // the limit.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            lastPackEnd = buffer.position;
        }
        // Code -2 carries the last SCR and the end of the last pack when the target lies beyond
        // every SCR in the window; a window with no SCR yields NO_RESULT.
        return lastScrTimestamp != -9223372036854775807L ? new extractor.SearchResult(-2, lastScrTimestamp, startPosition + lastPackEnd) : extractor.SearchResult.NO_RESULT;
    }

    /**
     * The consumer gets its own mutable copy of the list, and the scheduled future is then
     * cancelled, with interruption if it is running.
     */
    @Override
    public void onSuccess(Object value) {
        List results = (List) value;
        ArrayList copy = new ArrayList<>(results);
        ((consumers.ListConsumer) this.primary).accept(copy);
        ((ScheduledFuture) this.secondary).cancel(true);
    }

    /**
     * Returns unless the first byte is 0 and the second has its top bit set; after 6 more skipped
     * bytes, every 4 remaining bytes form one program entry, so 12 bytes give 3 entries.
     */
    @Override
    public void consume(media.ByteReader data) {
        if (data.readUnsignedByte() != 0) {
            return;
        }
        if ((data.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        data.skipBytes(6);
        int programCount = data.bytesLeft() / 4;
        int index = 0;
        ts.TsDemuxer demuxer;
        while (true) {
            demuxer = (ts.TsDemuxer) this.secondary;
            if (index >= programCount) {
                break;
            }
            media.BitReader bits = (media.BitReader) this.primary;
            data.readBytes(bits.data, 0, 4);
            bits.setPosition(0);
            int programNumber = bits.readBits(16);
            bits.skipBits(3);
            // Program number 0 skips its 13-bit PID; other programs register a reader at their
            // PID, and an already registered PID is not added or counted again.
            if (programNumber == 0) {
                bits.skipBits(13);
            } else {
                int pid = bits.readBits(13);
                if (demuxer.readers.get(pid) == null) {
                    demuxer.readers.put(pid, new ts.SectionBuffer(new tsreader.PmtSection(demuxer, pid)));
                    demuxer.remainingPmtCount++;
                }
            }
            index++;
        }
        // Outside mode 2 the reader at PID 0 is removed, so the demuxer stops reading that table
        // after this section.
        if (demuxer.mode != 2) {
            demuxer.readers.remove(0);
        }
    }

    @Override
    public void seekMap(extractor.SeekTable seekTable) {
    }

    /**
     * primary and secondary are parallel arrays: the first index whose track type matches returns
     * the SampleBuffer at the same index; no match logs a warning and returns a sink that discards
     * samples.
     */
    public extractor.TrackSink trackForType(int trackType) {
        int index = 0;
        while (true) {
            int[] trackTypes = (int[]) this.primary;
            if (index >= trackTypes.length) {
                break;
            }
            if (trackType == trackTypes[index]) {
                return ((source.SampleBuffer[]) this.secondary)[index];
            }
            index++;
        }
        media.Checks.warn("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
        return new extractor.DiscardingTrackSink();
    }

    /**
     * Prefixing the package name gives each app its own keystore alias; secondary must already
     * hold the Context.
     */
    public String getKeyAlias() {
        return ((Context) this.secondary).getPackageName() + ".FlutterSecureStoragePluginKey";
    }

    /**
     * The typed array is obtained with TEXT_ATTRS and the given default style, and the result
     * always goes through setEnabled, even when the attribute is absent.
     */
    public void readStyleAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArray attributes = ((EditText) this.primary).getContext().obtainStyledAttributes(attributeSet, styles.Styleables.TEXT_ATTRS, defStyleAttr, 0);
        boolean enabled = true;
        try {
            // The emojiCompatEnabled attribute defaults to enabled when absent. The typed array is
            // recycled even if reading throws.
            if (attributes.hasValue(app.main.R.styleable.EmojiEditText_emojiCompatEnabled)) {
                enabled = attributes.getBoolean(app.main.R.styleable.EmojiEditText_emojiCompatEnabled, true);
            }
        } finally {
            attributes.recycle();
        }
        setEnabled(enabled);
    }

    /**
     * Stores the arguments as given, first into primary and second into secondary.
     */
    public FeatureHost(Object first, int type, Object second) {
        this.type = type;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * The null is passed straight to Cipher.init in unwrapKey, so the cipher runs without explicit
     * parameters.
     */
    public AlgorithmParameterSpec getParameterSpec() {
        return null;
    }

    /**
     * Changes both the JVM default locale and the locale on the resources' Configuration object;
     * the context from createConfigurationContext is discarded.
     */
    public void setLocale(Locale locale) {
        Locale.setDefault(locale);
        Context context = (Context) this.secondary;
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
    }

    /**
     * primary must already hold the alias, which the keystore constructor sets before calling
     * this; the certificate subject is CN= followed by that alias, with serial number 1.
     */
    public KeyGenParameterSpec buildKeySpec(Calendar notBefore, Calendar notAfter) {
        String alias = (String) this.primary;
        // The padding and block mode here must match the transformation in createRsaCipher,
        // because keystore keys refuse other modes.
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setCertificateSubject(new X500Principal(Helpers.concat("CN=", alias))).setDigests("SHA-256").setBlockModes("ECB").setEncryptionPaddings("PKCS1Padding").setCertificateSerialNumber(BigInteger.ONE).setCertificateNotBefore(notBefore.getTime()).setCertificateNotAfter(notAfter.getTime()).build();
    }

    public Cipher createRsaCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
    }

    /**
     * Loads the key pair that the keystore constructor created under the alias in primary; a
     * missing key or a non-private key raises an Exception with a message naming the problem.
     */
    public Key unwrapKey(byte[] wrappedKey) throws Exception {
        String alias = (String) this.primary;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey(alias, null);
        if (key == null) {
            throw new Exception(Helpers.concat("No key found under alias: ", alias));
        }
        if (!(key instanceof PrivateKey)) {
            throw new Exception("Not an instance of a PrivateKey");
        }
        PrivateKey privateKey = (PrivateKey) key;
        Cipher cipher = createRsaCipher();
        // The result is an AES SecretKey.
        cipher.init(Cipher.UNWRAP_MODE, privateKey, getParameterSpec());
        return cipher.unwrap(wrappedKey, "AES", Cipher.SECRET_KEY);
    }

    /**
     * Wraps the parser from the factory in primary together with the list in secondary.
     */
    @Override
    public parsing.DocumentParser createMediaSource() {
        return new j0_2(((hls.DefaultParserFactory) this.primary).createMediaSource(), (List) this.secondary, 12, false);
    }

    /**
     * Builds a PlaylistParser from the two playlists instead of asking the factory in primary,
     * which only has to be non-null.
     */
    @Override
    public parsing.DocumentParser createMediaSourceWithLoader(playlist.MultivariantPlaylist multivariantPlaylist, playlist.MediaPlaylist previousPlaylist) {
        ((hls.DefaultParserFactory) this.primary).getClass();
        return new j0_2(new playlist.PlaylistParser(multivariantPlaylist, previousPlaylist), (List) this.secondary, 12, false);
    }

    /**
     * Type 6 builds a CreationContext; type 25 chooses the legacy strategy below API 23, the
     * primary provider below API 31, otherwise the secondary provider, so API 28 uses primary;
     * every other type uses primary below API 24 and secondary after.
     */
    @Override
    public Object get() {
        switch (this.type) {
            case 6:
                return new transport.CreationContext((Context) ((contexts.ContextHolder) this.primary).context, (transport.TimeSource) ((EmojiHelper) this.secondary).get());
            case 25:
                int sdkInt = Build.VERSION.SDK_INT;
                return sdkInt < Build.VERSION_CODES.M ? new strategies.LegacyStrategy() : sdkInt < Build.VERSION_CODES.S ? (strategies.Strategy) ((providers.LazyProvider) this.primary).get() : (strategies.Strategy) ((providers.LazyProvider) this.secondary).get();
            default:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? (services.PlatformService) ((deps.DependencyProvider) this.primary).get() : (services.PlatformService) ((shared.SharedProvider) this.secondary).get();
        }
    }

    /**
     * A RuntimeException from decoding or from the receiver is logged under the channel's name and
     * answered with a null reply, so the sender still receives a reply.
     */
    @Override
    public void onBinaryMessage(ByteBuffer message, Reply reply) {
        messages.MessageChannel messageChannel = (messages.MessageChannel) this.secondary;
        try {
            ((channel.MessageReceiver) this.primary).onMessage(((channel.MessageCodec) messageChannel.codec).decodeMessage(message), new j0_2(this, 6, reply));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + ((String) messageChannel.name), "Failed to handle message", e);
            reply.reply(null);
        }
    }

    /**
     * Every id and type maps to the same SampleBuffer in primary.
     */
    @Override
    public extractor.TrackSink track(int id, int type) {
        return (source.SampleBuffer) this.primary;
    }

    /**
     * Creates an empty marker file named by primary in the store's directory; createNewFile leaves
     * an existing file untouched, and an IOException is only logged.
     */
    public void createMarker() {
        String markerName = (String) this.primary;
        try {
            files.FileStore store = (files.FileStore) this.secondary;
            store.getClass();
            new File((File) store.directory, markerName).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(markerName), e);
        }
    }

    /**
     * On failure the consumer receives an empty read-only list, and the future is cancelled just
     * as on success.
     */
    @Override
    public void onFailure(Throwable throwable) {
        List emptyResults = Collections.unmodifiableList(Collections.emptyList());
        ((consumers.ListConsumer) this.primary).accept(emptyResults);
        ((ScheduledFuture) this.secondary).cancel(true);
    }

    /**
     * Takes a pooled record when the holder has none, then sets bit 8 so popFromLayoutStep(holder,
     * 8) can return this info.
     */
    public void addToPostLayout(Holder holder, support.HolderInfo info) {
        arrays.KeyedArrayMap records = (arrays.KeyedArrayMap) this.primary;
        InfoRecord record = (InfoRecord) records.getOrDefault(holder, null);
        if (record == null) {
            record = InfoRecord.obtain();
            records.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Runs every filter in ascending key order on a shared wrapper of the holder's event, cloning
     * the event before each run; when the result code is 2, or the result is not a g_2, the holder
     * gets that clone back.
     */
    public void evaluate(messages.MessageChannel scope, EventHolder holder) {
        k3_2 wrapper = new k3_2(holder);
        TreeMap filters = (TreeMap) this.primary;
        for (Integer key : (Set<Integer>) filters.keySet()) {
            com.google.android.gms.internal.measurement.c_2 snapshot = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) holder.event)
                    .clone();
            com.google.android.gms.internal.measurement.n_2 result = ((o_2) filters.get(key))
                    .a(scope, Collections.singletonList(wrapper));
            int code;
            if (result instanceof com.google.android.gms.internal.measurement.g_2) {
                code = Q_2.j(((com.google.android.gms.internal.measurement.g_2) result).X);
            } else {
                code = -1;
            }
            if (code != 2 && code != -1) {
                continue;
            }
            holder.event = snapshot;
        }
        // Listeners then run in key order on the same wrapper; their results pass through Q_2.j
        // but the returned code is not used.
        TreeMap listeners = (TreeMap) this.secondary;
        for (Integer key : (Set<Integer>) listeners.keySet()) {
            com.google.android.gms.internal.measurement.n_2 result = ((o_2) listeners.get(key))
                    .a(scope, Collections.singletonList(wrapper));
            if (result instanceof com.google.android.gms.internal.measurement.g_2) {
                Q_2.j(((com.google.android.gms.internal.measurement.g_2) result).X);
            }
        }
    }

    /**
     * Null settings log a warning and give a task already completed with null; otherwise the task
     * waits for both the pending-report check and report submission, which gets the id in primary
     * only when includeSessionId is set.
     */
    @Override
    public tasks.PendingTask then(Object value) {
        settings.AppSettings appSettings = (settings.AppSettings) value;
        tasks.PendingTask task;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            task = TaskUtils.forResult(null);
        } else {
            crash.CrashTask crashTask = (crash.CrashTask) this.secondary;
            tasks.PendingTask pendingReports = crash.CrashController.checkPendingReports(crashTask.controller);
            crash.CrashController controller = crashTask.controller;
            task = TaskUtils.whenAll(Arrays.asList(new tasks.TaskBase[]{pendingReports,
                    controller.reportManager.submitReports(controller.executors.common, crashTask.includeSessionId ? (String) this.primary : null)}));
        }
        return task;
    }

    /**
     * Reads the metadata of the service class in secondary; a missing PackageManager, missing
     * service info or an unknown name each log a warning and lead to an empty list.
     */
    public ArrayList discoverRegistrars() {
        ArrayList entries = new ArrayList<>();
        discovery.ServiceRef serviceRef = (discovery.ServiceRef) this.secondary;
        Context context = (Context) this.primary;
        Class serviceClass = (Class) serviceRef.serviceClass;
        BaseBundle metadata = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // Without PackageManager.GET_META_DATA, metaData would be null.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, serviceClass), PackageManager.GET_META_DATA);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", serviceClass + " has no service info.");
                } else {
                    metadata = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        List registrarNames;
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            registrarNames = Collections.emptyList();
        } else {
            ArrayList found = new ArrayList<>();
            registrarNames = found;
            for (String key : metadata.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar".equals(metadata.get(key))
                        && key.startsWith("com.google.firebase.components:")) {
                    // Only keys with the checked prefix whose value is the registrar string count;
                    // substring(31) drops that 31-character prefix, so the prefix followed by
                    // x.Reg yields x.Reg.
                    found.add(key.substring(31));
                }
            }
        }
        for (String name : (List<String>) registrarNames) {
            entries.add(new registrars.RegistrarEntry(name, 1));
        }
        return entries;
    }

    /**
     * A DeadObjectException reaches the emitter after the operation's mapException; any other
     * Throwable is passed as it is; both are logged.
     */
    @Override
    public void subscribe(emitters.Emitter emitter) {
        operations.BleOperation operation = (operations.BleOperation) this.secondary;
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            operation.run(emitter, (shared.SharedProvider) this.primary);
        } catch (DeadObjectException e) {
            emitter.onError(operation.mapException(e));
            operations.OpLogger.logError(e, "QueueOperation terminated with a DeadObjectException");
        } catch (Throwable e) {
            emitter.onError(e);
            operations.OpLogger.logError(e, "QueueOperation terminated with an unexpected exception");
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is rethrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(thrown).
        throw (T) thrown;
    }

}
