/*
 * Decides whether a start reading on the monotonic nanosecond clock gives a finite elapsed time.
 * The companion function reads the clock, subtracts the start time, and builds a Duration that
 * saturates to infinity for extreme start readings; the answer is whether that Duration is finite.
 */
package app.time

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.INFINITE
import kotlin.time.toDuration

abstract class TimeMark : Comparable<TimeMark> {

    companion object {
        @JvmStatic
        fun hasNotElapsed(startTime: Long): Boolean {
            val timeNow = MonotonicClock.read()
            val nanos = DurationUnit.NANOSECONDS
            // Only Long.MAX_VALUE and Long.MIN_VALUE pass this test, because MIN_VALUE - 1 wraps
            // around to MAX_VALUE.
            val result: Duration = if ((startTime - 1L) or 1L == Long.MAX_VALUE) {
                // The start time is itself an infinite reading.
                -(if (startTime < 0L) -INFINITE else INFINITE)
            } else {
                val timeAfter = timeNow - startTime
                // The subtraction overflowed.
                if ((timeAfter xor timeNow) and (timeAfter xor startTime).inv() < 0L) {
                    val millis = DurationUnit.MILLISECONDS
                    if (nanos < millis) {
                        // Subtract whole milliseconds and the remainders separately.
                        val unitsInMilli = 1L.toDuration(millis).toLong(nanos)
                        // Whole milliseconds and sub-millisecond remainders are subtracted apart,
                        // so neither difference overflows a Long.
                        val nanosFromWhole = timeNow / unitsInMilli - startTime / unitsInMilli
                        val nanosFromSub = timeNow % unitsInMilli - startTime % unitsInMilli
                        nanosFromWhole.toDuration(millis) + nanosFromSub.toDuration(nanos)
                    } else {
                        -(if (timeAfter < 0L) -INFINITE else INFINITE)
                    }
                } else {
                    timeAfter.toDuration(nanos)
                }
            }
            // A start of Long.MAX_VALUE gives -INFINITE, so the result is false; every other start
            // gives a finite Duration and true.
            return !result.isInfinite()
        }
    }

}
