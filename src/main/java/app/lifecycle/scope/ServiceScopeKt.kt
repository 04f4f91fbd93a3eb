package app.lifecycle.scope

import android.app.Service
import identifiers.ScopeIds
import registries.ScopeRegistries
import scopes.CoroutineScope

/**
 * Returns the [CoroutineScope] for this [Service].
 *
 * If not already present in the registry, a new [CoroutineScope] is created.
 */
val Service.scope: CoroutineScope
    get() {
        // The receiver must implement AndroidScopeComponent, otherwise this throws
        // IllegalStateException before any registry lookup or scope creation.
        if (this !is AndroidScopeComponent) {
            throw IllegalStateException("Service should implement AndroidScopeComponent")
        }
        val scopeRegistry = ScopeRegistries.registryOf(this)
        val existingScope = scopeRegistry.get(ScopeIds.qualifierOf(this))
        // Lookup and creation use the same qualifier, so repeated reads return one scope per
        // service until it is closed.
        return existingScope ?: scopeRegistry.create(ScopeIds.qualifierOf(this), ScopeIds.scopeIdOf(this), this)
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
 * Lazily resolves the [CoroutineScope] of this [Service].
 */
val Service.lazyScope: Lazy<CoroutineScope>
    /**
     * Each read of this property builds a new Lazy, and only the value inside one Lazy is cached.
     */
    inline get() = lazy { scope }
