/*
 * Holds the suspended state of ImageRepository.load between resumptions: the intermediate bitmap,
 * request, source, content and repository, plus the label. On resumption, invokeSuspend stores the
 * result, sets the top bit of label, and calls load again with this continuation, passing null and
 * 0 for the other arguments.
 */
package image.loader;

import android.graphics.Bitmap;

import continuations.ContinuationBase;
import coroutines.Continuation2;
import request.ImageRequest;
import request.RequestSource;

/**
 * Continuation of the suspending image load of {@link ImageRepository}.
 */
public final class LoadContinuation extends ContinuationBase {
    public Object result;

    public Bitmap bitmap;
    public ImageRequest request;

    public LoadContinuation(ImageRepository owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    public RequestSource source;

    public ImageRepository repository;

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= 0x80000000;
        return ImageRepository.load(owner, null, 0, this);
    }

    public LiveStreamContent content;

    /** Current state of the continuation. */
    public int label;

    public final ImageRepository owner;
}
