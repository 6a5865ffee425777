package app.contest.ui;

import com.prilano.citynews.service.dataprovider.domain.model.more.ContestWithAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import N8.m_2;
import R8.b_2;
import ads.AdItem;
import app.closeable.RuntimeChecks;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import n9.k0_2;

/**
 * Merges contests with ads keyed by list position and publishes the result as ContestSuccess.
 */
public final class ContestAdMerge extends SuspendLambda implements Function3 {
    public Map adsByIndex;
    public final MoreViewModel repository;
    public List contests;

    public ContestAdMerge(MoreViewModel moreViewModel, Continuation continuation) {
        super(3, continuation);
        this.repository = moreViewModel;
    }

    @Override
    public final Object invoke(Object contestList, Object adMap, Object continuation) {
        // A new instance per call keeps contests and adsByIndex separate between calls. The body
        // runs directly and returns Unit.
        ContestAdMerge contestAdMerge = new ContestAdMerge(repository, (Continuation) continuation);
        contestAdMerge.contests = (List) contestList;
        contestAdMerge.adsByIndex = (Map) adMap;
        Unit unit = Unit.INSTANCE;
        contestAdMerge.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f();
        RuntimeChecks.throwOnFailure(obj);
        List list = this.contests;
        Map map = this.adsByIndex;
        ArrayList list2 = m_2.B1((Collection) list);
        // An empty ad map is treated the same as no ads.
        if (map.isEmpty()) {
            map = null;
        }
        if (map != null) {
            // Insert each ad at its requested index, skipping indices past the end of the list
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                int intValue = ((Number) entry.getKey()).intValue();
                AdItem value = (AdItem) entry.getValue();
                // An index equal to the size appends. With 3 contests, an ad at 3 goes last and an
                // ad at 5 is dropped. Each insert shifts later items, so the result depends on the
                // map's iteration order. A negative index throws IndexOutOfBoundsException.
                if (intValue > list2.size()) {
                    value = null;
                }
                if (value != null) {
                    list2.add(intValue, new ContestWithAd.Ad(value));
                }
            }
        }
        // A ContestSuccess is posted even when no ads were inserted.
        k0_2 contestState = repository.contestState;
        ContestSuccess contestSuccess = new ContestSuccess(list2);
        contestState.l(null, contestSuccess);
        return Unit.INSTANCE;
    }
}
