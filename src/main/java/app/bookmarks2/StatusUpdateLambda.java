/*
 * Suspend lambda, run with each PlaybackState, that copies the state into the view model's
 * now-playing RadioBarState. create binds the state argument to a fresh instance, and invoke runs
 * that instance once and returns Unit.
 */
package app.bookmarks2;

import continuation.Continuation2;
import flow.MutableValueFlow;
import functions.Function22;
import intrinsics.CoroutineMarkers;
import lang.Unit;
import playback.PlaybackState;
import radiobar.RadioBarState;
import results.ResultChecks;
import suspend.SuspendLambda;

public final class StatusUpdateLambda extends SuspendLambda implements Function22 {
    public Object value;
    public final RadioViewModel viewModel;

    public StatusUpdateLambda(RadioViewModel radioViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = radioViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        StatusUpdateLambda statusUpdateLambda = new StatusUpdateLambda(this.viewModel, continuation2);
        // The argument is held in a field because invokeSuspend receives only the result value.
        statusUpdateLambda.value = obj;
        return statusUpdateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StatusUpdateLambda statusUpdateLambda = (StatusUpdateLambda) create((PlaybackState) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        statusUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineMarkers.getCoroutineSuspended();
        ResultChecks.throwOnFailure(object);
        PlaybackState playbackState = (PlaybackState) this.value;
        MutableValueFlow barState = this.viewModel.getNowPlayingState();
        RadioBarState value = (RadioBarState) barState.getValue();
        // Only an existing bar state is copied, with the new playback state, through copy$default.
        // When the bar state is null, null is written back and no state is created.
        barState.setValue(value != null ? RadioBarState.copy$default(value, null, playbackState, 15) : null);
        return Unit.INSTANCE;
    }
}
