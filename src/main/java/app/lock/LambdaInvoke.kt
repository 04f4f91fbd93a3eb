/*
 * Extension functions that ignore both of their arguments and return the receiver's invoke()
 * result.
 */
package app.lock

import app.reflect.Accessible

fun FirstCallable.invokeOnFirst(value: Any?, p: Accessible): Any? = invoke()

fun SecondCallable.invokeOnSecond(value: Any?, p: Accessible): Any? = invoke()
