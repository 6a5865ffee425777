/*
 * A three-argument suspend lambda that maps an int code and a boolean to a PlaybackState without
 * ever suspending. invoke unboxes its arguments into a fresh instance bound to the given
 * continuation and runs its invokeSuspend at once, so the receiver's own fields are not used.
 */
package app.player;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Maps a player state code and a playing flag to a {@link PlaybackState}.
 */
public final class PlaybackStateLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public int stateCode;
    public boolean isPlaying;

    @Override
    public final Object invoke(Object state, Object playing, Object continuation) {
        // Throws ClassCastException when state is not a Number or playing is not a Boolean; a null
        // playing throws NullPointerException when unboxed.
        int stateValue = ((Number) state).intValue();
        boolean playingValue = (Boolean) playing;
        Continuation completion = (Continuation) continuation;
        PlaybackStateLambda lambda = new PlaybackStateLambda(3, completion);
        lambda.stateCode = stateValue;
        lambda.isPlaying = playingValue;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown before any mapping.
        ResultKt.throwOnFailure(result);
        // Codes 1 and 4 both give CLOSED and 2 gives LOADING; 3 splits on the flag, e.g. (3,
        // false) gives PAUSED; any other code returns null.
        switch (this.stateCode) {
            case 3:
                if (this.isPlaying) {
                    return PlaybackState.PLAYING;
                } else {
                    return PlaybackState.PAUSED;
                }
            case 4:
                return PlaybackState.CLOSED;
            case 1:
                return PlaybackState.CLOSED;
            case 2:
                return PlaybackState.LOADING;
            default:
                return null;
        }
    }

    public PlaybackStateLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
