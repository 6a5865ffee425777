/*
 * Holds one of three unrelated behaviours, chosen by kind. Kind 1 only stores its constructor
 * arguments. Kind 2 is a 16-entry least-recently-used cache guarded by a LockObject in map:
 * payload is the key-to-value HashMap, values is a LinkedHashSet of keys from least to most
 * recently used, size counts entries, and maxStringLength and maxStringLength2 count hits and
 * misses. Kind 3 turns the Bitmap in map into a PaletteData, using payload as the target list,
 * values as the swatch filters, size as the colour count and the two length fields as scaling
 * limits. Each method other than toString casts the shared fields for one kind only.
 */
package app.support

import android.graphics.Bitmap
import android.util.SparseBooleanArray

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sqrt

import palette.ColorSwatch
import palette.PaletteData
import palette.PaletteTarget
import palette.SwatchFilter

import sync.LockObject

class BitmapPaletteCache {
    /**
     * Builds a kind 1 object that only stores its arguments; the label goes into map and the
     * passed map into values.
     */
    constructor(label: String?, initialSize: Int, payload: ByteArray?, map: Map<*, *>?, maxLength: Int, maxLength2: Int) {
        kind = 1
        size = initialSize
        this.payload = payload
        this.map = label
        values = map
        maxStringLength = maxLength
        maxStringLength2 = maxLength2
    }
    /**
     * Kind 2 creates the LockObject that every cache method synchronizes on, an empty key-to-value
     * HashMap and a LinkedHashSet that keeps keys in use order. Any other kind leaves every field
     * null or zero.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                map = LockObject(25)
                payload = HashMap<Any?, Any?>(0, 0.75f)
                values = LinkedHashSet<Any?>()
            }
            else -> {
            }
        }
    }

    /**
     * Kind 3 defaults are 16 palette colours, an area limit of 12544 pixels and no longest-side
     * limit (-1). It also adds one default swatch filter and six targets in a fixed order, which
     * is the order extractPalette fills them.
     */
    constructor(bitmap: Bitmap) {
        kind = 3
        payload = ArrayList<Any>()
        size = 16
        maxStringLength = 12544
        maxStringLength2 = -1
        values = ArrayList<Any>()
        // A recycled bitmap cannot be read by getPixels later, so it is rejected before anything
        // is stored.
        if (bitmap.isRecycled()) {
            throw IllegalArgumentException("Bitmap is not valid")
        }
        (values as ArrayList<Any>).add(PaletteData.DEFAULT_FILTER)
        map = bitmap
        (payload as ArrayList<Any>).add(PaletteTarget.LIGHT_VIBRANT)
        (payload as ArrayList<Any>).add(PaletteTarget.VIBRANT)
        (payload as ArrayList<Any>).add(PaletteTarget.DARK_VIBRANT)
        (payload as ArrayList<Any>).add(PaletteTarget.LIGHT_MUTED)
        (payload as ArrayList<Any>).add(PaletteTarget.MUTED)
        (payload as ArrayList<Any>).add(PaletteTarget.DARK_MUTED)
    }

    /**
     * Selects which role the other fields play; it is fixed at construction.
     */
    val kind: Int
    var map: Any? = null
    var payload: Any? = null
    var values: Any? = null
    @JvmField
    var size: Int = 0
    var maxStringLength: Int = 0
    var maxStringLength2: Int = 0

