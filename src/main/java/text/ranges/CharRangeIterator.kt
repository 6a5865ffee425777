package text.ranges

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharRangeIterator internal constructor(start: Char, last: Char, val step: Int) : Iterator<Char> {
	val last: Int = last.toInt()
	/**
	 * For an empty progression nextValue is set to last and hasMore is false.
	 */
	private var hasMore: Boolean = if (step > 0) start <= last else start >= last
	private var nextValue: Int = if (!hasMore) {
		last.toInt()
	} else{
	    start.toInt()

	}

	override fun hasNext(): Boolean {
	    return hasMore
	}

	/**
	 * Returns the next value in the progression as a Char.
	 */
	override fun next(): Char {
		val value = nextValue
		// Iteration ends only when nextValue equals last exactly, so last must be reachable from
		// start in whole steps.
		if (value == last) {
			// Calling next after the final value throws.
			if (!hasMore) throw NoSuchElementException()
			hasMore = false
		} else {
			nextValue += step
		}

	return value.toChar()
	}
}
