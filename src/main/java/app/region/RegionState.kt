package app.region

/**
 * State of the splash screen (SplashViewModel.updateFlow).
 */
interface RegionState
