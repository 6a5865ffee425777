/*
 * Resume state for BookmarkViewModel.addBookmarkAndTrack. Its fields hold the bookmark, id, title,
 * analytics manager and helper objects across a suspension, so the method can read them when it is
 * called again with this object.
 */
package app.bookmarks2;

import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager;
import com.prilano.citynews.service.analytics.Utils;
import com.prilano.citynews.service.dataprovider.domain.model.Bookmark;

import continuation.Continuation2;
import suspend.ContinuationBase;

public final class BookmarkContinuation extends ContinuationBase {
    public CityNewsAnalyticsManager analyticsManager;
    public Bookmark bookmark;
    public String bookmarkId;
    public int label;
    public final BookmarkViewModel owner;
    public Object result;
    public BookmarkViewModel repository;
    public String title;
    public Utils utils;
    public Utils utilsHelper;

    public BookmarkContinuation(BookmarkViewModel bookmarkViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = bookmarkViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and hands over this object, whose fields hold the
        // saved values.
        return this.owner.addBookmarkAndTrack(null, this);
    }
}
