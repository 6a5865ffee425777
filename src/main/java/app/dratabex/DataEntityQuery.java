/*
 * Reads up to limit rows of the data entity table, in ascending id order, into the caller's list
 * as ContentValues. It also serves as a controller task. execute returns true only when the
 * database is non-null and the query finishes without an SQLiteException. Rows already added stay
 * in the list either way. apply reuses the same list and limit to rebuild a connected controller's
 * command buttons and posts a layout change task.
 */
package app.dratabex;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.common.collect.ImmutableList;

import java.util.AbstractCollection;
import java.util.List;
import java.util.Objects;

import app.text.MessageFormat;

import app.ads.nativeview.CommandButtons;
import app.ads.nativeview.ControllerTask;
import app.ads.nativeview.LayoutChangeTask;
import app.ads.nativeview.SessionController;
import app.database.DatabaseOperation;

public final class DataEntityQuery implements DatabaseOperation, ControllerTask {
	public final List entities;
	public final int limit;

	/**
	 * The collection must actually be a List; anything else fails here with a ClassCastException.
	 */
	public DataEntityQuery(int limit, AbstractCollection collection) {
		this.limit = limit;
		this.entities = (List) collection;
	}

	@Override
	public boolean execute(SQLiteDatabase db) {
		boolean status = false;

		if (db != null) {
			try {
				// The limit is passed as the text of the LIMIT clause, so with limit 10 at most
				// ten rows come back.
				try (Cursor cursor = db.query(
						"TB_AEP_DATA_ENTITY",
						new String[]{"timestamp", "uniqueIdentifier", "data"},
						null,
						null,
						null,
						null,
						"id ASC",
						String.valueOf(limit)
										 )) {

					// An empty result skips the loop and still counts as success.
					if (cursor.moveToFirst()) {
						while (true) {
							final ContentValues contentValues = new ContentValues();
							DatabaseUtils.cursorRowToContentValues(cursor, contentValues);
							entities.add(contentValues);

							if (!cursor.moveToNext()) {
								break;
							}
						}
					}

					Logger2.verbose(
							"Services",
							"SQLiteDataQueue",
							String.format(
									"query - Successfully read %d rows from table(%s)",
									entities.size(),
									"TB_AEP_DATA_ENTITY"
								     )
						       );
				}

				status = true;
			} catch (SQLiteException e) {
				Logger2.warning(
						"Services",
						"SQLiteDataQueue",
						MessageFormat.concat(
								"query - Error in querying database table (TB_AEP_DATA_ENTITY). Error: (",
								e.getLocalizedMessage(),
								")"
							       )
					       );
			}
		}

		return status;
	}

	@Override
	public void apply(SessionController connection) {
		if (connection.isConnected()) {
			final ImmutableList previousCommands = connection.commandButtons;
			final ImmutableList newCommands = CommandButtons.filterAvailable(entities, connection.sessionCommands, connection.playerCommands);
			// The field is replaced before the comparison, so the flag is true only when the new
			// list differs from the previous one.
			final boolean isPlayerInfoChanged = !Objects.equals(connection.commandButtons = newCommands, previousCommands);
			connection.host.dispatchTask(new LayoutChangeTask(connection, isPlayerInfoChanged, limit));
		}
	}
}
