// Stand-in for a multi-role helper of CameraX/Media3/Flutter (outside library, not served here).
package androidx.camera.core.impl

import android.net.Uri
import java.io.InputStream

// Roles: type 6 message reply, type 12 stream-key filtering parser, flow upstream (Y iterable), DESCRIBE response.
open class j0_2(@JvmField var Y: Any?, @JvmField val type: Int, @JvmField var Z: Any?) : parsing.DocumentParser {
    constructor(parser: Any?, streamKeys: List<*>?, type: Int, unused: Boolean) : this(parser, type, streamKeys)

    override fun parse(uri: Uri, input: InputStream): Any? {
        val r = (Y as parsing.DocumentParser).parse(uri, input)
        val keys = Z
        return if (r is playlist.MultivariantPlaylist && keys is List<*> && keys.isNotEmpty()) r.copy(keys) else r
    }

    suspend fun y(collector: stream.StreamCollector) {
        for (v in Y as Iterable<*>) {
            collector.emit(v)
        }
    }

    fun reply(value: Any?) {
        val ch = (Y as app.host.FeatureHost).secondary as messages.MessageChannel
        (Z as messaging.Reply).reply((ch.codec as channel.MessageCodec).encodeMessage(value))
    }
}
