package render

import android.os.Handler

// Playback events reach the listener on the handler's thread.
class VideoEventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: VideoEventListener?)
