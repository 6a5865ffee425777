/*
 * Mutable map whose build turns it into a read-only ImmutableMap2.
 */
package immutable.collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public interface ImmutableMapBuilder extends Map, KMutableMap {
    ImmutableMap2 build();
}
