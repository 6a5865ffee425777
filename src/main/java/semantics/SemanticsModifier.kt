package semantics

import H1.n_2

class SemanticsModifier(
    val configuration: SemanticsConfiguration
) : n_2 {
    /**
     * Equality rests only on configuration, so equal configurations give equal modifiers and equal
     * hashes.
     */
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
