/*
 * A background job that stamps its run time into private preferences, then fetches the sports
 * campaign on the Default dispatcher. It reports success, or failure on any throwable.
 */
package com.prilano.advertising.fullscreenad.service

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import java.util.Date

import app.api.UninitializedDownloader
import app.api.fetchSportsCampaign
import com.prilano.citynews.service.dataprovider.utils.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotifyWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    init {
        // The lazy delegate is created and discarded without its value being read, so its
        // initializer never runs.
        lazy(UninitializedDownloader)
    }

    override suspend fun doWork(): ListenableWorker.Result {
        logDebug { "NotifyWork started at ${Date()}" }
        // Record when the job last ran.
        val prefs = applicationContext.getSharedPreferences("fullPageAd_updated", Context.MODE_PRIVATE)
        prefs.edit().putString("LAST_JOB_RUN", Date().toString()).apply()
        return try {
            // The worker's body: the app campaign (the full-page ad's content) fetched off the main thread.
            withContext(Dispatchers.Default) { fetchSportsCampaign() }
            ListenableWorker.Result.success()
        } catch (e: Throwable) {
            logDebug { e.toString() }
            ListenableWorker.Result.Failure()
        }
    }
}
