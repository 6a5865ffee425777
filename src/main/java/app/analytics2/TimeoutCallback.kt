/*
 * Runs when an analytics wait expires. Kind 0 covers the launch-hit delay ending without referrer
 * data, and any other kind covers the lifecycle timeout ending without lifecycle data. Each branch
 * logs a warning first and then calls the extension's b.a with 1 or 2 respectively.
 */
package app.analytics2

import app.dratabex.Logger2
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TimeoutCallback(val extension: AnalyticsExtension, val kind: Int) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (this.kind) {
            0 -> {
                Logger2.warning(
                    "Analytics",
                    "AnalyticsExtension",
                    "waitForAcquisitionData - Launch hit delay has expired without referrer data.",
                )
                this.extension.b.a(1)
            }
            else -> {
                Logger2.warning(
                    "Analytics",
                    "AnalyticsExtension",
                    "waitForLifecycleData - Lifecycle timeout has expired without Lifecycle data",
                )
                this.extension.b.a(2)
            }
        }
    }
}
