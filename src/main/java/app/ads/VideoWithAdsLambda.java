/*
 * Merges a list of feed items with a map of ad positions into one list and publishes it as a
 * Success on the view model's feed state, then sets loading to false. invoke builds a fresh lambda
 * holding the two arguments and runs its body at once. It returns Unit, so the merged list reaches
 * callers only through the view model's state.
 */
package app.ads;

import com.prilano.citynews.service.dataprovider.domain.model.VideoWithAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.AdItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class VideoWithAdsLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final VideoViewModel repository;
    /**
     * Keys are insertion indexes into the item list; values are the ads to insert there.
     */
    public Map adsByIndex;
    public List items;

    public VideoWithAdsLambda(VideoViewModel repository, Continuation continuation) {
        super(3, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object list1, Object list2, Object continuation) {
        List list = (List) list1;
        Map map = (Map) list2;
        Continuation continuation2 = (Continuation) continuation;
        VideoWithAdsLambda videoWithAdsLambda = new VideoWithAdsLambda(this.repository, continuation2);
        videoWithAdsLambda.items = list;
        videoWithAdsLambda.adsByIndex = map;
        Unit unit = Unit.INSTANCE;
        videoWithAdsLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        List<Object> list = (List<Object>) this.items;
        Map<Integer, AdItem> map = (Map<Integer, AdItem>) this.adsByIndex;
        // The merge works on a copy, so the caller's list is not changed by the inserts.
        List<Object> arrayList = CollectionsKt.toMutableList(list);
        // An empty map takes the same path as null: no ads, and the plain item list is published.
        if (map.isEmpty()) {
            map = null;
        }
        if (map != null) {
            for (Map.Entry<Integer, AdItem> entry : map.entrySet()) {
                int intValue = entry.getKey();
                AdItem ad = entry.getValue();
                // An index past the current size would make add throw, so that ad is dropped; an
                // index equal to the size appends. With 3 items and the map {1: adA, 5: adB}, adA
                // goes to position 1 (4 items) and adB is skipped because 5 > 4. Each insert
                // shifts later items, so results depend on the map's iteration order.
                if (intValue > arrayList.size()) {
                    ad = null;
                }
                if (ad != null) {
                    arrayList.add(intValue, new VideoWithAd.Ad(ad));
                }
            }
        }
        VideoViewModel videoViewModel = this.repository;
        videoViewModel.getFeedState().setValue(new Success((List) arrayList));
        videoViewModel.getLoadingState().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
