/*
 * Builds one shared ErrorCode constant at class load from a fixed number, the default content
 * lambda and false.
 */
package compose.ui.layout;

import util.immutable.ErrorCode;

public abstract class LayoutDefaults {
    public static final ErrorCode defaultSpring;

    static {
        DefaultContentLambda content = DefaultContentLambda.INSTANCE;
        defaultSpring = new ErrorCode(-1131826196, content, false);
    }
}
