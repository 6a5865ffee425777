package immutable.collections;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Read-only list type that declares no members beyond List and KMappedMarker.
 */
public interface ImmutableList2 extends List, Collection, KMappedMarker {
}