    /**
     * Scales the bitmap down if needed and quantizes its pixels through the filters into at most
     * size swatches. Then, taking targets in payload order, it picks for each one the best-scoring
     * swatch that an earlier target has not taken. The returned palette maps every target to a
     * swatch or to null.
     */
    fun extractPalette(): PaletteData {
        val b = map as Bitmap?
        if (b == null) {
            throw AssertionError()
        }
        // -1 means no scaling. A positive area limit wins; the longest-side limit is consulted
        // only when the area limit is zero or negative.
        var resizeRatio = -1.0
        val maxArea = maxStringLength
        if (maxArea > 0) {
            val width = b.width
            val area = b.height * width
            if (area > maxArea) {
                // Scaling both sides by the square root of the area ratio scales the area by the
                // ratio itself: 200x200 gives area 40000, sqrt(12544 / 40000) = 0.56, and ceil(200
                // * 0.56) = 112, so the result is 112x112 = 12544 pixels.
                resizeRatio = sqrt(maxArea.toDouble() / area)
            }
        } else {
            val maxDimension = maxStringLength2
            if (maxDimension > 0) {
                val longest = max(b.width, b.height)
                if (longest > maxDimension) {
                    // For example, a limit of 500 on a 2000x1000 bitmap gives 0.25 and a 500x250
                    // result.
                    resizeRatio = maxDimension.toDouble() / longest
                }
            }
        }

        val ratio = resizeRatio
        val bm: Bitmap = if (ratio <= 0) {
            b
        } else {
            // ceil rounds each side up, so the scaled area can slightly exceed the limit; false
            // turns off filtering while scaling.
            Bitmap.createScaledBitmap(
                b,
                ceil(b.width * ratio).toInt(),
                ceil(b.height * ratio).toInt(),
                false
            )
        }

        val w = bm.width
        val h = bm.height
        val pixels = IntArray(w * h)
        bm.getPixels(pixels, 0, w, 0, 0, w, h)
        val size = size
        val filtersList = (values as ArrayList<SwatchFilter>)
        // An empty filter list is passed as null rather than as an empty array.
        val filters =
            if (filtersList.isEmpty()) null else filtersList.toTypedArray<SwatchFilter>()
        var palette = PaletteData(
            pixels,
            size,
            filters
        )

        // Only the scaled copy made here is recycled; the caller's bitmap stays usable.
        if (bm !== b) {
            bm.recycle()
        }

        // On the quantizing PaletteData, entries is the swatch list; on the one built next from
        // swatches and targets, entries is the target-to-swatch map filled below.
        val swatches = palette.entries as ArrayList<ColorSwatch>
        val targets = payload as ArrayList<PaletteTarget?>
        palette =
            PaletteData(swatches, targets)
        val list = palette.swatches as List<ColorSwatch>


        val selectedSwatches = palette.entries as MutableMap<Any?, Any?>
        val usedColors = palette.usedColors as SparseBooleanArray
        var maxScore: Float
        var maxScoreSwatch: ColorSwatch?
        val swatchCount: Int = targets.size
        for (i in 0 until swatchCount) {
            val target = targets[i] as PaletteTarget
            // Normalize the positive weights so they sum to one.
            val weights = target.weights
            var totalWeight = 0.0f
            for (weight in weights) {
                if (weight > 0.0f) {
                    totalWeight += weight
                }
            }
            // When no weight is positive, the array is left as it is. Example: weights 1, 2, 1
            // become 0.25, 0.5, 0.25.
            if (totalWeight != 0.0f) {
                for (j in weights.indices) {
                    val weight = weights[j]
                    if (weight > 0.0f) {
                        weights[j] = weight / totalWeight
                    }
                }
            }
            maxScore = 0.0f
            maxScoreSwatch = null
            val swatchCount1: Int = list.size
            for (j in 0 until swatchCount1) {
                val swatch = list[j]
                val hsl = swatch.hsl()
                // hsl index 1 is saturation and index 2 is lightness. Target indices 0 and 2 are
                // inclusive bounds, and index 1 is the ideal value used in scoring.
                if (hsl[1] >= target.saturationTargets[0] && hsl[1] <= target.saturationTargets[2]) {
                    if (hsl[2] >= target.lightnessTargets[0] && hsl[2] <= target.lightnessTargets[2]) {
                        // A colour already chosen for an earlier target is skipped, so within one
                        // call two targets never get the same rgb.
                        if (usedColors.get(swatch.rgb)) {
                            continue
                        } else {
                            run {
                                val hsl = swatch.hsl()
                                var invertedSaturation = 0.0f
                                // Population is scored against the dominant swatch's population,
                                // or against 1 when there is no dominant swatch.
                                val totalSamples: Int = (palette.dominantSwatch as ColorSwatch?)?.population ?: 1
                                val weight = target.weights
                                // Each closeness term is one minus the distance to the target's
                                // ideal value, times its weight. Saturation 0.8 against an ideal
                                // of 1.0 with weight 0.25 scores (1 - 0.2) * 0.25 = 0.2.
                                if (weight[0] > 0.0f) {
                                    invertedSaturation = (1.0f - abs(hsl[1] - target.saturationTargets[1])) * weight[0]
                                }
                                val luminanceWeight: Float = weight[1]
                                val saturationScore =
                                    if (luminanceWeight > 0.0f) {
                                        (1.0f - abs(hsl[2] - target.lightnessTargets[1])) * luminanceWeight
                                    } else {
                                        0.0f
                                    }
                                val populationWeight: Float = weight[2]
                                val populationScore =
                                    if (populationWeight > 0.0f) {
                                        (swatch.population.toFloat() / totalSamples * populationWeight)
                                    } else {
                                        0.0f
                                    }
                                val finalScore =
                                    saturationScore + invertedSaturation + populationScore
                                // The first eligible swatch is always taken, even with a score of
                                // 0. Later swatches replace it only with a strictly higher score,
                                // so ties keep the earlier one.
                                if (maxScoreSwatch == null || finalScore > maxScore) {
                                    maxScoreSwatch = swatch
                                    maxScore = finalScore
                                }
                            }
                        }
                    }
                }
            }

            if (maxScoreSwatch != null) {
                usedColors.append(maxScoreSwatch!!.rgb, true)
            }
            // A target with no eligible swatch is still stored, mapped to null.
            selectedSwatches.put(target, maxScoreSwatch)
        }

        // Clearing makes the exclusion apply only within this call.
        usedColors.clear()

        return palette
    }

