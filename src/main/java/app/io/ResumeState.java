package app.io;

import coroutines.Continuation2;
import resume.ContinuationBase;
import scope.ReaderScope;

import java.util.LinkedHashMap;

/**
 * The state kept while a {@link RegionStateHolder} read is suspended.
 */
public final class ResumeState extends ContinuationBase {

    /**
     * The owning holder.
     */
    public final RegionStateHolder owner;

    /**
     * The map being built.
     */
    public LinkedHashMap cache;

    /**
     * The possibly null key.
     */
    public String key;

    /**
     * The possibly null result value.
     */
    public Object resultValue;

    /**
     * The reader scope.
     */
    public ReaderScope reader;

    /**
     * The context holder.
     */
    public RegionStateHolder context;

    /**
     * The currently resumed label.
     */
    public int label;

    /**
     * Creates a new ResumeState.
     *
     * @param owner The owner of the state.
     * @param completion The completion.
     */
    public ResumeState(RegionStateHolder owner, Continuation2 completion) {
        // The completion goes to the base class. The owner is the holder whose readObject is
        // re-entered.
        super(completion);
        this.owner = owner;
    }

    /**
     * @see ContinuationBase#invokeSuspend(Object)
     */
    @Override
    public Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Stores the result and sets the sign bit of label, keeping its lower bits, then re-enters
        // readObject with this state as the continuation.
        this.label |= Integer.MIN_VALUE;
        return RegionStateHolder.readObject(owner, null, this);
    }
}
