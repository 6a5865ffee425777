package playhead;

/** Told each time the playhead moves, with where it was and where it is (stream positions, ms). */
public interface PlayheadListener {
    void onPlayheadChanged(long previousPosition, long currentPosition);
}
