package camera

/**
 * Session lifecycle stages, declared in order from UNINITIALIZED to RELEASED.
 */
enum class SessionState { UNINITIALIZED, OPENING, OPENED, CLOSED, RELEASING, RELEASED }
