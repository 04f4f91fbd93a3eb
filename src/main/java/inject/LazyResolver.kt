/*
 * Resolves Koin dependencies by Java class, either at once or through a synchronized Lazy that
 * resolves on first access, always against the global Koin application. Koin must be started
 * before the first resolution, or the `!!` in getKoinContext throws.
 */
package inject

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier as ValueHolder

object LazyResolver {
    @JvmStatic
    fun <T : Any> resolveLazy(clazz: Class<out T>,
                              scopeKey: ValueHolder? = null,
                              param: (() -> Any?)? = null): kotlin.Lazy<T> {
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            resolve<T>(clazz, scopeKey, param)
        }
    }

    @JvmStatic
    fun <T : Any> resolve(clazz: Class<out T>,
                          scopeKey: ValueHolder?,
                          param: (() -> Any?)?) : T {
        val clazz = clazz.kotlin
        // The supplier is wrapped so that it runs only when Koin builds the instance, and its
        // result is passed as one parameter.
        return getKoinContext().koin.get(clazz, scopeKey, param?.let { p -> { parametersOf(p()) } })
    }

    @JvmStatic
    fun getKoinContext(): KoinApplication {
        return GlobalContext.getKoinApplicationOrNull()!!
    }

    @JvmStatic
    fun <T : Any> inject(clazz: Class<out T>): kotlin.Lazy<T> = resolveLazy(clazz)

    /**
     * Deferred like inject, with the class taken from the reified type argument.
     */
    inline fun <reified T : Any> resolve(): kotlin.Lazy<T> = resolveLazy(T::class.java)

}
