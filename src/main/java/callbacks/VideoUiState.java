package callbacks;

/** The video delegate's UI state holder; nothing reads it yet. */
public final class VideoUiState {
}
