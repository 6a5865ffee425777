/*
 * Continuation state for MenuCollector.handleMenu. On resume it stores the value in result, sets
 * the high bit of label and calls handleMenu again with itself, so that call can read the saved
 * label and result.
 */
package app.weather;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerSuspendState extends ContinuationImpl
    {
    public int label;
    
    public Object result;
    
    public MenuCollector source;
    
    public OwnerSuspendState(MenuCollector owner, Continuation decisionLogic)
        {
        super(decisionLogic);
        this.owner = owner;
        }

    @Override
    public final Object invokeSuspend(Object obj)
        {
        this.result = obj;
        // Setting Integer.MIN_VALUE turns on only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleMenu(null, this);
        }

    public final MenuCollector owner;
    }
