/*
 * Two-argument suspend lambda that reads the enabled flag of a ConsentEntry and returns it boxed
 * as a Boolean. invoke builds a fresh copy through create holding the first argument, then runs it
 * at once, so each call works on its own instance.
 */
package consent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScopedConsentLambda extends SuspendLambda implements Function2 {
  public Object value;

  public ScopedConsentLambda(final int arity, final Continuation arg3) {
    super(arity, arg3);
  }

  @Override
  public final Continuation create(final Object value, final Continuation completion) {
    var l = new ScopedConsentLambda(2, completion);
    l.value = value;
    return l;
  }

  @Override
  public final Object invoke(final Object p, final Object p2) {
    return ((ScopedConsentLambda) create(p, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    I3.a_2.Y($result);
    // The stored value must be a ConsentEntry, or the cast throws.
    return Boxing.boxBoolean(((ConsentEntry) value).enabled);
  }
}
