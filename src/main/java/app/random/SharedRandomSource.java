package app.random;

import java.io.Serializable;

/**
 * Forwards every call to RandomSource.IMPLEMENTATION, which is fixed when RandomSource loads.
 */
public final class SharedRandomSource extends RandomSource implements Serializable {
    @Override
    public final int nextBits(int bitCount) {
        return RandomSource.IMPLEMENTATION.nextBits(bitCount);
    }

    @Override
    public final int nextInt() {
        return RandomSource.IMPLEMENTATION.nextInt();
    }

    @Override
    public final int nextIntInRange(int from, int until) {
        return RandomSource.IMPLEMENTATION.nextIntInRange(from, until);
    }
}
