/*
 * Walks and writes a Parcel laid out as consecutive fields, each starting with an int size and
 * then an int field id. beginField writes a zero size placeholder and fills it in when the next
 * field begins. seekToField hops from field to field by those sizes. The read position, the last
 * read id and the table of write offsets are mutable state shared across calls, and sub cursors
 * reuse the same Parcel.
 */
package app.closeable;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.state.LoadingState;

/**
 * Reads and writes a Parcel as a run of fields, each prefixed by its size and id, and creates
 * sub cursors over nested regions.
 */
public final class ParcelFieldCursor extends ThemeDefaults {
  public final Parcel parcel;
  public final int start;
  public final int end;
  /**
   * Maps each field id to the parcel offset of its size slot, so beginField can go back and patch
   * that slot.
   */
  public final SparseIntArray positions = new SparseIntArray();
  public int position;
  public int lastFieldStart = -1;
  public int currentFieldId = -1;
  public final String prefix;

  public ParcelFieldCursor(final Parcel parcel,
      final int start,
      final int end,
      final String prefix,
      final LoadingState intentParams,
      final LoadingState mediaTypePickerParams,
      final LoadingState scanParams) {
    super(intentParams, mediaTypePickerParams, scanParams);
    this.parcel = parcel;
    this.start = start;
    this.end = end;
    this.position = start;
    this.prefix = prefix;
  }

  public ParcelFieldCursor(final Parcel parcel) {
    // Spans from the parcel's current data position to its data size, with an empty prefix and
    // fresh zeroed states.
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LoadingState(0, 0),
        new LoadingState(0, 0), new LoadingState(0, 0));
  }

  @Override
  public final ParcelFieldCursor createSubCursor() {
    final int subStart = parcel.dataPosition();
    // A cursor that has not moved hands its whole range to the sub cursor. Otherwise the sub range
    // ends at this cursor's read position.
    final int subEnd = position == start ? end : position;
    final String nextPrefix = prefix + "  ";
    return new ParcelFieldCursor(parcel, subStart, subEnd, nextPrefix, intentParams,
        mediaTypePickerParams, scanParams);
  }

  @Override
  public final boolean seekToField(final int fieldId) {
    final Parcel p = parcel;
    while (position < end) {
      if (currentFieldId == fieldId) return true;
      // Stops once the current id, compared as decimal text, sorts after the target. For example,
      // "10" sorts before "9".
      if (String.valueOf(
          currentFieldId).compareTo(String.valueOf(fieldId)) > 0) break;
      final int fieldStart = position;
      p.setDataPosition(fieldStart);
      final int fieldSize = p.readInt();
      currentFieldId = p.readInt();
      position += fieldSize;
    }
    return currentFieldId == fieldId;
  }

  @Override
  public final void beginField(final int fieldId) {
    // Back-fill the size of the previously started field before opening a new one.
    if (lastFieldStart >= 0) {
      final int lastStart = positions.get(lastFieldStart);
      final int scanPos = parcel.dataPosition();
      parcel.setDataPosition(lastStart);
      // The size counts from the size slot to the write position, so it includes both header ints.
      // For example, a slot at 100 and a position of 120 store 20.
      parcel.writeInt(scanPos - lastStart);
      parcel.setDataPosition(scanPos);
    }
    lastFieldStart = fieldId;
    positions.put(fieldId, parcel.dataPosition());
    parcel.writeInt(0);
    parcel.writeInt(fieldId);
  }
}
