/*
 * Per-track loader state for an RtspPeriod. startLoading marks the loader as loading and registers
 * its LoadInfo with the period. When the period already has a session, it also queues the track
 * URI for SETUP. Without a session, the URI is not queued by this call.
 */
package rtsp;

import app.host.FeatureHost;
import source.SampleBuffer;

public class LoaderWrapper {
    public final LoadInfo loadInfo;
    public boolean canceled, loading;
    public final SampleBuffer sampleBuffer = new SampleBuffer();
    public final FeatureHost output;
    private final RtspPeriod period;
    // channelFactory is unused: the transport is ready at once.
    public LoaderWrapper(RtspPeriod period, MediaTrack track, int trackId, Object channelFactory) {
        this.period = period;
        this.loadInfo = new LoadInfo(track, trackId);
        this.output = new FeatureHost(sampleBuffer, 31, period);
    }
    public void startLoading() {
        loading = true;
        RtspPeriod.loadInfos(period).add(loadInfo);
        if (period.session != null) period.session.pendingSetupTracks.add(loadInfo.trackUri());
    }
}
