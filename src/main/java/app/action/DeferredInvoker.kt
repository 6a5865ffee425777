package app.action

import androidx.navigation.fragment.NavHostFragment
import app.contest.ui.MoreViewModel
import com.prilano.citynews.feature.settings.ChangeRegionFragment
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function whose body is selected by [caseIndex]; [captured] is the value it works on.
 */
class DeferredInvoker(@JvmField val captured: Any?, @JvmField val caseIndex: Int) :
  Lambda<Any?>(0), () -> Any? {

  /**
   * Each case casts captured to the type that case expects, so a captured value that does not
   * match its caseIndex fails with ClassCastException.
   */
  override fun invoke(): Any? {
    when (caseIndex) {
        7 -> {
            return "Unable to add tags to " + (captured as String) +
                " tag group when `channelTagRegistrationEnabled` is true."
        }
        20 -> {
            return kotlin.jvm.internal.iterator(captured as Array<Any?>)
        }
        27 -> {
            (captured as MoreViewModel).refreshMenu()
            return Unit
        }
        28 -> {
            NavHostFragment.findNavController(captured as ChangeRegionFragment).navigateUp()
            return Unit
        }
        else -> {
            // The other cases were copies of library internals (kotlinx.serialization descriptors,
            // Compose text, node, slot-table and Recomposer internals, FrameworkSQLiteOpenHelper,
            // Glance state, OkHttp handshake, Airship payload logs); they are taken out.
            throw IllegalStateException("DeferredInvoker case $caseIndex")
        }
    }
  }
}
