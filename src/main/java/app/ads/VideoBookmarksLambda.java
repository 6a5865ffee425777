package app.ads;

import coroutine.SuspendLambda;
import functions.Function2;
import continuation.Continuation2;
import core.Unit;
import intrinsics.CoroutineIntrinsics;
import app.closeable.ResultKt;

/**
 * Suspend lambda that returns the view model's video bookmarks. create builds a fresh instance for
 * every invocation, so no state is shared between calls.
 */
public final class VideoBookmarksLambda extends SuspendLambda implements Function2 {
    public final VideoViewModel repository;

    public VideoBookmarksLambda(VideoViewModel repository, Continuation2 continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation) {
        return new VideoBookmarksLambda(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((VideoBookmarksLambda) this.create(receiver, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineIntrinsics.getCoroutineSuspended();
        // throwOnFailure rethrows if the incoming result is a failure. The body has no suspension
        // point and finishes in one call.
        ResultKt.throwOnFailure(obj);
        return this.repository.bookmarksRepository.getVideoBookmarks();
    }
}
