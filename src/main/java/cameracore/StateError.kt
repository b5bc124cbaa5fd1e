package cameracore

// Code 4: stream configuration failed.
class StateError(@JvmField val code: Int, @JvmField val cause: Throwable?)
