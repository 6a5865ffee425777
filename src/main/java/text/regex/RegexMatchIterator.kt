/*
 * Splits the input around matches found by the sequence's nextMatch. Like split, it yields the
 * index range of each piece before a match, plus the tail after the last one. Each piece is
 * computed lazily on hasNext or next, and a positive limit caps the piece count.
 */
package text.regex

import java.util.NoSuchElementException

internal class RegexMatchIterator(private val sequence: RegexMatchSequence) : Iterator<IntRange> {
    // -1 = not calculated, 0 = no more elements, 1 = has more elements
    private var state = -1
    /**
     * Clamped, so a start outside the input begins at 0 or at the end.
     */
    private var startIndex = sequence.startIndex.coerceIn(0, sequence.input.length)
    private var nextItem: IntRange? = null
    private var nextSearchIndex: Int = startIndex
    private var counter = 0

    private fun calculateNext() {
        if (nextSearchIndex < 0) {
            state = 0
            nextItem = null
        } else {
            // With limit 2 on "a,b,c", the first call splits at the first comma (0..0) and the
            // second returns the rest, 2..4.
            if (sequence.limit > 0 && ++counter >= sequence.limit
                || nextSearchIndex > sequence.input.length) {
                nextItem = IntRange(startIndex, sequence.input.lastIndex)
                nextSearchIndex = -1
            } else {
                val match = sequence . nextMatch (sequence.input, nextSearchIndex) ?: run {
                    nextItem = IntRange(startIndex, sequence.input.lastIndex)
                    nextSearchIndex = -1
                    // With no further match the rest is the last piece; state is set here because
                    // return skips the assignment below.
                    state = 1
                    return
                }

                nextItem = startIndex until match.first
                


                startIndex = match.first + match.second
                // Stepping one past an empty match keeps the search from finding it again forever.
                nextSearchIndex = startIndex + if (match.second == 0) 1 else 0
            }
            state = 1
        }
    }

    override fun hasNext(): Boolean {
        if (state == -1) calculateNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) calculateNext()

        if (state == 0) 
            throw NoSuchElementException()
        else {

        val result = nextItem

        nextItem = null
        state = -1
        return result!!
        }
    }
}
