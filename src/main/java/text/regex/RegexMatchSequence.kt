/*
 * Bundles input, start, limit and a match finder; each iteration gets a fresh RegexMatchIterator.
 */
package text.regex

internal class RegexMatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = RegexMatchIterator(this)
}
