/*
 * An activation destination. DEFAULT and NONE are shared sentinel instances.
 */
package app.activation;

import app.collections.ItemVector;

public final class ActivationTarget {

    public static final ActivationTarget DEFAULT = new ActivationTarget();

    public static final ActivationTarget NONE = new ActivationTarget();

    /**
     * Each instance has its own vector, starting with room for 16 requesters.
     */
    public final ItemVector requesters = new ItemVector(new RequesterNode[16]);
}
