// Stand-in for the Brightcove Player SDK for Android (com.brightcove.player), which no public registry serves.
package com.brightcove.player.util.functional;

public interface Function2<T, U, R> {
    R apply(T first, U second) throws Exception;
}
