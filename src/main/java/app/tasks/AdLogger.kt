package app.tasks

import android.util.Log
import policy.RequestPolicy

/**
 * The ad module's logger: writes to logcat the messages at or above both [level] (the config's status,
 * an android.util.Log priority) and the [policy]'s minimum.
 */
class AdLogger(@JvmField val level: Int, @JvmField val policy: RequestPolicy) {
    /** The ad server the Obleno SDK builds its companion ad URL for (null: none), and its scheme (1 http, 2 https). */
    @JvmField var host: Any? = null

    @JvmField var scheme: Int = 0

    fun d(tag: String, message: String) = log(Log.DEBUG, tag, message)

    fun i(tag: String, message: String) = log(Log.INFO, tag, message)

    fun w(tag: String, message: String) = log(Log.WARN, tag, message)

    private fun log(priority: Int, tag: String, message: String) {
        if (priority >= level && priority >= policy.minPriority) {
            Log.println(priority, tag, message)
        }
    }
}
