/*
 * Resume state for BookmarkViewModel.isLoading that holds a view model and an id across a
 * suspension. On resume it saves the result, sets the sign bit of label and re-enters isLoading
 * with this object.
 */
package app.bookmarks2;

import continuation.Continuation2;
import suspend.ContinuationBase;

public final class RepositoryContinuation extends ContinuationBase {
    public BookmarkViewModel viewModel;
    public String id;
    public Object result;
    public int label;
    public final BookmarkViewModel owner;

    public RepositoryContinuation(BookmarkViewModel bookmarkViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = bookmarkViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isLoading(null, this);
    }
}
