package text.ranges

/**
 * A range of values of type `Char`.
 */
class CharRange(start: Char, endInclusive: Char) : BaseCharRange(start, endInclusive) {

	/**
	 * All empty ranges are equal whatever their bounds. hashCode returns -1 for each of them to
	 * match.
	 */
	override fun equals(other: Any?): Boolean =
		other is CharRange && (this.isEmpty() && other.isEmpty() ||
				first == other.first && last == other.last)

	override fun hashCode(): Int =
		if (isEmpty()) -1 else (31 * first.toInt() + last.toInt())

	override fun toString(): String = "$first..$last"

	fun isEmpty(): Boolean{
	    return first > last
	}


	/**
	 * Checks if the specified [value] belongs to this range.
	 */
	operator fun contains(value: Char): Boolean =first <= value && value <= last

	companion object {
		/**
		 * Start is above end, so this range is empty.
		 */
		val EMPTY2 = CharRange('\u0001', '\u0000')
	}
}
