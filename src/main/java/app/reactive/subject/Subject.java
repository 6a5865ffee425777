/*
 * Base type that is both an Observable to subscribe to and an Observer to feed.
 */
package app.reactive.subject;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class Subject extends Observable implements Observer {
}
