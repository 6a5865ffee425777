package com.prilano.citynews.audio

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaSessionService
import com.prilano.android.core.radio.player.AudioPlayerService
import org.robolectric.RuntimeEnvironment
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.fragment.NavHostFragment
import com.prilano.citynews.DataGraph
import com.prilano.citynews.R
import com.prilano.citynews.screens.awaitValue
import com.prilano.citynews.startMain
import com.prilano.citynews.ui.main.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A returning Toronto reader's app, started from MainActivity against the feed server, on the tab [tab]. */
fun startApp(graph: DataGraph, tab: Int): ActivityController<MainActivity> {
    val controller = graph.startMain()
    val activity = controller.get()
    awaitValue("tabs") { activity.binding.bottomNav.takeIf { it.visibility == View.VISIBLE } }
    activity.binding.bottomNav.selectedItemId = tab
    return controller
}

/** The audio session service as the system creates it when the app's MediaController binds to it. */
fun bindAudioService(): AudioPlayerService {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
        service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
    return service
}

/** The screen the navigation host shows. */
fun MainActivity.screen() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
    .childFragmentManager.primaryNavigationFragment

/** The Compose roots on screen, laid out (Robolectric draws no frames, and lazy rows are composed in layout). */
private fun roots(v: View): List<RootForTest> = (v as? RootForTest)?.let { listOf(it.apply { measureAndLayoutForTest() }) }
    ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()

/** The texts of every Compose root on screen (the screen's and the radio bar's) that are laid out at a size, in order. */
fun MainActivity.texts(): List<String> {
    fun SemanticsNode.all(): List<String> = config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty()
        .filter { size.width > 0 && size.height > 0 }.map { it.text } + children.flatMap { it.all() }
    return roots(window.decorView).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
}

/** Awaits every text of [wanted] on screen. */
fun MainActivity.awaitTexts(vararg wanted: String) = awaitValue(wanted.joinToString(), { "${screen()}: ${texts()}" }) {
    texts().takeIf { it.containsAll(wanted.toList()) }
}

/** Clicks the innermost clickable node around the text or content description [text]. */
fun MainActivity.clickText(text: String) {
    fun SemanticsNode.has(): Boolean = config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true ||
        config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.contains(text) == true || children.any { it.has() }
    fun SemanticsNode.find(): SemanticsNode? = children.firstNotNullOfOrNull { it.find() } ?: takeIf { config.contains(SemanticsActions.OnClick) && has() }
    val node = roots(window.decorView).firstNotNullOfOrNull { it.semanticsOwner.unmergedRootSemanticsNode.find() }
        ?: throw AssertionError("nothing clickable shows '$text': ${texts()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
