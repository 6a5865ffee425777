/*
 * Read-only map whose toMutableBuilder yields a builder that builds back into this type.
 */
package immutable.collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableMap2 extends Map, KMappedMarker {
    ImmutableMapBuilder toMutableBuilder();
}
