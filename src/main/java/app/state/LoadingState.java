package app.state;

/**
 * A loading state a stream pair starts from.
 */
public final class LoadingState {
}
