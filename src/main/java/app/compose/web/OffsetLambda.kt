/*
 * Builds a three-argument measure callback that takes a width, a height and a placement block. It
 * adds the stored start offsets to the size, converts each sum through RangeUtils with
 * scrollOffset, and hands the results to the owner's measureScope.layout with an empty
 * alignment-line map. The layout result becomes the callback's result.
 */
package app.compose.web

import common.RangeUtils
import lazylayout.Owner

// Constrains the requested size to the stored constraints and lays out the placement block.
class OffsetLambda(
  @JvmField val feature: Owner,
  @JvmField val scrollOffset: Long,
  @JvmField val startX: Int,
  @JvmField val startY: Int,
  @JvmField val featureType: Int
) :
  kotlin.jvm.internal.Lambda<Any?>(3), kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(widthArg: Any?, heightArg: Any?, blockArg: Any?): Any? =
      when (featureType) {
        // Every featureType value, including those outside 0 and 1, runs the same steps.
        0 -> {
          // Arguments arrive untyped; width and height accept any Number and are truncated by
          // toInt.
          val width: Int = (widthArg as Number).toInt()
          val height: Int = (heightArg as Number).toInt()
          val placement = blockArg as Function1<Any?, Unit>
          val w = startX + width
          // The width sum uses the Floor conversion and the height sum the Ceil one; with startX 4
          // and width 20, the value 24 goes into toPixelsFloor.
          val x: Int = RangeUtils.toPixelsFloor(w, scrollOffset)
          val x2: Int = RangeUtils.toPixelsCeil(startY + height, scrollOffset)
          feature.measureScope.layout(x, x2, emptyMap(), placement)
        }

        1 -> {
          val width = (widthArg as Number).toInt()
          val height = (heightArg as Number).toInt()
          val placement = blockArg as Function1<Any?, Unit>
          val w = startX + width
          val x: Int = RangeUtils.toPixelsFloor(w, scrollOffset)
          val x2: Int = RangeUtils.toPixelsCeil(startY + height, scrollOffset)
          feature.measureScope.layout(x, x2, emptyMap(), placement)
        }
        else -> {
          val width: Int = (widthArg as Number).toInt()
          val height: Int = (heightArg as Number).toInt()
          val placement = blockArg as Function1<Any?, Unit>
          val w = startX + width
          val x: Int = RangeUtils.toPixelsFloor(w, scrollOffset)
          val x2: Int = RangeUtils.toPixelsCeil(startY + height, scrollOffset)
          feature.measureScope.layout(x, x2, emptyMap(), placement)
        }
      }
}
