/*
 * Declares the layout locals for four paddings and the spacing, each seeded from a LocalDefaults
 * value; the paddings are StaticLocal holders, while spacing alone is a DynamicLocal using the
 * default equality policy.
 */
package app.widget;

import runtime.DynamicLocal;
import runtime.EqualityPolicy;
import runtime.StaticLocal;

/**
 * Static local holders used by the widget layout.
 */
public abstract class LayoutConstants {

    public static final StaticLocal startPadding =
            new StaticLocal(LocalDefaults.START);

    public static final StaticLocal endPadding =
            new StaticLocal(LocalDefaults.END);

    public static final DynamicLocal spacing =
            new DynamicLocal(EqualityPolicy.DEFAULT, LocalDefaults.SPACING);

    public static final StaticLocal topPadding =
            new StaticLocal(LocalDefaults.TOP);

    public static final StaticLocal bottomPadding =
            new StaticLocal(LocalDefaults.BOTTOM);
}
