package playback;

/** Told of the player's start, pause and completion (positions in ms). */
public interface PlaybackListener {
    void onStart(long position);

    void onPause(long position);

    void onComplete(long position);
}
