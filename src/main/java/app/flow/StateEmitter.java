/*
 * A FlowCollector bound to a Store, whose emit behaviour is chosen by mode. Mode 0 ignores the
 * emitted key, runs Store.refreshAll, and passes on its result when that equals R8.b_2.f(). Any
 * other mode turns the ResultCode in an M8.i_2 value into an Outcome and hands it to the
 * subscriber that store.resultFlows holds under that value's c field.
 */
package app.flow;

import app.errors.NoBranchException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import n9.P_2;
import n9.k0_2;

public final class StateEmitter implements FlowCollector {
    public final int mode;
    public final Store store;

    public StateEmitter(Store store, int i) {
        this.mode = i;
        this.store = store;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Store store = this.store;
        switch (this.mode) {
            case 0:
                String key = (String) obj;
                Object h = Store.refreshAll(store, continuation);
                if (h == R8.b_2.f()) {
                    return h;
                }
                return Unit.INSTANCE;
            default:
                M8.i_2 stateResult = (M8.i_2) obj;
                int ordinal = ((ResultCode) stateResult.d).ordinal();
                Outcome outcome = Outcome.SUCCESS;
                // SKIPPED and NEW_DATA (ordinals 0 and 1) keep SUCCESS, FAILED (ordinal 2) gives
                // FAILED, and any other ordinal throws NoBranchException.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoBranchException(3, false);
                    }
                    outcome = Outcome.FAILED;
                }
                P_2 subscriber = (P_2) store.resultFlows.get(stateResult.c);
                // If no subscriber is registered under that key, the outcome is dropped and Unit
                // is still returned.
                if (subscriber != null) {
                    ((k0_2) subscriber).emit(outcome, continuation);
                    R8.b_2.f();
                }
                return Unit.INSTANCE;
        }
    }
}
