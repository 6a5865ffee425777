package app.widget;

import collect.CollectionUtilsKt;
import format.LineMapper;
import sequences.ChainedSequence;
import sequences.SequenceJoiner;
import text.LineSplitter;

import java.util.ArrayList;

/**
 * Base emittable for layouts that hold child emittables.
 */
public abstract class EmittableContainer implements Emittable {

    /**
     * All children in order.
     */
    public final ArrayList children;

    /**
     * The maximum number of children.
     */
    public int maxChildren;

    /**
     * Whether the current container is scrollable.
     */
    public final boolean scrollable;

    /**
     * Creates a new EmittableContainer.
     *
     * @param maxChildren The maximum number of children.
     * @param scrollable whether the current container is scrollable.
     * @param defaultsMask Bit 1 selects the default maximum, bit 2 the default scrollability.
     */
    public EmittableContainer(
            int maxChildren,
            boolean scrollable,
            int defaultsMask
    ) {
        // Bit 1 of defaultsMask replaces the passed maximum with Integer.MAX_VALUE. For example,
        // mask 3 gives no limit and a non-scrollable container.
        this.maxChildren = (defaultsMask & 1) != 0 ? Integer.MAX_VALUE : maxChildren;
        // Bit 2 forces false whatever scrollable was passed.
        this.scrollable = (defaultsMask & 2) != 0 ? false : scrollable;
        this.children = new ArrayList();
    }

    /**
     * Returns a textual representation for the [EmittableContainer] that can be used for
     * diagnostics.
     */
    public final String describe() {
        // Children are joined with ",\n", split back into lines, each line is passed through
        // LineMapper, and the lines are rejoined with "\n".
        return SequenceJoiner.join(new ChainedSequence(
                LineSplitter.lines(
                        CollectionUtilsKt.joinToString(children, ",\n", null, null, null, 62)
                ), new LineMapper(), 2
        ), "\n");
    }
}
