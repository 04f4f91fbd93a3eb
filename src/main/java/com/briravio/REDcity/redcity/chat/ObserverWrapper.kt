/*
 * Adapts a plain lambda to a LiveData Observer, forwarding each value to it.
 */
package com.briravio.REDcity.redcity.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverWrapper(private val function: (Any?) -> Unit) :
        Observer<Any?>,
        FunctionAdapter {
        override fun onChanged(obj: Any?) {
            function(obj)
        }

        /**
         * Two wrappers are equal exactly when their wrapped functions are equal; any other object
         * is unequal, and hashCode uses the function's hash to match.
         */
        override fun equals(obj: Any?): Boolean {
            if (obj is Observer<*>) {
                return if (obj is FunctionAdapter) function == obj.functionDelegate else false
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
