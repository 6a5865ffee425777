/*
 * SQLiteOpenHelper at schema version 2 that hands table creation, upgrades and downgrades to the
 * supplied P_2 object, and logs each version change through UALog before passing it on.
 */
package app.callbacks;

import G7.P_2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.urbanairship.UALog;

public final class DatabaseOpenHelper extends SQLiteOpenHelper {
	public final P_2 schema;

	public DatabaseOpenHelper(P_2 dbSchema, Context context, String name) {
		// Version 2 is the target: SQLiteOpenHelper calls onCreate when no database exists,
		// onUpgrade when the stored version is older and onDowngrade when it is newer.
		super(context, name, null, 2);
		this.schema = dbSchema;
	}

	public final void onConfigure(SQLiteDatabase database) {
		super.onConfigure(database);
		this.schema.getClass();
	}

	public final void onCreate(SQLiteDatabase database) {
		this.schema.p(database);
	}

	/**
	 * Overriding this keeps SQLiteOpenHelper's default downgrade handling, which throws, from
	 * running, so a newer database file is handed to q instead of failing to open.
	 */
	public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		UALog.d("Downgrading database %s from version %s to %s", database, oldVersion, newVersion);
		this.schema.q(database);
	}

	public final void onOpen(SQLiteDatabase database) {
		super.onOpen(database);
		this.schema.getClass();
	}

	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		UALog.d("Upgrading database %s from version %s to %s", database, oldVersion, newVersion);
		// The stored old version is passed on to r along with the database.
		this.schema.r(database, oldVersion);
	}
}
