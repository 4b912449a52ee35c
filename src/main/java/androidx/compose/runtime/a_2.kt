/*
 * Declares an interface whose members are all abstract except A, k and m, which hand their
 * argument to j, so an implementer supplies j and gets all three. The nested class a_3 holds one
 * shared instance in its companion object, exposed to Java as a static field.
 */
package androidx.compose.runtime

import composition.MutationRequest
import composition.RecordKey
import composition.SlotMap
import contexts.CoroutineContextHolder
import functions.CloseAction
import functions.SuspendAction
import org.jetbrains.annotations.TestOnly
import providers.ProviderList
import results.VoidResult

interface a_2 {
    /**
     * In k and m the Boolean and Int are boxed to Any? when passed on, so every overload reaches
     * the same j.
     */
    fun A(value: Any?): Boolean = j(value)

    fun k(value: Boolean): Boolean = j(value)

    fun m(value: Int): Boolean = j(value)

    fun B(
        index: Int,
        value: Any?
    )

    fun C()

    fun D()

    fun E()

    fun <V, T> a(composerActivityType: V, activityType: SuspendAction<in T, in V, VoidResult>)

    fun <T> b(value: CloseAction<out T>)

    fun c(): Boolean

    fun d(): Long

    fun e()

    fun f()

    fun g()

    fun h()

    fun i(action: CloseAction<VoidResult>)

    fun j(value: Any?): Boolean

    fun l()

    fun n(): Boolean

    fun o(id: Int): b_2

    fun p(): SlotMap<*>

    @TestOnly
    fun q(): CoroutineContextHolder

    fun r(value: Int, newValue: Boolean): Boolean

    fun s(newState: Any?)

    fun t(mutations: MutationRequest)

    fun <T> u(key: RecordKey): T

    fun v()

    fun w(): e_2?

    fun x(uid: Int)

    fun y(): Any?

    fun z(): ProviderList

    class a_3 {
        companion object {
            @JvmField
            val a = `a_2$a_3$a`()
        }
    }
}
