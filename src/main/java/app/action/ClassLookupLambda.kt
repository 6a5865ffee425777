/*
 * Looks up a value for a g9.c_2 class object in two steps. It first calls e0_2.d on W7.f_2.D of
 * the class, then falls back to the class's entry in l0_2.a when that gives null. The kind decides
 * whether the found value is returned as is or wrapped.
 */
package app.action

import E9.e0_2
import E9.l0_2
import kotlin.jvm.internal.Lambda

class ClassLookupLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val clazz = (p1 as g9.c_2<*>)
                val serializer = e0_2.d(W7.f_2.D(clazz), *arrayOf<a_2<Any?>>())
                return serializer ?: (l0_2.a[clazz] as a_2<*>?)
            }

            else -> {
                val clazz = p1 as g9.c_2<*>
                var serializer: a_2<*>? = e0_2.d(W7.f_2.D(clazz), *arrayOf<a_2<Any?>>())
                if (serializer == null) {
                    serializer = l0_2.a[clazz] as a_2<*>?
                }
                // Kind 1 wraps only a found value in x7.g_2.A; when both lookups give null, null
                // is returned.
                return if (serializer != null) x7.g_2.A(serializer) else null
            }
        }
    }

    companion object {
        @JvmField
        val nonNullInstance: ClassLookupLambda =
            ClassLookupLambda(1, 0)

        @JvmField
        val nullableInstance: ClassLookupLambda =
            ClassLookupLambda(1, 1)
    }
}
