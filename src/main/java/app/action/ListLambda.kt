/*
 * Picks a value from the captured list by kind. Kinds 0 to 2 give the first element's KType
 * classifier, kind 3 the third element as Int, kinds 4 and 5 the list itself, and any other kind
 * its size.
 */
package app.action

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KType

class ListLambda(val field1: List<*>, val kind: Int) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return (field1[0] as KType).classifier
            }

            1 -> {
                return (field1[0] as KType).classifier
            }

            2 -> {
                return (field1[0] as KType).classifier
            }

            3 -> {
                // Needs at least three elements, or IndexOutOfBoundsException is thrown.
                return field1[2] as Int
            }

            4 -> {
                return field1
            }

            5 -> {
                return field1
            }

            else -> {
                return field1.size
            }
        }
    }
}
