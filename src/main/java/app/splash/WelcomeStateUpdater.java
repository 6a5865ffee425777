/*
 * A coroutine body bound to a WelcomeFragment that sets the splash view model's regionSelected
 * value to true. invokeSuspend reads the current value and calls j with that value and TRUE. It
 * repeats until j returns true, so each attempt uses a freshly read value. The body never suspends
 * and finishes with Unit.
 */
package app.splash;

import app.region.SplashViewModel;

import com.prilano.citynews.feature.splash.fragment.WelcomeFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import n9.k0_2;

public final class WelcomeStateUpdater extends SuspendLambda implements Function2 {
    public final WelcomeFragment fragment;

    public WelcomeStateUpdater(WelcomeFragment welcomeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = welcomeFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a fresh instance for the same fragment with the given continuation.
        return new WelcomeStateUpdater(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs the new instance's body straight away and returns Unit without passing on
        // its result.
        WelcomeStateUpdater updater = (WelcomeStateUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object value;
        R8.b_2.f();
        I3.a_2.Y(obj);
        k0_2 flow = ((SplashViewModel) this.fragment.viewModel.getValue()).regionSelected;
        do {
            value = flow.getValue();
            ((Boolean) value).booleanValue();
        } while (!flow.j(value, Boolean.TRUE));
        return Unit.INSTANCE;
    }
}
