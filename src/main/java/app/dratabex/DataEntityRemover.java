/*
 * One object serves several roles: kind picks the branch, and value is the number each branch
 * uses. As a database operation it deletes the value rows with the lowest ids from the data entity
 * table. As a player consumer it changes the volume or the repeat mode. As a listener event it
 * updates a metrics tracker or notifies a listener. Each constructor fixes kind, so an instance
 * always takes the same branch in accept and invoke.
 */
package app.dratabex;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import app.media.PlaybackListener;
import app.media.PlaybackSnapshot;

import app.text.MessageFormat;

import app.ads.nativeview.AdConfig;
import app.ads.nativeview.ControllerCallbacks;
import app.ads.nativeview.ControllerHost;
import app.ads.nativeview.ControllerTask;
import app.ads.nativeview.SessionController;
import app.ads.nativeview.SessionPlayer;
import app.database.DatabaseOperation;
import app.util.Assertions;
import app.util.ObjectConsumer;
import app.util.ObjectHandler;

import player.metrics.PlaybackEventContext;
import player.metrics.PlaybackMetricsTracker;

public final class DataEntityRemover implements DatabaseOperation, ListenerSet.Event, ObjectConsumer, ControllerTask, ObjectHandler {
	public final int value;
	public final int kind;

	/**
	 * Kind 0 takes the default branch everywhere: accept sets the device volume to 1, invoke marks
	 * the first frame as seen, and execute deletes one row.
	 */
	public DataEntityRemover() {
		this.kind = 0;
		this.value = 1;
	}

	public DataEntityRemover(int value, int kind) {
		this.kind = kind;
		this.value = value;
	}
	
	@Override
	public boolean execute(SQLiteDatabase database) {
		boolean status = false;

		if (database != null) {
			try {
				boolean removed;
				// The count goes into the subquery's LIMIT, so value 5 on a table of 3 rows
				// deletes all 3; SQLite treats a negative LIMIT as no limit.
				try (SQLiteStatement statement = database.compileStatement(MessageFormat.appendIntAndBuild(
						new StringBuilder("DELETE FROM TB_AEP_DATA_ENTITY WHERE id in (SELECT id from TB_AEP_DATA_ENTITY order by id ASC limit "),
						this.value,
						')'
				))) {

					int rowsAffected = statement.executeUpdateDelete();

					Logger2.verbose(
							"Services",
							"SQLiteDataQueue",
							String.format("remove n - Removed %d DataEntities", rowsAffected)
						       );

					// Any count of zero or more is success, so deleting nothing still returns
					// true; status stays false only on a null database or an SQLiteException.
					removed = rowsAffected > -1;
				}
				status = removed;
			} catch (SQLiteException e) {
				Logger2.warning(
						"Services",
						"SQLiteDataQueue",
						MessageFormat.concat(
								"removeRows - Error in deleting rows from table(TB_AEP_DATA_ENTITY). Returning 0. Error: (",
								e.getMessage(),
								")"
							       )
					       );
			}
		}

		return status;
	}

	@Override
	public void accept(Object object) {
		SessionPlayer player = (SessionPlayer) object;
		// Kinds 5, 6 and 7 lower the volume, raise it, or set the repeat mode; every other kind,
		// including 0, 4 and 10, sets the absolute device volume.
		switch (this.kind) {
			case 5: {
				player.decreaseDeviceVolume(value);
                break;
			}
			case 6: {
				player.increaseDeviceVolume(value);
                break;
			}
			case 7: {
				player.setRepeatMode(value);
                break;
			}
			default: {
				player.setDeviceVolume(value);
                break;
			}
		}
	}

	@Override
	public void apply(SessionController connection) {
		if (connection.isConnected()) {
			ControllerHost host = connection.host;
			// Fails unless called on the thread of the host's application handler looper.
			Assertions.checkState(Looper.myLooper() == host.applicationHandler.getLooper());
			ListenableFuture future = ControllerCallbacks.defaultCustomCommandResult();
			Assertions.checkNotNull(future, "ControllerCallback#onCustomCommand() must not return null");
			// directExecutor runs the listener on whichever thread completes the future, or at
			// once if it is already done.
			future.addListener(new com.google.android.exoplayer2.drm.f_2(connection, future, this.value, 3), MoreExecutors.directExecutor());
		}
	}

	@Override
	public void invoke(Object o) {
		switch (this.kind) {
            // Kinds without their own case, such as 0, 4 and 10, expect a metrics tracker;
            // eventCount is always set to value, and value 1 also sets sawFirstFrame.
            default: {
                PlaybackMetricsTracker tracker = (PlaybackMetricsTracker)o;
                if (this.value == 1) {
                    tracker.sawFirstFrame = true;
                }
                tracker.eventCount = this.value;
                break;
            }
            case 1: {
                CastPlayer.e(this.value, (Player.Listener)o);
                break;
            }
            case 2: {
                CastPlayer.r(this.value, (Player.Listener)o);
                break;
            }
            case 3:
            case 9: {
                PlaybackListener listener = (PlaybackListener) o;
                listener.onRepeatModeChanged(this.value);
				break;
			}
		}
	}

	public DataEntityRemover(PlaybackEventContext metrics, int n, PlaybackSnapshot offloadScheduler, PlaybackSnapshot otherSnapshot) {
		this.kind = 10;
		this.value = n;
	}

	public DataEntityRemover(int n, AdConfig relativeAdLayout, Bundle bundle) {
		this.kind = 4;
		this.value = n;
	}
}
