/*
 * Maps one numeric value with an RGB space's transfer functions. Index 0 clamps the value to the
 * space's min..max and then encodes it; any other index decodes first and then clamps. A
 * non-Number input throws ClassCastException.
 */
package colorspace

import util.MathUtils

internal class ValueMapper(private val index: Int, private val space: RgbColorSpace) :
    Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> space.valueFromLinear.transfer(
                MathUtils.clamp(
                    (value as Number).toDouble(),
                    space.min,
                    space.max
                )
            )
            else -> MathUtils.clamp(
                space.valueToLinear.transfer((value as Number).toDouble()),
                space.min,
                space.max
            )
        }
    }
}
