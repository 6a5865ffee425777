/*
 * Glance modifier element carrying a SemanticsConfiguration. Two instances are equal exactly when
 * their configurations are equal, and the hash is the configuration's own, so equal modifiers hash
 * alike.
 */
package semantics

import androidx.glance.GlanceModifier
import androidx.glance.semantics.SemanticsConfiguration

class SemanticsModifier(
    val configuration: SemanticsConfiguration
) : GlanceModifier.Element {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticsModifier) return false
        if (configuration != other.configuration) return false
        return true
    }

    override fun hashCode(): Int =
        configuration.hashCode()

    override fun toString(): String =
        "SemanticsModifier(configuration=$configuration)"
}
