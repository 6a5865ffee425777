package app.state

import android.os.Bundle
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Fused no-argument lambdas, picked by [opcode]; each call returns a fresh instance. */
class ObjectFactory(@JvmField val opcode: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Opcodes other than 0 and 1 create J1.I_2.
     */
    override fun invoke(): Any? = when (opcode) {
        OPCODE_CREATE_BUNDLE -> Bundle()

        OPCODE_CREATE_INITIAL_STATE -> J1.H_2()

        else -> J1.I_2()
    }

    companion object {
        /**
         * Only the bundle factory is cached. The Bundle it returns is still new on every call.
         */
        @JvmField val BUNDLE_FACTORY = ObjectFactory(OPCODE_CREATE_BUNDLE)
        const val OPCODE_CREATE_BUNDLE = 0
        const val OPCODE_CREATE_INITIAL_STATE = 1
    }
}
