/*
 * Suspend lambda, run with a Menu, that rebuilds the view model's playback state. It finds the
 * feed-audio sub-menu item and reads the current show name and radio bar subtitle from the view
 * model's state holders. It then stores a new AudioStream built from these values and the
 * navigation URL. create copies the view model and URL into a fresh instance and stores the menu
 * argument; invoke runs that instance's body once and returns Unit.
 */
package app.bookmarks2;

import com.prilano.citynews.service.dataprovider.domain.model.Menu;
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem;
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType;

import java.util.Iterator;
import java.util.List;

import app.audio.AudioStream;
import audio.Image;
import continuation.Continuation2;
import functions.Function22;
import intrinsics.CoroutineMarkers;
import lang.Unit;
import radiobar.RadioBarState;
import results.ResultChecks;
import suspend.SuspendLambda;

public final class FeedAudioMenuLambda extends SuspendLambda implements Function22 {
    public Object menu;
    public final String navigationUrl;
    public final RadioViewModel viewModel;

    public FeedAudioMenuLambda(RadioViewModel radioViewModel, java.lang.String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = radioViewModel;
        this.navigationUrl = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        FeedAudioMenuLambda feedAudioMenuLambda = new FeedAudioMenuLambda(this.viewModel, this.navigationUrl, continuation2);
        // The menu is kept in a field because invokeSuspend receives only the result value.
        feedAudioMenuLambda.menu = obj;
        return feedAudioMenuLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FeedAudioMenuLambda feedAudioMenuLambda = (FeedAudioMenuLambda) create((Menu) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        feedAudioMenuLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineMarkers.getCoroutineSuspended();
        ResultChecks.throwOnFailure(obj);
        Menu menu = (Menu) this.menu;
        SubMenuItem subMenuItem = null;
        if (menu != null) {
            List<SubMenuItem> subMenuItems = menu.getSubMenuItems();
            subMenuItem = null;
            if (subMenuItems != null) {
                Iterator<SubMenuItem> it = subMenuItems.iterator();
                // Linear search for the first item whose id equals the FEED_AUDIO menu id.
                // Reaching the end leaves subMenuItem null, as does a null menu or a null item
                // list.
                while (true) {
                    if (!it.hasNext()) {
                        subMenuItem = null;
                        break;
                    }
                    subMenuItem = it.next();
                    if (subMenuItem.getMenuItemId() == AudioSubMenuType.FEED_AUDIO.getMenuId()) {
                        break;
                    }
                }
            }
        }
        java.lang.String showName = (java.lang.String) this.viewModel.showNameState.getValue();
        RadioBarState value = (RadioBarState) this.viewModel.radioBarState.getValue();
        java.lang.String showUrl = "";
        java.lang.String subtitle;
        // A missing bar state and a missing subtitle both become an empty subtitle.
        if (value == null || (subtitle = value.subtitle) == null) {
            subtitle = "";
        }
        // showUrl stays empty when no item matched, and a matching item with a null show URL also
        // falls back to empty, so the stream is never given a null URL.
        if (subMenuItem != null && (showUrl = subMenuItem.getMenuNavigationShowUrl()) == null) {
            showUrl = "";
        }
        Image image = new Image(this.navigationUrl);
        RadioViewModel radioViewModel = this.viewModel;
        radioViewModel.playbackState = new AudioStream(0, showName, subtitle, showUrl, image, 0);
        return Unit.INSTANCE;
    }
}
