/*
 * Resumption object for a suspending call on LiveStreamUiState. invokeSuspend stores the value
 * passed in, sets the sign bit of flags, and re-enters owner.resume with this object, which also
 * carries result and state between calls.
 */
package app.cache;

public final class SuspendContinuation extends S8.d_2 {
    public Object input;
    public final LiveStreamUiState owner;
    public Object result;
    public int flags;
    public s9.f_2 state;

    public SuspendContinuation(LiveStreamUiState streamUnit, Q8.d_2 completion) {
        super(completion);
        this.owner = streamUnit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
