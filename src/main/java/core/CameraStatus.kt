/*
 * Names the five camera states, from waiting to open through closing to closed.
 */
package core

enum class CameraStatus { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }
