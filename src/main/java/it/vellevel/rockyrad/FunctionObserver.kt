/*
 * Wraps a Kotlin function as an Observer that passes each value to it, taking equality and hash
 * from the wrapped function.
 */
package it.vellevel.rockyrad

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to an [Observer]
 */
internal class FunctionObserver<T>(private val function: (T)->Unit): Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal function delegate counts as equal.
     */
    override fun equals(other: Any?): Boolean =
            (other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate)

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
