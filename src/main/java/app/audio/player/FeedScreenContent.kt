/*
 * Holds the arguments for one of four composables in untyped fields and calls it from invoke, with
 * kind choosing which: 0 the feed screen, 1 the audio screen, 2 a Material 3 Button and anything
 * else a SuggestionChip. The chip and button constructors set kind themselves and store their
 * arguments in fields named for the feed screens, so one field holds a Modifier for one kind and a
 * Shape for another. invoke casts each field back to the type the chosen composable expects, so a
 * constructor and the branch that reads its fields must agree slot by slot.
 */
package app.audio.player

import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ChipColors
import androidx.compose.material3.ChipElevation
import androidx.compose.material3.SuggestionChip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.audio.PlaybackRequest
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.audio.AudioFeed
import com.prilano.citynews.service.dataprovider.domain.model.audio.Show

// The fields are shared by the feed screens and the chip and button content;
// their names follow the feed screens.
class FeedScreenContent {
    /**
     * Selects the branch in invoke: the chip constructor sets 3, the button constructor sets 2,
     * and the screen constructor takes it from the caller.
     */
    private val kind: Int
    private val onPlay: () -> Unit
    /**
     * Typed Any so that one slot can carry a different argument type for each kind; the casts in
     * invoke restore the types.
     */
    private val content: Any?
    private val menu: Any?
    private val enabled: Boolean
    private val callbacks: Any?
    private val view: Any?
    private val actions: Any?
    private val listState: Any?
    private val onReport: Any?
    private val onShowClick: Any?
    private val flags: Int

    /**
     * Kind 3 reaches the else branch of invoke, which reads the fields in the same order as they
     * are assigned here: for example, label goes to content, which SuggestionChip takes as its
     * second argument.
     */
    constructor(
        onClick: () -> Unit,
        label: @Composable () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        icon: (@Composable () -> Unit)?,
        shape: Shape,
        colors: ChipColors,
        elevation: ChipElevation?,
        border: BorderStroke?,
        interactionSource: MutableInteractionSource,
        flags: Int,
    ) {
        kind = 3
        onPlay = onClick
        content = label
        menu = modifier
        this.enabled = enabled
        callbacks = icon
        view = shape
        actions = colors
        listState = elevation
        onReport = border
        onShowClick = interactionSource
        this.flags = flags
    }

    /**
     * Kind 2 selects the Button branch; content here holds the Modifier and onShowClick holds the
     * button's RowScope content lambda, matching that branch's casts.
     */
    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        shape: Shape,
        colors: ButtonColors,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues,
        interactionSource: MutableInteractionSource,
        buttonContent: @Composable RowScope.() -> Unit,
        flags: Int,
    ) {
        kind = 2
        onPlay = onClick
        content = modifier
        this.enabled = enabled
        menu = shape
        callbacks = colors
        view = elevation
        actions = border
        listState = contentPadding
        onReport = interactionSource
        onShowClick = buttonContent
        this.flags = flags
    }

    /**
     * kind must be 0 or 1. For kind 0, content must be an AudioFeed, and for kind 1 an AudioListingState. Any
     * other kind sends these values through the button or chip casts, which throw.
     */
    constructor(
        content: Any,
        menu: Menu,
        callbacks: LiveBannerData,
        view: View?,
        actions: PlaybackRequest,
        enabled: Boolean,
        listState: LazyListState,
        onReport: PlayAudioAction,
        onShowClick: (Show) -> Unit,
        onPlay: () -> Unit,
        flags: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.content = content
        this.menu = menu
        this.callbacks = callbacks
        this.view = view
        this.actions = actions
        this.enabled = enabled
        this.listState = listState
        this.onReport = onReport
        this.onShowClick = onShowClick
        this.onPlay = onPlay
        this.flags = flags
    }

    @Composable
    operator fun invoke() {
        // Casts to function types check only that the value is a function, because generic types
        // are erased, so a lambda of the wrong shape fails only when it is called. Other wrong
        // types fail here with ClassCastException. view is cast to View?, so a null view reaches
        // the screens as null.
        when (kind) {
            0 -> FeedScreen(
                content as AudioFeed,
                menu as Menu,
                callbacks as LiveBannerData,
                view as View?,
                actions as PlaybackRequest,
                enabled,
                listState as LazyListState,
                onReport as PlayAudioAction,
                onShowClick as (Show) -> Unit,
                onPlay,
            )
            1 -> AudioScreen(
                content as AudioListingState,
                menu as Menu,
                callbacks as LiveBannerData,
                view as View?,
                actions as PlaybackRequest,
                enabled,
                listState as LazyListState,
                onReport as PlayAudioAction,
                onShowClick as (Show) -> Unit,
                onPlay,
            )
            // Elevation and border are cast to nullable types because the button constructor
            // accepts null for them.
            2 -> Button(
                onPlay,
                content as Modifier,
                enabled,
                menu as Shape,
                callbacks as ButtonColors,
                view as ButtonElevation?,
                actions as BorderStroke?,
                listState as PaddingValues,
                onReport as MutableInteractionSource,
                onShowClick as @Composable RowScope.() -> Unit,
            )
            else -> SuggestionChip(
                onPlay,
                content as @Composable () -> Unit,
                menu as Modifier,
                enabled,
                callbacks as (@Composable () -> Unit)?,
                view as Shape,
                actions as ChipColors,
                listState as ChipElevation?,
                onReport as BorderStroke?,
                onShowClick as MutableInteractionSource,
            )
        }
    }
}
