/*
 * Adapts a BreakingNewsItemClick into a plain no-argument function by delegating invoke.
 */
package app.topstories

class CallbackRunner(
    private val action: BreakingNewsItemClick
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
