/*
 * A string callback that does nothing with its input.
 */
package app.fontsize

val NoOpStringHandler: (String) -> Unit = {}
