package immutable.collections;

import java.util.Map;

import markers.MappedMarker;

public interface ImmutableMap2 extends Map, MappedMarker {
    /**
     * Goes back to a mutable builder, the reverse of ImmutableMapBuilder.build().
     */
    ImmutableMapBuilder toMutableBuilder();
}
