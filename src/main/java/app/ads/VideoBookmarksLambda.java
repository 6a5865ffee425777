/*
 * A two-argument suspend lambda bound to a VideoViewModel. It returns the video bookmarks from
 * that view model's bookmarks repository without suspending.
 */
package app.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VideoBookmarksLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoViewModel repository;

    public VideoBookmarksLambda(VideoViewModel repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new VideoBookmarksLambda(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // The receiver argument is handed to create, which ignores it, so every call runs a fresh
        // copy of this lambda with Unit as the resume value.
        return ((VideoBookmarksLambda) this.create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the value passed in is a failed Result, this rethrows its exception before the
        // repository is touched.
        ResultKt.throwOnFailure(obj);
        return this.repository.getBookmarksRepository().getVideoBookmarks();
    }
}
