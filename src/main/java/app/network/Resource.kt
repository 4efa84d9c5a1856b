/*
 * Wrapper that pairs a ResourceStatus with optional data and message, built through the companion
 * factories. success and its aliases give SUCCESS with no message, error gives ERROR with a
 * message and optionally data, and loading gives LOADING with no message. Equality and hashing
 * cover status, data and message but not messageObserved, which is the only mutable field and only
 * ever moves from false to true.
 */
package app.network

class Resource<out T> constructor(
    status: ResourceStatus,
    data: T? = null,
    message: String? = null
) {
    val status: ResourceStatus
    val data: T?
    val message: String?

    // Callers name the status enum as Resource.Status, ResourceStatus or app.network.Status.
    typealias Status = ResourceStatus

    init {
        this.status = status
        this.data = data
        this.message = message
    }

    companion object Companion {
        fun <T> success(data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        // The loaders wrap a response under these names too; each is success.
        fun <T> create(data: T?): Resource<T> = success(data)

        fun <T> factory(data: T?): Resource<T> = success(data)

        fun <T> from(data: T?): Resource<T> = success(data)

        fun <T> toResource(data: T?): Resource<T> = success(data)

        fun <T> wrap(data: T?): Resource<T> = success(data)

        fun <T> successGloAss(data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        /**
         * Data is null here; use the two-argument overload to keep data alongside the error
         * message.
         */
        fun <T> error(msg: String?): Resource<T> {
            return Resource(ResourceStatus.ERROR, null, msg)
        }

        fun <T> error(data: T?, message: String?): Resource<T> {
            return Resource(ResourceStatus.ERROR, data, message)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(ResourceStatus.LOADING, data, null)
        }

        fun <T> loading(): Resource<T> {
            return Resource(ResourceStatus.LOADING, null, null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is Resource<*>) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Combines status, data and message with the usual multiply-by-31 step, treating null data or
     * message as 0, so equal resources hash alike.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, message=$message)"
    }

    /** Set once a screen has shown this reply's message, so that it is not shown again. */
    var messageObserved: Boolean = false
        private set

    /**
     * The flag is one-way: there is no method to clear it, so a message marked observed stays so
     * for this instance.
     */
    fun setMessageObserved() {
        messageObserved = true
    }
}
