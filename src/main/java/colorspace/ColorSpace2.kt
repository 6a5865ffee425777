/*
 * Base for color spaces identified by name, model and id, leaving component ranges, conversion,
 * packing and luminance to subclasses.
 */
package colorspace

import app.async.HashUtil

abstract class ColorSpace2(
    @get:JvmName("getName") val name: String,
    val model: Long,
    val id: Int
) {
    /**
     * A blank name or an id outside -1 to 63 throws IllegalArgumentException at construction.
     */
    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    abstract fun getMinComponent(component: Int): Float
    abstract fun getMaxComponent(component: Int): Float

    open fun isLinear(): Boolean = false

    abstract fun convert(r: Float, g: Float, b: Float, a: Float, destination: ColorSpace2): Long
    abstract fun toPackedColor(r: Float, g: Float, b: Float): Long
    abstract fun getLuminance(r: Float, g: Float, b: Float): Float

    final override fun toString(): String {
        return "$name (id=$id, model=${ColorMath.modelName(model)})"
    }

    /**
     * Equal only for the same runtime class, the same id and name, and models that
     * ColorMath.modelsEqual accepts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ColorSpace2

        return if (id != other.id) {
            false
        } else {
            if (name == other.name) {
                ColorMath.modelsEqual(model, other.model)
            } else {
                false
            }
        }
    }

    /**
     * Uses the same three fields that equals compares: the name hash times 31 is combined with the
     * model, then id is added.
     */
    override fun hashCode(): Int =
        HashUtil.combine(
            name.hashCode() * 31,
            model,
            31
        ) + id
}
