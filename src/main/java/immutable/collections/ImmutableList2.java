package immutable.collections;

import java.util.Collection;
import java.util.List;

import markers.MappedMarker;

/**
 * Read-only list type that declares no members beyond List and MappedMarker.
 */
public interface ImmutableList2 extends List, Collection, MappedMarker {
}
