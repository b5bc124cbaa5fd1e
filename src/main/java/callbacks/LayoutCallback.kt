package callbacks

/**
 * Receives layout change info, which may be null.
 */
fun interface LayoutCallback {
    fun onLayoutChanged(info: Any?)
}
