/*
 * Base for int random sources: subclasses supply nextInt and nextBits, and nextIntInRange turns
 * those into uniform draws over [from, until). Static fields hold a forwarding shared source and
 * an implementation picked from the SDK level when the class loads.
 */
package app.random;

import platform.BuildVersion;

import util.random.ThreadLocalRandomProvider;

public abstract class RandomSource {
    public static final SharedRandomSource SHARED = new SharedRandomSource();
    public static final JavaRandomSource IMPLEMENTATION;

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public int nextIntInRange(int from, int until) {
        // An empty or reversed range, e.g. (5, 5) or (5, 2), throws IllegalArgumentException.
        if (until <= from) {
            Integer boxedFrom = from;
            Integer boxedUntil = until;
            String message = "Random range is empty: [" + boxedFrom + ", " + boxedUntil + ").";
            throw new IllegalArgumentException(message.toString());
        } else {
            int n = until - from;
            // n is negative when until - from overflows, e.g. from -2000000000 to 2000000000 wraps
            // n to -294967296, so whole ints are redrawn until one lands inside; n equal to
            // Integer.MIN_VALUE, a span of exactly 2^31, goes to the power-of-two branch instead.
            if (n <= 0 && n != Integer.MIN_VALUE) {
                // The range does not fit into an int: draw until a value falls inside it.
                int value;
                do {
                    value = this.nextInt();
                } while (from > value || value >= until);

                return value;
            } else {
                int rnd;
                // For a power of two the needed bits suffice; e.g. n = 8: numberOfLeadingZeros is
                // 28, 31 - 28 = 3, so nextBits(3) yields 0 to 7.
                if ((-n & n) == n) {
                    rnd = this.nextBits(31 - Integer.numberOfLeadingZeros(n));
                } else {
                    int bits;
                    // Rejects draws that would bias the remainder.
                    do {
                        // A non-negative 31-bit draw is reduced mod n; e.g. for n = 10 a draw is
                        // rejected only when it falls in the last incomplete block of ten, where n
                        // - 1 + bits - rnd overflows to a negative.
                        bits = this.nextInt() >>> 1;
                        rnd = bits % n;
                    } while (n - 1 + (bits - rnd) < 0);
                }

                return from + rnd;
            }
        }
    }

    static {
        Integer sdkInt = BuildVersion.sdkInt;
        // Below API 34 this uses LegacyRandomSource; 34 and above, or a null level, use
        // ThreadLocalRandomProvider.
        IMPLEMENTATION = sdkInt != null && sdkInt.intValue() < 34 ? new LegacyRandomSource() : new ThreadLocalRandomProvider();
    }
}
