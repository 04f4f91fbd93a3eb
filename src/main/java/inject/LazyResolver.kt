package inject

import container.DependencyContainer
import provider.IdProvider
import scope.ValueHolder

object LazyResolver {
    @JvmStatic
    fun <T : Any> resolveLazy(clazz: Class<out T>,
                              scopeKey: ValueHolder? = null,
                              param: (() -> Any?)? = null): kotlin.Lazy<T> {
        // SYNCHRONIZED runs the lookup at most once, on first access, even when several threads
        // read the value together.
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            resolve<T>(clazz, scopeKey, param)
        }
    }

    @JvmStatic
    fun <T : Any> resolve(clazz: Class<out T>,
                          scopeKey: ValueHolder?,
                          param: (() -> Any?)?) : T {
        // The container is queried by KClass, so the Java class is converted first.
        val clazz = clazz.kotlin
        return getKoinContext().get(clazz, scopeKey, param)
    }

    @JvmStatic
    fun getKoinContext(): DependencyContainer {
        return IdProvider.provider().get()
    }

}
