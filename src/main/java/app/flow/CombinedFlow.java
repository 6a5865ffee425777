/*
 * A Flow whose collect works in one of two ways, chosen by mode. In mode 0 it collects the source
 * through a ModeCollector built from the downstream collector, a Store and a List held in the
 * other fields. In any other mode it passes the source, a second Flow and a Function3 to o9.c_2.a.
 * Either call's result is returned when it equals R8.b_2.f(), and Unit otherwise.
 */
package app.flow;

import app.collector.ModeCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

public final class CombinedFlow implements Flow {
    public final int mode;
    /**
     * This is cast to Store in mode 0 and to Flow in every other mode, while second is cast to
     * List or to Function3 to match.
     */
    public final Object other;
    public final Object second;
    public final Flow source;

    public CombinedFlow(Flow flow, Object obj, Object obj2, int i) {
        this.mode = i;
        this.source = flow;
        this.other = obj;
        this.second = obj2;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        Object obj2 = this.other;
        Flow flow = this.source;
        switch (this.mode) {
            case 0:
                Object collect = flow.collect(new ModeCollector(flowCollector, 1, (Store) obj2, (List) obj), continuation);
                return collect == R8.b_2.f() ? collect : unit;
            default:
                Flow[] flowArr = {flow, (Flow) obj2};
                Object a = o9.c_2.a(continuation, new n9.y_2((Function3) obj, null, 4), flowCollector, flowArr);
                return a == R8.b_2.f() ? a : unit;
        }
    }
}
