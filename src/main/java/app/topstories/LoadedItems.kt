package app.topstories

/**
 * Loaded Items
 */
data class LoadedItems(
    val items: List<Any>
) : MenuState {
    /**
     * Prints as "Success(items=[...])" rather than the class name.
     */
    override fun toString(): String {
        return "Success(items=$items)"
    }
}
