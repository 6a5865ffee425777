/*
 * Declares one ProvidedLocal for a color scheme, built once at class load from the default theme
 * factory and default equality policy.
 */
package app.backpress;

import state.EqualityPolicy;
import state.ProvidedLocal;

public abstract class CompositionLocals {
    public static final ProvidedLocal LocalColorScheme;

    static {
        ThemeDefaults defaultFactory = ThemeDefaults.DEFAULT;
        EqualityPolicy policy = EqualityPolicy.DEFAULT;
        LocalColorScheme = new ProvidedLocal(policy, defaultFactory);
    }
}
