package app.dratabex;

/**
 * The answer to a network request, as a {@link ResponseCallback} receives it.
 */
public interface LoadingState {
}
