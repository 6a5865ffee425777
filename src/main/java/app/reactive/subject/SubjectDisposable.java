/*
 * Links one observer to its PublishSubject. Its AtomicBoolean value is true once disposed, and
 * PublishSubject skips disposed entries when emitting.
 */
package app.reactive.subject;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class SubjectDisposable extends AtomicBoolean implements Disposable {
    public final Observer downstream;
    public final PublishSubject parent;

    public SubjectDisposable(Observer observer, PublishSubject publishSubject) {
        this.downstream = observer;
        this.parent = publishSubject;
    }

    @Override // io.reactivex.disposables.Disposable
    public final void dispose() {
        // Only the first dispose call removes the observer; later calls do nothing.
        if (compareAndSet(false, true)) {
            this.parent.remove(this);
        }
    }

    @Override // io.reactivex.disposables.Disposable
    public final boolean isDisposed() {
        return get();
    }
}
