package app.lifecycle.scope

import android.app.Service
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope

/**
 * Returns the [Scope] for this [Service].
 *
 * If not already present in the registry, a new [Scope] is created.
 */
val Service.scope: Scope
    get() {
        // The receiver must implement AndroidScopeComponent, otherwise this throws
        // IllegalStateException before any registry lookup or scope creation.
        if (this !is AndroidScopeComponent) {
            throw IllegalStateException("Service should implement AndroidScopeComponent")
        }
        val scopeRegistry = getKoin()
        val existingScope = scopeRegistry.getScopeOrNull(getScopeId())
        // Lookup and creation use the same qualifier, so repeated reads return one scope per
        // service until it is closed.
        return existingScope ?: scopeRegistry.createScope(getScopeId(), getScopeName(), this)
    }

/**
 * Close the scope of [Service]
 */
fun Service.closeScope() {
    if (this !is AndroidScopeComponent) {
        throw IllegalStateException("Service should implement AndroidScopeComponent")
    }
    scope.close()
}

/**
 * Lazily resolves the [Scope] of this [Service].
 */
val Service.lazyScope: Lazy<Scope>
    /**
     * Each read of this property builds a new Lazy, and only the value inside one Lazy is cached.
     */
    inline get() = lazy { scope }
