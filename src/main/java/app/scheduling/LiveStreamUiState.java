/*
 * An abstract worker that schedules a LiveStreamContent with a time unit and is disposable as a
 * whole.
 */
package app.scheduling;

import app.disposal.DisposableResource;

import java.util.concurrent.TimeUnit;

public abstract class LiveStreamUiState implements DisposableResource {
    public abstract DisposableResource schedule(LiveStreamContent task, TimeUnit unit);
}
