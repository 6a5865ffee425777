package immutable.collections;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Read-only set type that declares no members beyond Set and KMappedMarker.
 */
public interface ImmutableSet extends Set, Collection, KMappedMarker {
}
