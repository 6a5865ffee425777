package app.action

/**
 * What a tap on the More screen asks its host to do: [dispatch] gets the tapped thing, a gas-price
 * card's action (app.contest.ui.Utils.ActionGas) or a contest's link.
 */
fun interface ActionDispatcher {
    fun dispatch(action: Any)
}
