/*
 * Models a URL link ID3 frame whose id comes from the caller, with a description and a URL.
 * Equality compares all three fields. Parcelling writes id, description and url in that order, and
 * the Parcel constructor reads them back in the same order.
 */
package app.id3;

import app.async.HashUtil;

import android.os.Parcel;
import android.os.Parcelable;

import media.MediaUtil;

import model.parcel.ParcelCreator;

/**
 * Represents a URL ID3 frame.
 */
public final class UrlLinkFrame extends Id3Frame {

  public static final Parcelable.Creator<UrlLinkFrame> CREATOR =
      new ParcelCreator(22);

  public final String description;
  public final String url;

  public UrlLinkFrame(String id, String description, String url) {
    super(id);
    this.description = description;
    this.url = url;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UrlLinkFrame other = (UrlLinkFrame) o;
    // id.equals is called directly, so a frame with a null id throws here instead of returning
    // false.
    return id.equals(other.id)
        && MediaUtil.areEqual(description, other.description)
        && MediaUtil.areEqual(url, other.url);
  }

  @Override
  public int hashCode() {
    int result = HashUtil.hashStep(527, 31, id);
    // The running value is multiplied by 31 after the description is added; the url is then added
    // without another multiplication.
    result = (result + (description != null ? description.hashCode() : 0)) * 31;
    result = result + (url != null ? url.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return id + ": url=" + url;
  }

  // Parcelable implementation.

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(description);
    dest.writeString(url);
  }

  public UrlLinkFrame(Parcel in) {
    // The id is read first because it has to be passed to the superclass constructor before the
    // other fields can be read, which matches the write order.
    super(in.readString());
    description = in.readString();
    url = in.readString();
  }

}
