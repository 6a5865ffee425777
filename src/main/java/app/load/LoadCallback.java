package app.load;

/** Told once of an asynchronous load's result or of why it failed. */
public interface LoadCallback {
    void onSuccess(Object result);

    void onError(Exception error);
}
