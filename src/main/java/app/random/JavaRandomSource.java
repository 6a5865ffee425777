package app.random;

import java.util.Random;

/**
 * RandomSource backed by a java.util.Random that each subclass supplies.
 */
public abstract class JavaRandomSource extends kotlin.random.Random {
    public abstract Random javaRandom();

    @Override
    public final int nextInt() {
        return this.javaRandom().nextInt();
    }

    @Override
    public final int nextBits(int bitCount) {
        // Takes the top bitCount bits; yields 0 when bitCount is 0.
        return -bitCount >> 31 & this.javaRandom().nextInt() >>> 32 - bitCount;
    }
}
