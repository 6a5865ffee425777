/*
 * One class serves as many single-method callbacks: a Brightcove event listener, a WorkInfo
 * mapper, extractor factories and constructor suppliers, ID3 frame predicates and several library
 * hooks. The kind given at construction picks the branch in each method that has several. Methods
 * with a single body ignore kind and pass their arguments to a static helper. Every method
 * branches on the same field, so an instance behaves as intended only for the interface its kind
 * was chosen for.
 */
package player.callbacks

import E2.n_2
import E2.q_2

import M7.s_2

import W7.p_2

import app.subtitle.k_2

import android.os.Bundle
import android.util.Log

import androidx.work.Data
import androidx.work.WorkInfo

import com.brightcove.player.ads.ExoAdPlayer
import com.brightcove.player.analytics.IAnalyticsErrorListener
import com.brightcove.player.analytics.InteractivityAnalyticsRequest
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.mediacontroller.TimedThumbnailFilter
import com.brightcove.player.render.TrackSelectionOverrideCreator
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet

import java.lang.reflect.Constructor
import java.util.UUID

class MediaLibraryAdapter(
    val kind: Int,
) : EventListener, s_2, q_2, p.a_2, BandwidthMeter.EventListener, IAnalyticsErrorListener, TimedThumbnailFilter, TrackSelectionOverrideCreator, ListenerSet.IterationFinishedEvent<Any>, Bundleable.Creator<Bundleable>, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate {

    /**
     * Kinds 0 and 1 log under the cast tag and 2 and 3 under the ad tag. Every other kind,
     * including those chosen for the other interfaces, logs AD_COMPLETED.
     */
    override fun processEvent(event: Event) {
        when (kind) {
            0 -> {
                Log.i("Cast session", event.toString())
            }

            1 -> {
                Log.i("Cast session", "suspended")
            }

            2 -> {
                Log.i("ad started", "AD_STARTED")
            }

            3 -> {
                Log.i("ad started", "DID_FAIL_TO_PLAY_AD")
            }
            else -> {
                Log.i("ad started", "AD_COMPLETED")
            }
        }
    }

    override fun apply(p0: Any?): Any? {
        // A null list gives null. Each element becomes one WorkInfo whose progress is the first
        // entry of g cast to Data, or Data.EMPTY when g is empty. UUID.fromString throws when a is
        // not a UUID string.
        val list = p0 as List<W3.o_2>?
        return list?.map { pojo ->
            val progress = if (pojo.g.isNotEmpty()) pojo.g[0] as Data else Data.EMPTY
            WorkInfo(UUID.fromString(pojo.a), pojo.b, pojo.c, pojo.f, progress, pojo.d, pojo.e)
        }
    }

    override fun b(i: Int, map: LinkedHashMap<*, *>, s: String?): Any? {
        return when (kind) {
            5 -> C7.j(map)

            // Kind 11 yields null whenever p_2.r(i) is false, so callers must accept a null
            // result.
            11 -> if (p_2.r(i)) O7.h_2.p(s).o().e("channel_id").r() else null

            else -> M8.y_2.a
        }
    }

    override fun create(
        array: TrackGroupArray?,
        i: Int,
        parameters: DefaultTrackSelector.Parameters?,
    ): TrackSelectionOverride? {
        return TrackSelectionOverrideCreator.d(array, i, parameters)
    }

    override fun createExtractors(): Array<n_2> {

        // Each kind returns a one-element array, and kinds not listed, such as 0, fall through to
        // Y2.d_2.
        return when (kind) {

            9 -> arrayOf<n_2>(F2.a_2())

            10 -> arrayOf<n_2>(I2.b_2())

            12 -> arrayOf<n_2>(J2.b_2())

            18 -> arrayOf<n_2>(
                X2.q_2(
                    16,
                    k_2.m
                )
            )

            else -> arrayOf<n_2>(Y2.d_2())
        }
    }

    override fun evaluate(p0: Int, p1: Int, p2: Int, p3: Int, p4: Int): Boolean {
        // For kind 16 with p0 = 2, the bytes 67, 79, 77 match whatever p4 is; with p0 = 3, p4 must
        // be 77 as well. Kind 14 rejects every frame.
        return when (kind) {
            14 -> false

            // COMM or MLLT frames; with major version 2 the ids have only three characters
            16 -> p1 == 67 && p2 == 79 && p3 == 77 && (p4 == 77 || p0 == 2) ||
                    p1 == 77 && p2 == 76 && p3 == 76 && (p4 == 84 || p0 == 2)

            // Kind 28 and the fallback defer to the static checks on Mp3Extractor and Id3Decoder.
            28 -> Mp3Extractor.b(p0, p1, p2, p3, p4)

            else -> Id3Decoder.a(p0, p1, p2, p3, p4)
        }
    }

    override fun filter(p0: List<*>?): List<*>? {
        return TimedThumbnailFilter.c(p0)
    }

    override fun fromBundle(p0: Bundle): Bundleable {
        return AudioAttributes.a(p0)
    }

    override fun getConstructor(): Constructor<out n_2>? {
        return when (kind) {
            7 -> {
                // Kind 7 returns the int-taking FlacExtractor constructor only when
                // FlacLibrary.isAvailable() returns true, and null otherwise. A
                // ClassNotFoundException from Class.forName is not caught here.
                if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable").invoke(null)
                ) {
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(n_2::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                } else {
                    null
                }
            }

            // Kind 8 makes no availability check and returns the no-argument constructor.
            8 -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(n_2::class.java)
                .getConstructor()

            26 -> {
                DefaultExtractorsFactory.b()
            }

            else -> {
                DefaultExtractorsFactory.c()
            }
        }
    }

    override fun invoke(p0: Any, p1: FlagSet) {
        // The listener is cast unchecked to AnalyticsListener, so any other type throws
        // ClassCastException.
        DefaultAnalyticsCollector.i(p0 as AnalyticsListener, p1)
    }

    override fun onAnalyticsError(p0: Throwable?) {
        InteractivityAnalyticsRequest.a(p0)
    }

    override fun onBandwidthSample(p0: Int, p1: Long, p2: Long) {
        ExoAdPlayer.r(p0, p1, p2)

    }

}
