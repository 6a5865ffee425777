package immutable.collections;

import java.util.Collection;

import markers.MappedMarker;

/**
 * Sorted variant of ImmutableSet that declares no members of its own.
 */
public interface ImmutableSortedSet extends ImmutableSet, Collection, MappedMarker {
}
