/*
 * Pairs a VideoUiState with a new s9.i_2 built from the size argument and 0. As a key, every
 * CacheKey is interchangeable with every other, whatever its source or size.
 */
package app.cache;

public final class CacheKey {
    public final VideoUiState source;
    public final s9.i_2 buffer;

    public CacheKey(int size, VideoUiState src) {
        this.source = src;
        // Only reads s9.j; the value itself is not used.
        int ignored = s9.j.a;
        this.buffer = new s9.i_2(size, 0);
    }

    @Override
    public final boolean equals(Object other) {
        // Any two CacheKey instances compare equal, which matches the single class-wide hash
        // below.
        return other instanceof CacheKey;
    }

    @Override
    public final int hashCode() {
        return CacheKey.class.hashCode();
    }
}
