/*
 * Converts colors between two RGB spaces through one precomputed matrix that maps linear source
 * RGB to linear destination RGB. The init block builds that matrix once. When the white points
 * match, it just chains source.toXyz with destination.fromXyz. Otherwise it uses the Bradford
 * transform to move each side to the reference white before chaining them. toPackedColor then
 * decodes each channel with the source transfer, applies the matrix, re-encodes with the
 * destination transfer, and packs the result with alpha unchanged.
 */
package colorspace

import graphics.ColorPacking

class ChromaticAdaptation(
    val source: RgbColorSpace,
    val destination: RgbColorSpace,
    adaptationType: Int
) : ColorSpaceBase(destination, source, destination, null) {
    /**
     * Set once in init and read by toPackedColor on every call.
     */
    val adaptationMatrix: FloatArray

    init {
        val dstWhitePoint = destination.whitePoint
        val srcWhitePoint = source.whitePoint
        adaptationMatrix =
            // Equivalent white points need no adaptation
            if (ColorAdaptation.sameWhitePoint(srcWhitePoint, dstWhitePoint)) {
                ColorAdaptation.multiply(
                    destination.fromXyz,
                    source.toXyz
                )
            } else {
                // Kept as XYZ vectors because the Bradford steps and the type 3 ratios below both
                // need them.
                val srcXYZ = srcWhitePoint.xyz()
                val dstXYZ = dstWhitePoint.xyz()

                var srcToXYZ = source.toXyz
                var xyzToDst = destination.fromXyz

                val unadaptedWhite = ColorAdaptation.referenceWhite
                val unadaptedWhiteXyz = ColorAdaptation.referenceWhiteXyz

                // Each side is adapted only when its white point differs from the reference white;
                // a side already at the reference keeps its plain matrix.
                val useSrcWhite = !ColorAdaptation.sameWhitePoint(
                    srcWhitePoint,
                    unadaptedWhite
                )
                val useDstWhite = !ColorAdaptation.sameWhitePoint(
                    dstWhitePoint,
                    unadaptedWhite
                )

                val adaptation = AdaptationMatrix.bradford.transform

                if (useSrcWhite) {
                    val srcAdaptation = ColorAdaptation.adaptationFor(
                        adaptation,
                        srcXYZ,
                        unadaptedWhiteXyz.copyOf(3)
                    )
                    srcToXYZ = ColorAdaptation.multiply(srcAdaptation, srcToXYZ)
                }
                // The destination is adapted toward the reference in the forward direction and
                // then inverted, giving a matrix that maps reference-white XYZ back to destination
                // RGB.
                if (useDstWhite) {
                    val inverseAdaptation = ColorAdaptation.adaptationFor(
                        adaptation,
                        dstXYZ,
                        unadaptedWhiteXyz.copyOf(3)
                    )
                    val dstAdaptation: FloatArray =
                        ColorAdaptation.multiply(inverseAdaptation, destination.toXyz)

                    xyzToDst = ColorAdaptation.invert(dstAdaptation)
                }
                // Type 3 also scales by the ratio of the two white points
                ColorAdaptation.multiply(
                    xyzToDst,
                    if (adaptationType == 3) {
                        ColorAdaptation.multiplyDiagonal(
                            floatArrayOf(
                                srcXYZ[0] / dstXYZ[0],
                                srcXYZ[1] / dstXYZ[1],
                                srcXYZ[2] / dstXYZ[2]
                            ),
                            srcToXYZ
                        )
                    } else {
                        srcToXYZ
                    }
                )
            }
    }

    override fun toPackedColor(r: Float, g: Float, b: Float, a: Float): Long {
        val srcLinearEOTF: EOTF = source.toLinear

        var r0 = srcLinearEOTF.transfer(r.toDouble()).toFloat()
        var g0 = srcLinearEOTF.transfer(g.toDouble()).toFloat()
        var b0 = srcLinearEOTF.transfer(b.toDouble()).toFloat()

        // Since the matrix ends with xyzToDst, these three results are linear destination RGB
        // values that feed the destination transfer below.
        val x = ColorAdaptation.computeX(r0, g0, b0, adaptationMatrix)
        val y = ColorAdaptation.computeY(r0, g0, b0, adaptationMatrix)
        val z = ColorAdaptation.computeZ(r0, g0, b0, adaptationMatrix)

        val dstLinearEOTF: EOTF = destination.fromLinear

        r0 = dstLinearEOTF.transfer(x.toDouble()).toFloat()
        g0 = dstLinearEOTF.transfer(y.toDouble()).toFloat()
        b0 = dstLinearEOTF.transfer(z.toDouble()).toFloat()
        return ColorPacking.pack(r0, g0, b0, a, destination)
    }
}
