package immutable.collections;

import java.util.Collection;
import java.util.Set;

import markers.MappedMarker;

/**
 * Read-only set type that declares no members beyond Set and MappedMarker.
 */
public interface ImmutableSet extends Set, Collection, MappedMarker {
}
