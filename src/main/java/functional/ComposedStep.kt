/*
 * Chains two modifiers: transform passes first's result into second, and accepts needs both to
 * accept. toString folds with JoinAccumulator from an empty string into a bracketed,
 * comma-separated list.
 */
package functional

class ComposedStep(val first: Modifier, val second: Modifier) : Modifier {

  override fun transform(state: Any, e: (Any, Any) -> Any): Any =
    second.transform(first.transform(state, e), e)

  override fun accepts(c: (Any) -> Boolean): Boolean =
    first.accepts(c) && second.accepts(c)

  override fun equals(other: Any?): Boolean =
    other is ComposedStep && first == other.first && second == other.second

  override fun hashCode(): Int = (31 * second.hashCode() + first.hashCode())

  override fun toString(): String = "[${transform("", JoinAccumulator)}]"
}
