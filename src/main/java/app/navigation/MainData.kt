/*
 * Main navigation state carrying an arbitrary payload, printed as MAIN(data=...).
 */
package app.navigation

data class MainData(val data: Any?) : NavigationState {
    override fun toString(): String = "MAIN(data=$data)"
}
