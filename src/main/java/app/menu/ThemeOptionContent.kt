/*
 * Function object, invoked with a composer, that calls P1_2.b for one theme option chosen by
 * variant: 0 is paired with LIGHT, 1 with DARK, and any other value with SYSTEM. The third
 * argument is j0.q_2.b when selectedTheme matches that option and l7.a_2.d otherwise.
 */
package app.menu

import L.P1_2
import theme.ThemeDefaults

class ThemeOptionContent(
    private val selectedTheme: ThemeDefaults,
    private val variant: Int,
) : (R.n_2, Int) -> Unit {
    override fun invoke(composer: R.n_2, changed: Int) {
        // Nothing changed and the composer is skipping: reuse the previous content.
        if ((changed and 0xb) == 2 && (composer as R.r_2).B()) {
            (composer as R.r_2).P()
            return
        }
        // Example: variant 1 with selectedTheme DARK passes j0.q_2.b, while variant 1 with LIGHT
        // passes l7.a_2.d. The fallback branch uses the literal "Auto" and passes 6 where the
        // other branches pass 0.
        when (variant) {
            0 -> P1_2.b(
                Y9.b_2.Q(composer, 2132017510), null,
                if (selectedTheme == ThemeDefaults.LIGHT) j0.q_2.b else l7.a_2.d,
                0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131066
            )

            1 -> P1_2.b(
                Y9.b_2.Q(composer, 2132017389), null,
                if (selectedTheme == ThemeDefaults.DARK) j0.q_2.b else l7.a_2.d,
                0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131066
            )

            else -> P1_2.b(
                "Auto", null,
                if (selectedTheme == ThemeDefaults.SYSTEM) j0.q_2.b else l7.a_2.d,
                0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 6, 0, 131066
            )
        }
    }
}
