package app.audio;

import android.os.Parcelable;

/**
 * Parcelable request whose subclasses supply message, session id, source, state and token: the
 * title, the description, the audio type, the image and the URL.
 */
public abstract class PlaybackRequest implements Parcelable {
  public abstract String getMessage();

  public abstract String getSessionId();

  public abstract AudioType getSource();

  public abstract Image getState();
  public abstract String getToken();
}
