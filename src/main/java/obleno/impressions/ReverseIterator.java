/*
 * Iterates an impression list from its last element to its first by starting a ListIterator at the
 * end and stepping backwards.
 */
package obleno.impressions;

import app.format.MessageFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ReverseIterator implements Iterator {

    public final ListIterator cursor;

    public ReverseIterator(ArrayList impressions) {
        // Positioned after the last element, so the first previous() returns the last item.
        cursor = impressions.listIterator(impressions.size());
    }

    @Override
    public final boolean hasNext() {
        return cursor.hasPrevious();
    }

    @Override
    public final Object next() {
        MessageFormat.checkValue(cursor.previous());
        return null;
    }

    @Override
    public final void remove() {
        cursor.remove();
        throw null;
    }
}
