package policy

import android.util.Log

/**
 * How much the ad logger lets through: messages below [minPriority] (an android.util.Log priority)
 * are dropped. RequestPolicy(1) lets everything through; [ERROR] only errors.
 */
class RequestPolicy(@JvmField val minPriority: Int) {
    companion object {
        @JvmField
        val ERROR = RequestPolicy(Log.ERROR)
    }
}
