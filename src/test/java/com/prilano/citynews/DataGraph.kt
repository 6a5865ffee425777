package com.prilano.citynews

import android.content.Context
import android.content.Intent
import com.prilano.citynews.service.dataprovider.di.DatabaseModule
import com.prilano.citynews.service.dataprovider.di.RetrofitServiceModule
import com.prilano.citynews.service.dataprovider.domain.datastore.PreferenceManager
import com.prilano.citynews.service.dataprovider.domain.datastore.keyFirstRun
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import com.prilano.citynews.ui.main.MainActivity
import com.prilano.feedserver.FeedServer
import android.os.Looper
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * The data layer built from its modules, against the feed server stand-in. As a test's rule it leaves the app's
 * DataStore idle when the test ends: an edit the app made from the main thread runs its transform there, and
 * Robolectric drops the main looper's queue after each test, so a transform dropped that way would hold the store
 * (one per process) for every later test of the class.
 */
class DataGraph(context: Context) : TestRule {
    init { server }

    val database = DatabaseModule.provideDatabase(context)
    private val retrofitModule = RetrofitServiceModule()
    private val retrofit = retrofitModule.provideRetrofit(retrofitModule.provideOkHttp())
    val api = retrofitModule.provideCityNewsAPIService(retrofit)
    val masterApi = retrofitModule.provideGlobalAPIService(retrofit)
    val store = PreferenceManager(context)

    // The app's DataStore is one per process (a file-level delegate) and outlives each test's application: each test starts it empty.
    init { background { store.clearDataStore() } }

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() = try { base.evaluate() } finally { background { store.clearDataStore() } }
    }

    companion object {
        /** Started once; the app's setting citynews.feed.host points the feeds at it. */
        val server: FeedServer by lazy {
            FeedServer.start(0).also { System.setProperty("citynews.feed.host", it.baseUrl()) }
        }

        fun url(path: String) = server.baseUrl() + path
    }
}

/** Runs [block] off the main thread while the main looper keeps running (the app reads the DataStore there). */
fun <T> background(block: suspend () -> T): T {
    var result: Result<T>? = null
    val worker = thread { result = runCatching { runBlocking { block() } } }
    while (worker.isAlive) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        worker.join(10)
    }
    return result!!.getOrThrow()
}

/** MainActivity started (with [intent]) for a reader who chose Toronto and, when [firstRunDone], finished the first-run setup before. */
fun DataGraph.startMain(intent: Intent? = null, firstRunDone: Boolean = true): ActivityController<MainActivity> {
    background {
        RegionRepositoryImpl(masterApi, database.getRegionDao(), database.getRegionMenuDao(), store).run {
            getMasterFeedRemoteData(false)
            updateSelectedRegion("Toronto")
        }
        store.putData(keyFirstRun, firstRunDone)
    }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}
