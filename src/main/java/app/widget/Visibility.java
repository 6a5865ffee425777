package app.widget;

/**
 * The visibility status
 */
public enum Visibility {

    /**
     * The original view.
     */
    Visible,

    /**
     * Keep the view space, but do not show the view.
     */
    Invisible,

    /**
     * Remove the view.
     */
    Gone;
}
