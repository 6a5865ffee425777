/*
 * Kotlin suspend lambda written as a SuspendLambda subclass. invoke makes a fresh instance through
 * create, stores the ad in result, and then runs invokeSuspend on that instance. invokeSuspend
 * finishes in one pass without suspending and returns Unit, so the owner's state is updated before
 * invoke returns.
 */
package app.weather;

import advertising.feed.Ad2;
import app.ads2.AdvertisingManager;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that takes an Ad2 and keeps it as the owner's weather config. When the ad's landing
 * URL passes isStandardType, it pushes a banner view for that ad to the owner's bannerAdView.
 */
public final class CollectionContinuation extends SuspendLambda implements Function2<Object, Object, Object>
    {
    /**
     * Carries the lambda argument from create to invokeSuspend; only instances made by create have
     * it set.
     */
    public Object result;

    public CollectionContinuation(WeatherViewModel viewModel, Continuation decisionLogic)
        {
        super(2, decisionLogic);
        this.owner = viewModel;
        }

    @Override
    public final Continuation create(Object ad, final Continuation decisionLogic)
        {
        // A new instance is made for each argument, so repeated or overlapping calls never share
        // the result field.
        CollectionContinuation continuation = new CollectionContinuation(owner, decisionLogic);
        continuation.result = ad;
        return continuation;
        }

    @Override
    public final Object invoke(Object ad, Object decisionLogic)
        {
        return ((CollectionContinuation)create((Ad2)ad, (Continuation)decisionLogic)).invokeSuspend(Unit.INSTANCE);
        }

    @Override
    public final Object invokeSuspend(Object objectresult)
        {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the resume value carries a failure, before any owner state is touched.
        ResultKt.throwOnFailure(objectresult);
        Ad2 ad = (Ad2)this.result;
        // The config is stored for every ad, even when the landing URL check below fails and no
        // banner is pushed.
        this.owner.setWeatherConfig(ad);
        if (Ad2.Companion.isStandardType(ad.getLandingUrl()))
            {
            this.owner.getBannerAdView().setValue(AdvertisingManager.createBannerView(ad));
            }
        return Unit.INSTANCE;
        }

    public final WeatherViewModel owner;
    }
