/*
 * Takes a g9.c_2 class and a list of types and builds a list from the types with x7.g_2.M. It
 * passes the class, that list and a ListLambda over the same types to x7.g_2.H. Kind 1 also wraps
 * a non-null result in x7.g_2.A.
 */
package app.action

import kotlin.jvm.internal.Lambda

class ClassTypesLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val clazz = (p1 as g9.c_2<*>)
                val types = (p2 as List<*>)
                // The !! throws NullPointerException if x7.g_2.M returns null, so x7.g_2.H never
                // sees a null list.
                val serializers = x7.g_2.M(H9.a_2.a, types, true)!!
                return x7.g_2.H(clazz, serializers, ListLambda(types, 0))
            }

            else -> {
                val clazz = (p1 as g9.c_2<*>)
                val types = (p2 as List<*>)
                val serializers = x7.g_2.M(H9.a_2.a, types, true)!!
                val serializer = x7.g_2.H(clazz, serializers, ListLambda(types, 1))
                return if (serializer != null) x7.g_2.A(serializer) else null
            }
        }
    }

    companion object {
        @JvmField
        val nonNullInstance: ClassTypesLambda =
            ClassTypesLambda(2, 0)

        @JvmField
        val nullableInstance: ClassTypesLambda =
            ClassTypesLambda(2, 1)
    }
}
