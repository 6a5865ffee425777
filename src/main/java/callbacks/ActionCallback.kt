package callbacks

/**
 * What the Listen tab asks of its fragment.
 */
interface ActionCallback {
    /** A show without episodes was picked; [title] is its name. */
    fun showMore(title: String)
}
