package app.io;

/**
 * Every user of INSTANCE shares one index counter and one table.
 */
public final class DefaultNode extends BaseNode {

    /**
     * The shared instance of the default node.
     */
    public static final DefaultNode INSTANCE = new DefaultNode();
}
