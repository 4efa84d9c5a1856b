package app.network

/**
 * Holds a status with data or a message. error carries only a message, while success and loading
 * carry only data.
 */
class Resource constructor(
    status: ResourceStatus,
    data: Any?,
    message: String?
) {
    val status: ResourceStatus
    val data: Any?
    val message: String?

    init {
        this.status = status
        this.data = data
        this.message = message
    }

    companion object Companion {
        fun success(data: Any?): Resource {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        /**
         * Builds exactly the same value as success.
         */
        fun successGloAss(data: Any?): Resource {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        fun error(msg: String?): Resource {
            return Resource(ResourceStatus.ERROR, null, msg)
        }

        fun loading(data: Any?): Resource {
            return Resource(ResourceStatus.LOADING, data, null)
        }

        fun loading(): Resource {
            return Resource(ResourceStatus.LOADING, null, null)
        }
    }

    /**
     * Two Resources are equal when status, data and message are all equal. hashCode combines the
     * same three fields with 31, so it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is Resource) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, message=$message)"
    }
}
