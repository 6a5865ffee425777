/*
 * Singleton function reference that returns System.currentTimeMillis() boxed, for callers that
 * need a Function0 clock.
 */
package app.image3

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

object CurrentTimeMillis : FunctionReferenceImpl(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0), Function0<Any?> {
    override fun invoke(): Any? = System.currentTimeMillis()
}
