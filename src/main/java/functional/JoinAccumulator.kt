/*
 * Joins values with ", ": an empty s returns e alone, so folding "a" then "b" gives "a, b".
 */
package functional

internal val JoinAccumulator: (Any, Any) -> Any =
  { s: Any, e: Any ->
    if ((s as String).isEmpty()) e.toString() else "${s}, $e"
  }
