/*
 * Row-scoped composable content that skips when Compose reports no change. Otherwise it calls
 * P1_2.b with a string resource and RegionState.toSp(16), and picks q_2.b in dark theme or q_2.d
 * otherwise. Being a stateless object, one instance serves every call site.
 */
package app.weather

import J0.A_2
import L.P1_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.callbacks.RegionState
import app.compat.util.AppHelpers
import app.compose.isDarkTheme
import j0.q_2

object RetryButtonContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, intValue: Int) {
        // Nothing changed since the last composition: skip the content
        if ((intValue and 0x51) == 16 && composer.skipping) {
            // Leaves the earlier output of this group in place without running the call below.
            composer.skipToGroupEnd()
        } else {
            P1_2.b(
                AppHelpers.getStringResource(composer, 2132017408),
                null,
                if (isDarkTheme(composer)) q_2.b else q_2.d,
                RegionState.toSp(16),
                null,
                A_2.G,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199680,
                0,
                131026
            )
        }
    }
}
