/*
 * Read-only set type that adds no members beyond ImmutableSet.
 */
package immutable.collections;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableSortedSet extends ImmutableSet, Collection, KMappedMarker {
}
