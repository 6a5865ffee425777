package resource

/**
 * A loaded value and how its load ended ([status] SUCCESS, ERROR or LOADING).
 */
data class Resource(val status: String, val data: Any? = null, val message: String? = null) {
    companion object {
        const val SUCCESS = "SUCCESS"
        const val ERROR = "ERROR"
        const val LOADING = "LOADING"

        /** Whether a load with [status] ended with its value. */
        fun isSuccess(status: String): Boolean = status == SUCCESS
    }
}
