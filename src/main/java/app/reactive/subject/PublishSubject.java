/*
 * Multicasts each item, error or completion to the observers subscribed at that moment, without
 * replaying earlier items. Observers live in an immutable array held by an AtomicReference and are
 * added or removed copy-on-write with compare-and-set, so emission iterates a snapshot without
 * locks. Swapping in the TERMINATED array ends the subject; later subscribers then get the stored
 * error, or completion if there is none. Each observer is wrapped in a SubjectDisposable whose
 * dispose calls remove.
 */
package app.reactive.subject;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class PublishSubject extends Subject {
    /**
     * TERMINATED and EMPTY are both zero-length but distinct instances, and the code tells them
     * apart only by identity.
     */
    public static final SubjectDisposable[] TERMINATED = new SubjectDisposable[0];
    public static final SubjectDisposable[] EMPTY = new SubjectDisposable[0];
    public final AtomicReference observers = new AtomicReference(EMPTY);
    /**
     * Written before observers is swapped to TERMINATED, so a subscriber that sees TERMINATED also
     * sees the error.
     */
    public Throwable error;

    @Override // io.reactivex.Observable
    public final void subscribeActual(Observer observer) {
        SubjectDisposable subjectDisposable = new SubjectDisposable(observer, this);
        // onSubscribe runs first so the observer can dispose right away; the check after the add
        // catches that case.
        observer.onSubscribe(subjectDisposable);
        while (true) {
            AtomicReference atomicReference = this.observers;
            SubjectDisposable[] subjectDisposableArr = (SubjectDisposable[]) atomicReference.get();
            if (subjectDisposableArr == TERMINATED) {
                Throwable th = this.error;
                if (th != null) {
                    observer.onError(th);
                    return;
                } else {
                    observer.onComplete();
                    return;
                }
            }
            int length = subjectDisposableArr.length;
            // Example: with 2 observers, a copy of length 3 is built and the new observer goes at
            // index 2.
            SubjectDisposable[] subjectDisposableArr2 = new SubjectDisposable[length + 1];
            System.arraycopy(subjectDisposableArr, 0, subjectDisposableArr2, 0, length);
            subjectDisposableArr2[length] = subjectDisposable;
            do {
                // The compare-and-set is retried only while the reference still holds the
                // snapshot; once another thread changes it, the outer loop rebuilds the copy from
                // the new array.
                if (atomicReference.compareAndSet(subjectDisposableArr, subjectDisposableArr2)) {
                    // Disposed before it was added, so its own remove call found nothing; remove
                    // it now.
                    if (subjectDisposable.get()) {
                        remove(subjectDisposable);
                        return;
                    }
                    return;
                }
            } while (atomicReference.get() == subjectDisposableArr);
        }
    }

    public final void remove(SubjectDisposable subjectDisposable) {
        int i;
        while (true) {
            AtomicReference atomicReference = this.observers;
            SubjectDisposable[] subjectDisposableArr = (SubjectDisposable[]) atomicReference.get();
            if (subjectDisposableArr != TERMINATED) {
                SubjectDisposable[] subjectDisposableArr2 = EMPTY;
                // There is nothing to remove from the empty array.
                if (subjectDisposableArr == subjectDisposableArr2) {
                    return;
                }
                int length = subjectDisposableArr.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        i = -1;
                        break;
                    } else if (subjectDisposableArr[i2] == subjectDisposable) {
                        i = i2;
                        break;
                    } else {
                        i2++;
                    }
                }
                // The observer is not in the array, so the array is left unchanged.
                if (i < 0) {
                    return;
                }
                // Removing the last observer reuses the shared EMPTY instance instead of
                // allocating another zero-length array.
                if (length == 1) {
                    subjectDisposableArr2 = EMPTY;
                } else {
                    SubjectDisposable[] subjectDisposableArr3 = new SubjectDisposable[length - 1];
                    System.arraycopy(subjectDisposableArr, 0, subjectDisposableArr3, 0, i);
                    // Example: with length 3 and i 1, element 0 is copied first, then (3 - 1) - 1
                    // = 1 element moves from index 2 to index 1.
                    System.arraycopy(subjectDisposableArr, i + 1, subjectDisposableArr3, i, (length - i) - 1);
                    subjectDisposableArr2 = subjectDisposableArr3;
                }
                do {
                    if (atomicReference.compareAndSet(subjectDisposableArr, subjectDisposableArr2)) {
                        return;
                    }
                } while (atomicReference.get() == subjectDisposableArr);
            } else {
                return;
            }
        }
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object obj) {
        if (this.observers.get() == TERMINATED) {
            return;
        }
        // Iterates a snapshot, so observers added during this call miss this item, and observers
        // disposed mid-loop are skipped by the check.
        for (SubjectDisposable subjectDisposable : (SubjectDisposable[]) this.observers.get()) {
            if (!subjectDisposable.get()) {
                subjectDisposable.downstream.onNext(obj);
            }
        }
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable disposable) {
        // A terminated subject disposes any further upstream; otherwise the upstream disposable is
        // not kept.
        if (this.observers.get() == TERMINATED) {
            disposable.dispose();
        }
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
        if (this.observers.get() == TERMINATED) {
            return;
        }
        // getAndSet lets only one caller take the observer array, so each observer completes at
        // most once.
        for (SubjectDisposable subjectDisposable : (SubjectDisposable[]) this.observers.getAndSet(TERMINATED)) {
            if (!subjectDisposable.get()) {
                subjectDisposable.downstream.onComplete();
            }
        }
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable th) {
        ObjectHelper.requireNonNull(th, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // An error after termination cannot be delivered, so it goes to the global handler.
        if (this.observers.get() == TERMINATED) {
            RxJavaPlugins.onError(th);
            return;
        }
        this.error = th;
        for (SubjectDisposable subjectDisposable : (SubjectDisposable[]) this.observers.getAndSet(TERMINATED)) {
            // An error meant for a disposed observer is passed to the global handler instead of
            // being dropped.
            if (subjectDisposable.get()) {
                RxJavaPlugins.onError(th);
            } else {
                subjectDisposable.downstream.onError(th);
            }
        }
    }
}
