/*
 * Menu state that holds the loaded category items; its toString labels it Success.
 */
package app.topstories

import app.category.CategoryItem

/**
 * Loaded Items
 */
data class LoadedItems(
    val items: List<CategoryItem>
) : MenuState {
    override fun toString(): String {
        return "Success(items=$items)"
    }
}
