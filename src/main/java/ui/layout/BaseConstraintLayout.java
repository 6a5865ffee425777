package ui.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {

    public static final int STATE_DEFAULT = (int) 0;

    protected BaseConstraintLayout() {
        // Subclasses get no Context and no attributes; both are passed as null.
        super(null, null);
    }
}
