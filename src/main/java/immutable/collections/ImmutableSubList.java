/*
 * Read-only view of a contiguous range of another immutable list that reads through to the source
 * at an offset. Element access checks the index against this view's length before shifting it.
 * Nested subList calls add this offset and wrap the same source, so views never stack on one
 * another.
 */
package immutable.collections;

import checks.IndexChecks;

import collections.BaseList;

import java.util.List;

public final class ImmutableSubList extends BaseList implements ImmutableList2 {
    public final int length;
    public final int offset;
    public final ImmutableList2 source;

    public ImmutableSubList(ImmutableList2 source, int fromIndex, int toIndex) {
        this.source = source;
        this.offset = fromIndex;
        // The length is derived only after the range has been checked against the source size.
        IndexChecks.checkRange(fromIndex, toIndex, source.size());
        this.length = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkIndex(index, this.length);
        return this.source.get(this.offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        IndexChecks.checkRange(fromIndex, toIndex, this.length);
        ImmutableList2 immutableList2 = this.source;
        int offset = this.offset;
        // For example, a view at offset 3 turns subList(1, 4) into source range 4 to 7 on the same
        // source.
        return new ImmutableSubList(immutableList2, fromIndex + offset, offset + toIndex);
    }
}
