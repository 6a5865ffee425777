/*
 * Resume state for submitScopes on the owning repository. It stores the result, sets label's sign
 * bit and calls submitScopes with null and itself. The constructor leaves stage, key and the
 * ConsentTarget unset.
 */
package consent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitScopesContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public ConsentRepository stage;
  public String key;
  public ConsentTarget target;
  public final ConsentRepository owner;

  public SubmitScopesContinuation(final ConsentRepository owner, final Continuation arg2) {
    super(arg2);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object p0) {
    result = p0;
    label |= Integer.MIN_VALUE;
    return owner.submitScopes(null, this);
  }
}
