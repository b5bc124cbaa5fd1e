package notifiers

import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.c0_2

// Tells the config's error listener that its session needs a reset.
class SurfaceClosedNotifier(private val listener: a0_2?, private val config: c0_2) : Runnable {
    override fun run() {
        listener?.onError(config, SURFACE_NEEDS_RESET)
    }

    companion object {
        const val SURFACE_NEEDS_RESET = 0
    }
}
