/*
 * Holds the list of impressions that QueueStore loads from JSON and QueueFlusher walks.
 */
package obleno.impressions;

import java.util.ArrayList;

public final class ImpressionQueue {
    public final ArrayList items = new ArrayList<>();
}
