/*
 * Binary min-heap of ints whose entries get stable handles. values and handles are parallel arrays
 * indexed by heap slot. positions maps each live handle to its current slot, and for unused
 * handles it links to the next free one, starting at freeHead. All three fields must already hold
 * non-empty int arrays before insert, because insert only grows them and never creates them.
 */
package sensor.detect;

public final class IndexedHeap {
    public Object values;
    public Object handles;
    public Object positions;
    public int freeHead;
    public int size;

    // adds a value to the min-heap and returns a handle that stays valid while the value moves
    public int insert(int value) {
        int size = this.size + 1;
        int[] values = (int[]) this.values;
        // values and handles are doubled together so they keep the same length. A zero-length
        // array would double to zero and fail on the store below.
        if (size > values.length) {
            int[] newValues = new int[values.length * 2];
            int[] newHandles = new int[values.length * 2];
            System.arraycopy(values, 0, newValues, 0, values.length);
            System.arraycopy((int[]) this.handles, 0, newHandles, 0, values.length);
            this.values = newValues;
            this.handles = newHandles;
        }

        int slot = this.size++;
        int[] positions = (int[]) this.positions;
        if (this.freeHead >= positions.length) {
            int newCapacity = positions.length * 2;
            int[] newPositions = new int[newCapacity];
            // Every new entry is first set to i + 1 so that the unused tail forms a free list, and
            // the copy then restores the old part. For example, growing from 4 to 8 makes entries
            // 4..7 point to 5..8. A handle of 8 then triggers the next growth.
            for (int i = 0; i < newCapacity; i++) newPositions[i] = i + 1;
            System.arraycopy((int[]) this.positions, 0, newPositions, 0, ((int[]) this.positions).length);
            this.positions = newPositions;
        }

        // Pops the head of the free list. That handle's positions entry held the next free handle
        // and is then reused to record the handle's slot.
        int handle = this.freeHead;
        this.freeHead = ((int[]) this.positions)[handle];
        ((int[]) this.values)[slot] = value;
        ((int[]) this.handles)[slot] = handle;
        ((int[]) this.positions)[handle] = slot;

        int current = slot;
        while (current > 0) {
            // The parent of slot c is ((c + 1) >> 1) - 1, the same as (c - 1) / 2, so slot 4 has
            // parent 1. Sifting stops when the parent is not larger, which means equal values stay
            // in place.
            int parent = ((current + 1) >> 1) - 1;
            if (((int[]) this.values)[parent] <= ((int[]) this.values)[current]) break;
            swap(parent, current);
            current = parent;
        }

        return handle;
    }

    /**
     * Exchanges two slots in values and handles, then rewrites positions for both moved handles so
     * that each handle still finds its slot.
     */
    public void swap(int i, int j) {
        int[] val = (int[]) values;
        int[] h = (int[]) handles;
        int[] p = (int[]) positions;

        int tmpVal = val[i]; val[i] = val[j]; val[j] = tmpVal;
        int tmpH = h[i]; h[i] = h[j]; h[j] = tmpH;

        p[h[i]] = i;
        p[h[j]] = j;
    }
}
