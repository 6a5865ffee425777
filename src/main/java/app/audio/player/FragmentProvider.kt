/*
 * Returns the held fragment when invoked, whatever ownerIndex is.
 */
package app.audio.player

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
    private val ownerIndex: Int,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return when (ownerIndex) {
            0 -> fragment
            else -> fragment
        }
    }
}
