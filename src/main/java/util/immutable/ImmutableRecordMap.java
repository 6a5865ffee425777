/*
 * Immutable hash-trie map from StateKey to ComposeState, exposed as a StateMap. Lookups check the
 * types of keys and values first and return false, null or the default for others instead of
 * casting. builder() and mutableBuilder() both return a MutableRecordMap seeded with this map, so
 * a build with no edits gives back this same instance.
 */
package util.immutable;

import hashmap.HashTrieMap;
import hashmap.HashTrieMapBuilder;
import hashmap.TrieNode;

import immutable.collections.ImmutableMapBuilder;

import runtime.ComposeState;
import runtime.StateKey;
import runtime.StateMap;

public final class ImmutableRecordMap extends HashTrieMap implements StateMap {
    /**
     * Shared empty instance over the empty trie node, with size 0.
     */
    public static final ImmutableRecordMap EMPTY = new ImmutableRecordMap(TrieNode.EMPTY, 0);

    public ImmutableRecordMap(TrieNode node, int size) {
        super(node, size);
    }

    @Override
    public final ImmutableMapBuilder builder() {
        MutableRecordMap map = new MutableRecordMap(this);
        // Seeding cachedMap lets build() return this instance when no edit changed the trie.
        map.cachedMap = this;
        return map;
    }

    @Override
    public final HashTrieMapBuilder mutableBuilder() {
        MutableRecordMap mutable = new MutableRecordMap(this);
        mutable.cachedMap = this;
        return mutable;
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof StateKey)) {
            return false;
        }
        return super.containsKey((StateKey) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof ComposeState)) {
            return false;
        }
        return super.containsValue((ComposeState) value);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof StateKey)) {
            return null;
        }
        return (ComposeState) super.get((StateKey) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof StateKey)) {
            return defaultValue;
        }
        StateKey stateKey = (StateKey) key;
        ComposeState fallback = (ComposeState) defaultValue;
        // Same lookup as Map's default getOrDefault
        Object value = get(stateKey);
        // containsKey is consulted only when get gives null, so a present key whose value is null
        // returns null rather than the fallback.
        return (ComposeState) (value != null || containsKey(stateKey) ? value : fallback);
    }
}
