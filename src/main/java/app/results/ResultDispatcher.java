package app.results;

import android.content.Intent;

/**
 * Takes an activity result (request code and data) to whoever asked for it.
 */
public interface ResultDispatcher {
    void dispatch(int requestCode, Intent data);
}
