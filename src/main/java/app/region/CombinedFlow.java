/*
 * Flow whose collect behaviour depends on kind. Kind 0 wraps the downstream collector in a
 * TransformCollector tied to a RegionViewModel and collects one source flow through it. Kind 1, 2
 * and any other value instead pass an array of source flows to c_2.a, together with the transform
 * wrapped in an n9.y_2 whose trailing int is 1, 2 or 3. Each branch returns the inner result when
 * it equals b_2.f() and Unit.a otherwise.
 */
package app.region;

import M8.Unit;
import Q8.d_2;
import R8.b_2;
import Z8.g_2;
import Z8.h_2;
import Z8.i_2;
import app.feed.TransformCollector;
import n9.Flow;
import n9.FlowCollector;
import o9.c_2;

public final class CombinedFlow implements Flow {
    public final int kind;
    public final Object sources;
    public final Object transform;

    /**
     * sources must be a Flow for kind 0 and a Flow array for the rest, and transform must match
     * its branch's cast, or collect throws ClassCastException.
     */
    public CombinedFlow(int kind, Object sources, Object transform) {
        this.kind = kind;
        this.sources = sources;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, d_2 continuation) {
        switch (this.kind) {
            case 0:
                TransformCollector flowCollector2 = new TransformCollector(4, flowCollector, (RegionViewModel) this.transform);
                Object result = ((Flow) this.sources).collect(flowCollector2, continuation);
                return result == b_2.f() ? result : Unit.a;
            case 1:
                Object result2 = c_2.a(continuation, new n9.y_2(null, (g_2) this.transform, 1), flowCollector, (Flow[]) this.sources);
                return result2 == b_2.f() ? result2 : Unit.a;
            case 2:
                Object result3 = c_2.a(continuation, new n9.y_2(null, (h_2) this.transform, 2), flowCollector, (Flow[]) this.sources);
                return result3 == b_2.f() ? result3 : Unit.a;
            default:
                Object result4 = c_2.a(continuation, new n9.y_2(null, (i_2) this.transform, 3), flowCollector, (Flow[]) this.sources);
                return result4 == b_2.f() ? result4 : Unit.a;
        }
    }
}
