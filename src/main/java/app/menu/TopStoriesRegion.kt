/*
 * Value holder for a top-stories region. Its equality, hash and text form cover all four
 * properties, as a data class would, and they are final so subclasses cannot change them.
 */
package app.menu

class TopStoriesRegion(
    val name: String,
    val isDefault: Boolean,
    val isSelected: Boolean,
    val url: String
) {
    override final fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopStoriesRegion) return false
        if (name != other.name) return false
        if (isDefault != other.isDefault) return false
        if (isSelected != other.isSelected) return false
        if (url != other.url) return false
        return true
    }

    override final fun hashCode(): Int {
        var result = name.hashCode()
        // Each boolean adds 1 or 0 after a multiply by 31; for example, a result of 5 with
        // isDefault true becomes 156.
        result = 31 * result + if (isDefault) 1 else 0
        result = 31 * result + if (isSelected) 1 else 0
        result = 31 * result + url.hashCode()
        return result
    }

    override final fun toString(): String =
        "TopStoriesRegion(name=$name, isDefault=$isDefault, isSelected=$isSelected, url=$url)"
}
