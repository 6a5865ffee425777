/*
 * Resumes requestConsent on the owning repository. It stores the incoming result, sets the sign
 * bit of label, and calls requestConsent with null and itself. A suspension marker is passed
 * straight back, and any other value is wrapped in a new M8.k_2.
 */
package consent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestConsentContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final ConsentRepository owner;

  public RequestConsentContinuation(final ConsentRepository owner, final Continuation arg2) {
    super(arg2);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object p0) {
    result = p0;
    label |= Integer.MIN_VALUE;
    final Object value = owner.requestConsent(null, this);
    if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return value;
    }
    // Box the returned value as a result.
    return new M8.k_2(value);
  }
}
