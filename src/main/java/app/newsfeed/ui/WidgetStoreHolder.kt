/*
 * Provides one shared preferences DataStore as Glance state for every widget instance. fileKey is
 * ignored, so instances tell their entries apart by the id digits appended to each key, as
 * TopNewsContent does.
 */
package app.newsfeed.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.glance.state.GlanceStateDefinition
import java.io.File

/**
 * Glance state backed by the "widget_store" preferences DataStore.
 */
object WidgetStoreHolder : GlanceStateDefinition<Preferences> {

    private val Context.dataStore by preferencesDataStore(name = "widget_store")

    override fun getLocation(context: Context, fileKey: String): File =
        File(context.applicationContext.filesDir, "datastore/widget_store")

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<Preferences> {
        return context.dataStore
    }
}
