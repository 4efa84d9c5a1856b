package app.network

/**
 * The state a [Resource] reports: a loader emits LOADING first, then SUCCESS with the parsed body
 * or ERROR with a message.
 */
enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}

// Some handlers import the enum as app.network.Status.
typealias Status = ResourceStatus

// The continuations in app.loader2 build their success values through ResourceFactory.
typealias ResourceFactory = Resource.Companion
