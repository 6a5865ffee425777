package state.defaults;

import runtime.StaticLocal;

/**
 * Holds the default state local.
 */
public abstract class DefaultStateHolder {
    /**
     * Created once at class load, with DefaultStateProvider.INSTANCE as its provider.
     */
    public static final StaticLocal defaultStateFlow = new StaticLocal(DefaultStateProvider.INSTANCE);
}