    /**
     * Looks up an entry under the lock. A hit moves the key to the most-recently-used end and
     * counts in maxStringLength; a miss counts in maxStringLength2 and returns null. put never
     * stores null values, so null means absent.
     */
    operator fun get(key: Any?): Any? {
        synchronized(map as LockObject) {
            val ret = (payload as HashMap<Any?, Any?>).get(key)
            if (ret == null) {
                ++maxStringLength2
                return null
            }
            (values as LinkedHashSet<Any?>).remove(key)
            (values as LinkedHashSet<Any?>).add(key)
            ++maxStringLength
            return ret
        }
    }

    /**
     * Adds or replaces an entry, marks its key most recently used and then evicts from the
     * least-recently-used end. It returns the replaced value or null; a null key or value throws
     * NullPointerException.
     */
    fun put(key: Any?, value: Any?): Any? {
        if (key == null || value == null) {
            throw NullPointerException()
        }
        var previous: Any? = null
        synchronized(map as LockObject) {
            // Size is raised first and lowered again when the key already existed, so a
            // replacement leaves the count unchanged. getSize takes the same lock again, which a
            // JVM monitor allows.
            size = getSize() + 1
            previous = (payload as HashMap<Any?, Any?>).put(key, value)
            if (previous != null) {
                size = getSize() - 1
            }
            // The key moves to the end of the use order whether it is new or replaced.
            if ((values as LinkedHashSet<Any?>).contains(key)) {
                (values as LinkedHashSet<Any?>).remove(key)
            }
            (values as LinkedHashSet<Any?>).add(key)
        }
        // Evict the oldest entries until at most 16 remain.
        while (true) {
            // The lock is taken afresh for each eviction, so other threads can run between two
            // evictions.
            var oldValueToEvict: Any? = null
            var keyToEvict: Any? = null
            synchronized(map as LockObject) {
                // Throws IllegalStateException if size is negative, if the map is empty while size
                // is not zero, or if the map and the key set disagree about being empty.
                check(getSize() >= 0 && !((payload as HashMap<*, *>).isEmpty() && getSize() != 0) && (payload as HashMap<*, *>).isEmpty() == (values as LinkedHashSet<*>).isEmpty()) { ("map/keySet size inconsistency") }
                if (getSize() > 16 && !(payload as HashMap<*, *>).isEmpty()) {
                    // The first key in the LinkedHashSet is the least recently used.
                    keyToEvict = (values as LinkedHashSet<Any?>).first()
                    val removedFromMap = (payload as HashMap<Any?, Any?>).get(keyToEvict)
                    if (removedFromMap == null) {
                        throw IllegalStateException("inconsistent state")
                    }
                    (payload as HashMap<Any?, Any?>).remove(keyToEvict)
                    (values as LinkedHashSet<Any?>).remove(keyToEvict)
                    size = getSize() - 1
                    oldValueToEvict = removedFromMap
                } else {
                    keyToEvict = null
                    oldValueToEvict = null
                }
            }
            // Both are null only when this pass evicted nothing, which ends the loop.
            if (keyToEvict == null && oldValueToEvict == null) {
                return previous
            }
        }
    }

    /**
     * Removes a key under the lock and returns its value, or null if it is absent. Size drops only
     * when something was removed, and the hit and miss counters are untouched.
     */
    fun onStart(key: Any?): Any? {
        synchronized(map as LockObject) {
            val previous = (payload as HashMap<Any?, Any?>).remove(key)
            (values as LinkedHashSet<Any?>).remove(key)
            if (previous != null) {
                size = getSize() - 1
            }
            return previous
        }
    }

    /**
     * Reads size under the cache lock, so it works only for kind 2.
     */
    fun getSize(): Int {
        synchronized(map as LockObject) { return size }
    }

    override fun toString(): String {
        when (kind) {
            2 -> {
                synchronized(map as LockObject) {
                    val accesses = this.maxStringLength + maxStringLength2
                    // Integer percentage of lookups that hit, rounded down: 3 hits and 1 miss give
                    // 75, and no lookups give 0.
                    val hitPercent = if (accesses != 0) 100 * this.maxStringLength / accesses else 0
                    return "LruCache[" + "maxSize=" + 16 + ",hits=" + maxStringLength + ",misses=" + maxStringLength2 + ",hitRate=" + hitPercent + "%]"
                }
            }
            else -> {
                // Kinds other than 2 use the default Object text.
                return super.toString()
            }
        }
    }
}
