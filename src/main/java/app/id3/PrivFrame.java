/*
 * Models an ID3 private frame: an owner string plus opaque bytes, with the frame id fixed to
 * "PRIV". Equality and hashing compare the bytes by content. Parcelling writes the owner and then
 * the bytes, and the Parcel constructor reads them back in that order.
 */
package app.id3;

import android.os.Parcel;
import android.os.Parcelable;

import media.MediaUtil;

import model.parcel.ParcelCreator;

import java.util.Arrays;

/**
 * Represents a PRIV (private) ID3 frame.
 */
public final class PrivFrame extends Id3Frame {

  public static final Parcelable.Creator<PrivFrame> CREATOR =
      new ParcelCreator(20);

  /**
   * The owner identifier.
   */
  public final String owner;

  /**
   * The private data.
   */
  public final byte[] data;

  /**
   * @param owner The owner identifier.
   * @param data The private data.
   */
  public PrivFrame(String owner, byte[] data) {
    super("PRIV");
    this.owner = owner;
    this.data = data;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PrivFrame other = (PrivFrame) o;
    // Arrays.equals compares byte contents, so two frames holding separate but identical arrays
    // are equal.
    return MediaUtil.areEqual(owner, other.owner) && Arrays.equals(data, other.data);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (owner != null ? owner.hashCode() : 0);
    // Arrays.hashCode hashes by content, which matches the equals rule, so equal frames share a
    // hash code.
    result = 31 * result + Arrays.hashCode(data);
    return result;
  }

  @Override
  public String toString() {
    // Only the id and owner are printed; the private bytes are left out.
    return id + ": owner=" + owner;
  }

  // Parcelable implementation.

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(owner);
    dest.writeByteArray(data);
  }

  public PrivFrame(Parcel in) {
    // The id is fixed rather than read, because writeToParcel never writes it; the fields are read
    // in the order they were written.
    super("PRIV");
    owner = in.readString();
    data = in.createByteArray();
  }

}
