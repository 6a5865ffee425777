package com.prilano.advertising.fullscreenad.service

import M9.n_2

import P9.b_2

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import java.util.Date

import k9.V_2

import kotlinx.coroutines.withContext

import notifywork.NotifyWorkBlock
import notifywork.NotifyWorkInit

class NotifyWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    init {
        lazy(NotifyWorkInit.INSTANCE)
    }

    override suspend fun doWork(): ListenableWorker.Result {
        Date().toString()
        n_2.q(arrayOf<Any>())
        n_2.q()
        // Record when the job last ran.
        val prefs = applicationContext.getSharedPreferences("fullPageAd_updated", Context.MODE_PRIVATE)
        prefs.edit().putString("LAST_JOB_RUN", Date().toString()).apply()
        return try {
            val result = withContext(V_2.b, NotifyWorkBlock(2, null))
            b_2.u(result)
            ListenableWorker.Result.success()
        } catch (e: Throwable) {
            e.toString()
            n_2.q(arrayOf<Any>())
            ListenableWorker.Result.Failure()
        }
    }
}
