/*
 * Holds no fields, so a serialized instance carries no state; the range overload leaves checking
 * to Random.Default.nextInt(from, until), which throws IllegalArgumentException on an empty range.
 */
package app.random;

import java.io.Serializable;

import kotlin.random.Random;

/**
 * Forwards every call to Random.Default, the stdlib's shared platform random.
 */
public final class SharedRandomSource extends Random implements Serializable {
    @Override
    public final int nextBits(int bitCount) {
        return Random.Default.nextBits(bitCount);
    }

    @Override
    public final int nextInt() {
        return Random.Default.nextInt();
    }

    @Override
    public final int nextInt(int from, int until) {
        return Random.Default.nextInt(from, until);
    }
}
