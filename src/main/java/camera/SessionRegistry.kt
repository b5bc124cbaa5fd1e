/*
 * An insertion-ordered set of sessions guarded by lock; snapshot returns a copy, so callers can
 * iterate without holding the lock.
 */
package camera

class SessionRegistry {
    @JvmField val lock = Any()
    @JvmField val sessions = java.util.LinkedHashSet<SessionHandle>()

    fun add(session: SessionHandle) {
        synchronized(lock) { sessions.add(session) }
    }

    fun snapshot(): java.util.ArrayList<SessionHandle> {
        synchronized(lock) { return java.util.ArrayList(sessions) }
    }
}
