/*
 * Holds view helpers, argument checks and a tree merge for RegionState. disposeComposeViews walks
 * a view hierarchy and reads each view's tag through getViewTag, which attaches an empty tag on
 * first access. combineEntries folds several RegionState trees into one with combinePair, then
 * merges adjacent EntryGroups with simplifyPair. isDarkTheme reads the night bits of the current
 * configuration. startCoroutineSafely starts a suspend lambda so that a failure at start also
 * reaches its continuation.
 */
package app.compose

import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.view.allViews
import grouping.Entry
import grouping.EntryGroup
import grouping.RegionState
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import viewtag.ComposeViewTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * allViews yields this view and all its descendants, and views without a tag get an empty one
 * attached by getViewTag.
 */
fun View.disposeComposeViews() {
    allViews.forEach {
        val disposables = getViewTag(it).disposables
        // Indices run from last to first, so entries added later are handled first.
        for (i in disposables.indices.reversed()) {
            disposables[i].a.c()
        }
    }
}

fun checkArgument(value: Boolean, message: String) {
    if (!value) throw IllegalArgumentException(message)
}

/**
 * Zero passes. Only negative values throw, and the exception has no message.
 */
fun checkNonNegative(value: Int) {
    if (value < 0) throw IllegalArgumentException()
}

/**
 * Throws NullPointerException rather than IllegalArgumentException, carrying the given message.
 */
fun checkNotNull(value: Any?, message: String) {
    if (value == null) throw NullPointerException(message)
}

fun isSameId(value1: Int, value2: Int): Boolean {
    return value1 == value2
}

/**
 * foldRight starts from an empty state and pairs each state with the merge of all states after it,
 * so [A, B] gives combinePair(A, combinePair(B, empty)). An empty list yields an empty state.
 */
fun combineEntries(entries: List<RegionState>): RegionState {
    return entries.foldRight(RegionState(
        emptyList(),
        emptyList()
    )) { current, acc -> combinePair(current, acc) }.simplifyPair()
}

/**
 * A state without children appends acc's entries after its own and takes acc's children. Otherwise
 * acc is combined into every child, so each branch continues with it. Example: entries [x] plus
 * acc entries [y] with children [c] gives entries [x, y] and children [c].
 */
fun combinePair(current: RegionState, acc: RegionState): RegionState {
    return if (current.children.isEmpty()) {
        RegionState(
            entries = current.entries + acc.entries, children = acc.children,
        )
    } else {
        RegionState(
            entries = current.entries, children = current.children.map { child ->
                combinePair(
                    child, acc
                )
            }, )
    }
}

// Merges adjacent entry groups; a trailing group is pushed into the children when one of them starts with a group.
fun RegionState.simplifyPair(): RegionState {
    val simplifiedEntries = mutableListOf<Entry>()
    // currentGroup gathers the contents of consecutive EntryGroups, and a plain entry flushes it
    // as one group ahead of itself, so [G(a), G(b), x] becomes [G(a, b), x].
    var currentGroup: MutableList<Entry>? = null
    for (entry in entries) {
        if (entry is EntryGroup) {
            if (currentGroup != null) {
                currentGroup?.addAll(entry.entries)
            } else {
                currentGroup = entry.entries.toMutableList()
            }
        } else {
            if (currentGroup != null) {
                simplifiedEntries.add(EntryGroup(currentGroup))
                currentGroup = null
            }
            simplifiedEntries.add(entry)
        }
    }
    // Children are simplified first. A child left with no entries is replaced by its own children,
    // or kept when it has none.
    val updatedChildren =
        children.flatMap { child ->
            val simplifiedChild = child.simplifyPair()
            if (simplifiedChild.entries.isEmpty()) {
                simplifiedChild.children.ifEmpty { listOf(simplifiedChild) }
            } else {
                listOf(simplifiedChild)
            }
        }
    if (currentGroup == null) return RegionState(simplifiedEntries, updatedChildren)
    // A trailing group moves down only when some child starts with a group. It is then put in
    // front of every child and dropped here. Example: entries [x, G(a)] and children [[G(b), y],
    // [z]] give entries [x] and children [[G(a, b), y], [G(a), z]].
    return if (updatedChildren.any { it.entries.firstOrNull() is EntryGroup }) {
        RegionState(
            entries = simplifiedEntries, children = updatedChildren.map { child ->
                when (val firstEntry = child.entries.firstOrNull()) {
                    is EntryGroup -> {
                        // The leading group is replaced by one holding the trailing group's
                        // entries first, then its own.
                        child.copy(
                            entries = child.entries.drop(1).toMutableList().apply {
                                    add(0, EntryGroup(currentGroup + firstEntry.entries)) },
                        )
                    }

                    // A child with no entries gets only the trailing group.
                    null -> {
                        child.copy(
                            entries = listOf(EntryGroup(currentGroup)), )
                    }

                    else -> {
                        child.copy(
                            entries = mutableListOf<Entry>()
                                .apply {
                                    add(EntryGroup(currentGroup))
                                    addAll(child.entries)
                                }, )
                    }
                }
            }, )
    } else {
        // No child starts with a group, so the trailing group stays at the end of this level.
        simplifiedEntries.add(EntryGroup(currentGroup))
        RegionState(simplifiedEntries, updatedChildren)
    }
}

/**
 * Returns the tag stored under the key, or creates and stores a new one so later calls on the same
 * view share it. A value of another type under that key makes the cast throw ClassCastException.
 */
fun getViewTag(view: View): ComposeViewTag {
    val key = R.id.composeView  // Unique resource ID for the tag
    return view.getTag(key) as ComposeViewTag? ?: ComposeViewTag().also {
        view.setTag(key, it)
    }
}

@Composable
fun isDarkTheme(): Boolean {
    val configuration = LocalConfiguration.current
    // Only the night bits of uiMode are kept, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
    // give false.
    val nightModeFlags = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}

@OptIn(InternalCoroutinesApi::class)
inline fun <R, T> (suspend R.() -> T).startCoroutineSafely(receiver: R, completion: Continuation<T>) {
    // The coroutine is created without interception, wrapped with its context's interceptor, and
    // started by a cancellable resume with Unit.
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        // A throwable from creating or starting the coroutine is reported to completion as a
        // failure and then rethrown to the caller.
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
