/*
 * Suspend lambda that takes three values plus a continuation and reacts to a sub-menu selection.
 * It may reset the player, may record the item as a region change, and stores the item as the view
 * model's current item. invoke builds a new instance from the arguments, runs its body at once and
 * returns whatever the body returns.
 */
package app.bookmarks2;

import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem;

import continuation.Continuation2;
import flow.MutableValueFlow;
import functions.Function3Suspend;
import intrinsics.CoroutineMarkers;
import lang.Unit;
import results.ResultChecks;
import suspend.SuspendLambda;

public final class SubMenuSelectLambda extends SuspendLambda implements Function3Suspend {
    public boolean forceRefresh;
    public boolean hasItem;
    public SubMenuItem subMenuItem;
    public final RadioViewModel viewModel;

    public SubMenuSelectLambda(RadioViewModel radioViewModel, Continuation2 continuation2) {
        super(4, continuation2);
        this.viewModel = radioViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        SubMenuItem subMenuItem = (SubMenuItem) object;
        // The second argument is the force-refresh flag and the third is the has-item flag; both
        // must be Boolean, or the cast throws.
        boolean booleanValue = ((Boolean) object2).booleanValue();
        SubMenuSelectLambda subMenuSelectLambda = new SubMenuSelectLambda(this.viewModel, (Continuation2) object4);
        subMenuSelectLambda.subMenuItem = subMenuItem;
        subMenuSelectLambda.forceRefresh = booleanValue;
        subMenuSelectLambda.hasItem = ((Boolean) object3).booleanValue();
        return subMenuSelectLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineMarkers.getCoroutineSuspended();
        ResultChecks.throwOnFailure(object);
        SubMenuItem subMenuItem = this.subMenuItem;
        boolean forceRefresh = this.forceRefresh;
        boolean hasItem = this.hasItem;
        if (forceRefresh) {
            this.viewModel.mediaPlayerService.resetPlayer(true);
        }
        if ((forceRefresh || hasItem) && subMenuItem != null) {
            MutableValueFlow regionChangeState = this.viewModel.regionChangeState;
            // compareAndSet from null records the item only while the flow holds null; an existing
            // value is kept.
            regionChangeState.compareAndSet(null, subMenuItem);
        }
        if (subMenuItem != null) {
            this.viewModel.currentSubMenuItem = subMenuItem;
            return Unit.INSTANCE;
        }
        // A null item yields null instead of Unit, and currentSubMenuItem keeps its previous
        // value.
        return null;
    }
}
