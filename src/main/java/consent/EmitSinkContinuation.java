/*
 * Resume state for the collector's emit. When resumed it records the result, sets label's sign
 * bit, and calls emit once more with a null value and itself as the continuation.
 */
package consent;

import app.feed.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitSinkContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final MappingCollector collector;

  public EmitSinkContinuation(final MappingCollector collector, final Continuation arg2) {
    super(arg2);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(final Object p0) {
    result = p0;
    label |= Integer.MIN_VALUE;
    return collector.emit(null, this);
  }
}
