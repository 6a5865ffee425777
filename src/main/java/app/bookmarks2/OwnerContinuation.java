/*
 * Keeps the resume point for BookmarkViewModel.removeBookmark: invokeSuspend saves the value, sets
 * the top bit of label and calls that method again with null and this object.
 */
package app.bookmarks2;

import continuation.Continuation2;
import suspend.ContinuationBase;

public final class OwnerContinuation extends ContinuationBase {
    public final BookmarkViewModel owner;
    public Object result;
    public int label;

    public OwnerContinuation(BookmarkViewModel bookmarkViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = bookmarkViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeBookmark(null, this);
    }
}
