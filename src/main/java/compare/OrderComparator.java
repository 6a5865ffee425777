package compare;

import com.brightcove.iabparser.vast.Ad;

import java.util.Comparator;

/**
 * Orders parsed VAST items; kind 1 sorts ads by their sequence attribute, ads without one after
 * those with one, keeping document order among equals.
 */
public final class OrderComparator implements Comparator<Object> {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        int a = ((Ad) first).getSequenceAsInt();
        int b = ((Ad) second).getSequenceAsInt();
        if (a < 0 || b < 0) {
            return (a < 0 ? 1 : 0) - (b < 0 ? 1 : 0);
        }
        return Integer.compare(a, b);
    }
}
