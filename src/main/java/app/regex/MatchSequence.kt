/*
 * A sequence of match results; each iteration gets a new MatchIterator built from this sequence.
 */
package app.regex

class MatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextFunction: (MatchResult) -> MatchResult?
) : Sequence<MatchResult> {
    override fun iterator(): Iterator<MatchResult> = MatchIterator(this)
}
