/*
 * Mutable builder over a HashTrieMap that accepts only StateKey keys and ComposeState values and
 * produces ImmutableRecordMap snapshots. Its type checks mirror ImmutableRecordMap, so foreign
 * keys are never cast. cachedMap must be set before build() runs, as ImmutableRecordMap's builder
 * methods do.
 */
package util.immutable;

import hashmap.HashTrieMap;
import hashmap.HashTrieMapBuilder;
import hashmap.TrieNode;

import ownership.OwnerToken;

import runtime.ComposeState;
import runtime.StateKey;

public final class MutableRecordMap extends HashTrieMapBuilder {

    /**
     * The last map returned by build(), or the source map; build() compares its trie node by
     * identity to decide whether to reuse it.
     */
    public ImmutableRecordMap cachedMap;

    public MutableRecordMap(HashTrieMap source) {
        super(source);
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
    public final ImmutableRecordMap build() {
        TrieNode node = this.node;
        ImmutableRecordMap map = cachedMap;
        ImmutableRecordMap result;
        // The same root node means nothing changed since the last snapshot, so the cached map is
        // reused; otherwise a new OwnerToken is assigned before wrapping the node, so the token
        // used while editing is not carried past this snapshot.
        if (node == map.node) {
            result = map;
        } else {
            ownership = new OwnerToken();
            result = new ImmutableRecordMap(this.node, size);
        }

        cachedMap = result;
        return result;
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
        // A non-StateKey key returns the default untouched, without a cast.
        return (ComposeState) super.getOrDefault((StateKey) key, (ComposeState) defaultValue);
    }

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof StateKey)) {
            return null;
        }
        // A non-StateKey key removes nothing and yields null.
        return (ComposeState) super.remove((StateKey) key);
    }
}
