/*
 * Abstract ConstraintLayout base declaring NestedScrollingParent3, so concrete subclasses must
 * supply the nested-scroll callbacks; its constructor only passes context and attributes up.
 */
package ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {

    public static final int STATE_DEFAULT = (int) 0;

    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
