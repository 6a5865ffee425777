package lifecycle;

/**
 * Told when an activity of the app resumes.
 */
public interface ResumeCallback {
    void onResume();
}
