package com.prilano.citynews.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.theme.AppTheme
import app.ui.LocalFontSize
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ui.FontSize

/** Runs the main looper (the view models' scope) until [read] gives a value, for at most 30 s. */
fun <T> awaitValue(what: String, state: () -> Any? = { null }, read: () -> T?): T {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        read()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no $what within 30 s; state: ${state()}")
}

/** Shows [content] in an activity, in the app's theme and font size, as a FontSizeFragment does. */
fun showScreen(content: @Composable () -> Unit): ComponentActivity {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent {
        AppTheme(false) {
            CompositionLocalProvider(LocalFontSize provides FontSize.DEFAULT) { content() }
        }
    }
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The texts the screen shows (its semantics tree), in order. */
fun ComponentActivity.textsOnScreen(): List<String> {
    val root = findRoot(window.decorView) ?: return emptyList()
    val texts = ArrayList<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts.add(it.text) }
        node.children.forEach { walk(it) }
    }
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    return texts
}

/** Clicks the first clickable node of the screen whose content description is [description]. */
fun ComponentActivity.clickDescribed(description: String) {
    val root = findRoot(window.decorView) ?: throw AssertionError("no Compose content")
    fun find(node: SemanticsNode): SemanticsNode? {
        val described = node.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }
        if (described?.contains(description) == true && node.config.contains(SemanticsActions.OnClick)) return node
        node.children.forEach { child -> find(child)?.let { return it } }
        return null
    }
    val node = find(root.semanticsOwner.unmergedRootSemanticsNode) ?: throw AssertionError("nothing described '$description' to click")
    node.config[SemanticsActions.OnClick].action?.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

private fun findRoot(view: View): RootForTest? {
    if (view is RootForTest) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
    return null
}
