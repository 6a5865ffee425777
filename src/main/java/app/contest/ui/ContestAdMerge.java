/*
 * Combines a contest list with a map of ad items keyed by list position, and posts the merged list
 * to the view model's contest state as Success. It is a three-argument suspend lambda. invoke
 * builds a fresh instance that holds both inputs and runs its body at once, and that body never
 * suspends.
 */
package app.contest.ui;

import com.prilano.citynews.service.dataprovider.domain.model.more.ContestWithAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.AdItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Merges contests with ads keyed by list position and publishes the result as Success.
 */
public final class ContestAdMerge extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Map adsByIndex;
    public final MoreViewModel repository;
    public List contests;

    public ContestAdMerge(MoreViewModel moreViewModel, Continuation continuation) {
        super(3, continuation);
        this.repository = moreViewModel;
    }

    @Override
    public final Object invoke(Object contestList, Object adMap, Object continuation) {
        // Each call works on its own new instance, so the inputs of separate calls never share
        // fields. The receiver's own contests and adsByIndex stay unset.
        ContestAdMerge contestAdMerge = new ContestAdMerge(repository, (Continuation) continuation);
        contestAdMerge.contests = (List) contestList;
        contestAdMerge.adsByIndex = (Map) adMap;
        Unit unit = Unit.INSTANCE;
        contestAdMerge.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        List list = this.contests;
        Map map = this.adsByIndex;
        // Insertions go into this copy, so the incoming contest list is not changed.
        List<Object> list2 = CollectionsKt.toMutableList((Collection<Object>) list);
        if (map.isEmpty()) {
            map = null;
        }
        if (map != null) {
            // Insert each ad at its requested index, skipping indices past the end of the list
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                int intValue = ((Number) entry.getKey()).intValue();
                AdItem value = (AdItem) entry.getValue();
                // A key equal to the current size still appends: key 3 goes into a three-item
                // list, but key 4 is dropped. Entries are applied in map iteration order, and each
                // insertion shifts every later position by one. A negative key makes add throw.
                if (intValue > list2.size()) {
                    value = null;
                }
                if (value != null) {
                    list2.add(intValue, new ContestWithAd.Ad(value));
                }
            }
        }
        // A Success is posted even when no ads were inserted.
        MutableStateFlow<ContestUiState> contestState = repository.getContestState();
        Success contestSuccess = new Success((List) list2);
        contestState.setValue(contestSuccess);
        return Unit.INSTANCE;
    }
}
