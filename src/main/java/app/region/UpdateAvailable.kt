/*
 * Region state carrying the store link for a required app update.
 */
package app.region

data class UpdateAvailable(val url: String) : RegionState
