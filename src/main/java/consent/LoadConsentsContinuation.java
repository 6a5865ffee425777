/*
 * Resume state for loadConsents on the owning repository. On resume it stores the result, sets the
 * sign bit of label, and calls loadConsents with itself as the continuation.
 */
package consent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadConsentsContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final ConsentRepository owner;

  public LoadConsentsContinuation(final ConsentRepository owner, final Continuation arg2) {
    super(arg2);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object p0) {
    result = p0;
    label |= Integer.MIN_VALUE;
    return owner.loadConsents(this);
  }
}
