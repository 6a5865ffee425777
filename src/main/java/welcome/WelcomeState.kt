package welcome

/**
 * A step of the welcome screen (SplashViewModel.welcomeState), shown by EventCollector kind 5.
 */
interface WelcomeState

/** Before the configuration is loaded: every welcome view hidden. */
object WelcomeLoading : WelcomeState {
    override fun toString(): String = "WelcomeLoading"
}

/** The master feed is being checked: the colour stripes show and zoom. */
object ShowColorStripes : WelcomeState {
    override fun toString(): String = "ShowColorStripes"
}

/** First run: the welcome text and the get-started button that leads to the region list. */
object ShowGetStarted : WelcomeState {
    override fun toString(): String = "ShowGetStarted"
}

/** SHOW_WELCOME shows the welcome text; HIDE_CONTENT hides the content and goes on to the app. */
enum class WelcomeStep : WelcomeState {
    SHOW_WELCOME,
    HIDE_CONTENT,
}

/** The app is older than the master feed's minimum version: a dialog leads to [storeUrl]. */
data class ShowAlertDialog(val storeUrl: String) : WelcomeState
