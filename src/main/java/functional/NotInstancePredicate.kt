/*
 * Predicate that is true for any value that is not an AutofillListener.
 */
package functional

internal val NotInstancePredicate = { a: Any -> a !is AutofillListener }
