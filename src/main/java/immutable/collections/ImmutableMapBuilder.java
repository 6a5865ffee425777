package immutable.collections;

import java.util.Map;

import markers.MutableMapMarker;

/**
 * Mutable map whose build() turns the gathered entries into an ImmutableMap2.
 */
public interface ImmutableMapBuilder extends Map, MutableMapMarker {
    ImmutableMap2 build();
}
