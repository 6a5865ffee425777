/*
 * Binds a view and its listener to the AutofillManager looked up from the view's context, and
 * fails at construction when that service cannot be found.
 */
package app.autofill;

import android.view.View;
import android.view.autofill.AutofillManager;

/**
 * Wrapper that gives a view access to the AutofillManager.
 */
public final class AutofillWrapper implements AutofillHost {
    public final View view;
    public final AutofillListener callback;
    public final AutofillManager autofillManager;

    public AutofillWrapper(View view, AutofillListener callback) {
        this.view = view;
        this.callback = callback;
        AutofillManager systemService = view.getContext().getSystemService(AutofillManager.class);
        // The lookup can return null, so this throws IllegalStateException before autofillManager
        // is assigned.
        if (systemService == null) {
            throw new IllegalStateException("Autofill service could not be located.".toString());
        }
        autofillManager = systemService;
        com.google.common.io.a_2.w(view);
    }
}
