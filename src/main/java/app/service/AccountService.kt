package app.service

import org.koin.core.component.KoinComponent
import kotlin.reflect.KClass

/**
 * Hands out the app's services from the Koin container, by type.
 */
class AccountService : KoinComponent {
    inline fun <reified T : Any> getService(): T = getKoin().get(T::class)

    fun <T : Any> get(clazz: KClass<T>): T = getKoin().get(clazz)
}
