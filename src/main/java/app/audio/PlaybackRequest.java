package app.audio;

import android.os.Parcelable;

/**
 * Parcelable request whose subclasses supply message, session id, source, state and token.
 */
public abstract class PlaybackRequest implements Parcelable {
  public abstract String getMessage();

  public abstract String getSessionId();

  public abstract AudioType getSource();

  public abstract RequestState getState();
  public abstract String getToken();
}
