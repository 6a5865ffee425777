/*
 * Each StateUpdater is a two-argument function whose behaviour is fixed by its opcode at
 * construction, and the companion exposes one shared instance per opcode from 0 to 29. invoke
 * casts both arguments to the types its branch expects, so each instance must be paired with
 * matching prev and action types or it throws ClassCastException. Setter branches mutate prev in
 * place and return Unit. Fold branches never mutate; they return one argument unchanged or a new
 * Pair or J1.M, so the result can feed back as prev in a left fold.
 */
package app.state

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/** Fused two-argument lambdas, picked by [opcode]. Setters write the second argument into a field of
 * the first and return [Unit]. Folds either keep the last element of a given type, split elements into
 * a pair of chains, or count elements of a given type. */
class StateUpdater(arity: Int, @JvmField val opcode: Int) :
    Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    /**
     * The else branch catches every opcode outside 0..28, so 29 and any other value act as the
     * keep-newest fold for J1.c_2.
     */
    override fun invoke(prev: Any?, action: Any?): Any? = when (opcode) {
        0 -> {
            (prev as J1.H_2).a = action as H1.o_2
            Unit
        }

        1 -> {
            (prev as J1.H_2).b = action as W1.a_2
            Unit
        }

        // Keep the newest element of the wanted type, else the accumulator.
        2 -> if (action is Q1.s_2) action else prev

        // Same test as opcodes 5, 7, 10, 13 and 15, so those instances behave identically while
        // being distinct objects.
        3 -> if (action is Q1.m_2) action else prev

        // Example of keep-newest: folding [Q1.s_2 x, other, Q1.s_2 y] under this opcode yields y,
        // and a list with no Q1.s_2 yields the start value.
        4 -> if (action is Q1.s_2) action else prev

        5 -> if (action is Q1.m_2) action else prev

        6 -> if (action is Q1.s_2) action else prev

        7 -> if (action is Q1.m_2) action else prev

        8 -> if (action is J1.a_2) action else prev

        9 -> if (action is Q1.s_2) action else prev

        10 -> if (action is Q1.m_2) action else prev

        // Pulls the I1.b_2 element out into first; everything else is chained onto second.
        11 -> {
            // Only the non-matching branch casts second and action, so a matching element passes
            // even when second is not H1.o_2. A later I1.b_2 replaces an earlier one, leaving
            // first with the last one seen.
            val acc = prev as Pair<*, *>
            if (action is I1.b_2) {
                Pair(action, acc.second)
            } else {
                Pair(acc.first, (acc.second as H1.o_2).d(action as H1.n_2))
            }
        }

        // Q1.s_2, Q1.m_2 and J1.F_2 elements go into a, all others into b.
        12 -> {
            val acc = prev as J1.M
            // The cast runs before any type test, so every element must be an H1.n_2 or the fold
            // throws.
            val element = action as H1.n_2
            if (element !is Q1.s_2 && element !is Q1.m_2 && element !is J1.F_2) {
                J1.M(acc.a, acc.b.d(element))
            } else {
                J1.M(acc.a.d(element), acc.b)
            }
        }

        13 -> if (action is Q1.m_2) action else prev

        14 -> if (action is Q1.s_2) action else prev

        15 -> if (action is Q1.m_2) action else prev

        16 -> if (action is Q1.s_2) action else prev

        // Same split as opcode 11 but pulls out H1.c_2; opcode 18 below repeats opcode 11 exactly.
        17 -> {
            val acc = prev as Pair<*, *>
            if (action is H1.c_2) {
                Pair(action, acc.second)
            } else {
                Pair(acc.first, (acc.second as H1.o_2).d(action as H1.n_2))
            }
        }

        18 -> {
            val acc = prev as Pair<*, *>
            if (action is I1.b_2) {
                Pair(action, acc.second)
            } else {
                Pair(acc.first, (acc.second as H1.o_2).d(action as H1.n_2))
            }
        }

        // Counts the I1.b_2 elements.
        19 -> {
            // prev may be any Number; toInt truncates, and starting from 0 over [I1.b_2, other,
            // I1.b_2] gives 2.
            val count = (prev as Number).toInt()
            if (action is I1.b_2) count + 1 else count
        }

        // Stores field a of the Q0.g_2 argument, not the argument itself.
        20 -> {
            (prev as J1.J_2).d = (action as Q0.g_2).a
            Unit
        }

        21 -> {
            (prev as J1.J_2).e = action as J1.V0_2
            Unit
        }

        // action must be a boxed Boolean; null fails the cast.
        22 -> {
            (prev as J1.K_2).d = action as Boolean
            Unit
        }

        23 -> {
            (prev as J1.K_2).a = action as String
            Unit
        }

        24 -> {
            (prev as J1.K_2).f = action as H1.o_2
            Unit
        }

        25 -> {
            (prev as J1.K_2).b = action as V1.e_2
            Unit
        }

        26 -> {
            (prev as J1.K_2).e = action as J1.X0_2
            Unit
        }

        // Any Number is accepted and narrowed with toInt, so 3.9 becomes 3.
        27 -> {
            (prev as J1.K_2).c = (action as Number).toInt()
            Unit
        }

        // Keep-newest for I1.b_2, the same type opcodes 11, 18 and 19 single out.
        28 -> if (action is I1.b_2) action else prev

        else -> if (action is J1.c_2) action else prev
    }

    companion object {
        /**
         * Every instance is built with arity 2 to match Function2, and sharing is possible because
         * invoke keeps no state beyond the immutable opcode.
         */
        @JvmField val UPDATER_0 = StateUpdater(2, 0)
        @JvmField val UPDATER_1 = StateUpdater(2, 1)
        @JvmField val UPDATER_2 = StateUpdater(2, 2)
        @JvmField val UPDATER_3 = StateUpdater(2, 3)
        @JvmField val UPDATER_4 = StateUpdater(2, 4)
        @JvmField val UPDATER_5 = StateUpdater(2, 5)
        @JvmField val UPDATER_6 = StateUpdater(2, 6)
        @JvmField val UPDATER_7 = StateUpdater(2, 7)
        @JvmField val UPDATER_8 = StateUpdater(2, 8)
        @JvmField val UPDATER_9 = StateUpdater(2, 9)
        @JvmField val UPDATER_10 = StateUpdater(2, 10)
        @JvmField val UPDATER_11 = StateUpdater(2, 11)
        @JvmField val UPDATER_12 = StateUpdater(2, 12)
        @JvmField val UPDATER_13 = StateUpdater(2, 13)
        @JvmField val UPDATER_14 = StateUpdater(2, 14)
        @JvmField val UPDATER_15 = StateUpdater(2, 15)
        @JvmField val UPDATER_16 = StateUpdater(2, 16)
        @JvmField val UPDATER_17 = StateUpdater(2, 17)
        @JvmField val UPDATER_18 = StateUpdater(2, 18)
        @JvmField val UPDATER_19 = StateUpdater(2, 19)
        @JvmField val UPDATER_20 = StateUpdater(2, 20)
        @JvmField val UPDATER_21 = StateUpdater(2, 21)
        @JvmField val UPDATER_22 = StateUpdater(2, 22)
        @JvmField val UPDATER_23 = StateUpdater(2, 23)
        @JvmField val UPDATER_24 = StateUpdater(2, 24)
        @JvmField val UPDATER_25 = StateUpdater(2, 25)
        @JvmField val UPDATER_26 = StateUpdater(2, 26)
        @JvmField val UPDATER_27 = StateUpdater(2, 27)
        @JvmField val UPDATER_28 = StateUpdater(2, 28)
        @JvmField val UPDATER_29 = StateUpdater(2, 29)
    }
}
