package playercontrols;

/** A change of the player controls' visibility, as RDMVideoPlayer.setPlayerControlsUiVisibility takes it. */
public final class ThemeDefaults {
}
