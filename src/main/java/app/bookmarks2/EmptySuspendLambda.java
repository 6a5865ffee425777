/*
 * A two-argument suspend lambda whose body does nothing. Each invoke builds a fresh instance
 * through create and runs its body once with Unit; the body only rethrows a failure result and
 * returns Unit.
 */
package app.bookmarks2;

import continuation.Continuation2;
import functions.Function22;
import intrinsics.CoroutineMarkers;
import lang.Unit;
import results.ResultChecks;
import suspend.SuspendLambda;

public final class EmptySuspendLambda extends SuspendLambda implements Function22 {

    public EmptySuspendLambda(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new EmptySuspendLambda(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores its first argument, so each call gets a new instance that holds only the
        // given continuation.
        EmptySuspendLambda emptySuspendLambda = (EmptySuspendLambda) create((Unit) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        emptySuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineMarkers.getCoroutineSuspended();
        ResultChecks.throwOnFailure(object);
        return Unit.INSTANCE;
    }
}
