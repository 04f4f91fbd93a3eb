package di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.mp.KoinPlatformTools

/**
 * A module of factory definitions, identified by a generated [moduleId]. A module can include
 * [submodules].
 */
public class Module(
        public val allowOverride: Boolean,
) {
    /**
     * The id is generated per instance, so equality and hashing never depend on contents: two
     * modules with identical factories are still different.
     */
    public val moduleId: String = KoinPlatformTools.generateId()

    /**
     * ## Scoped Factories
     * Factories added through [addScopedFactory].
     */
    @PublishedApi
    internal var scopedFactories: HashSet<ScopedInstanceFactory<*>> = HashSet()

    /**
     * ## Factories
     * Registered factories, stored by the key that [indexKey] builds from the type name,
     * qualifier and scope name of a factory's definition.
     */
    @PublishedApi
    internal val factories: HashMap<String, InstanceFactory<*>> = hashMapOf()

    @PublishedApi
    internal val singletons: HashSet<Any> = hashSetOf()

    @PublishedApi
    internal val submodules: ArrayList<Module> = ArrayList()

    /**
     * The key is built from the definition's type name, qualifier and scope name, so factories
     * differing only in scope get separate entries.
     */
    public fun register(factory: InstanceFactory<*>)  {
        val mapping: BeanDefinition<*> = factory.beanDefinition
        val key = indexKey(mapping.primaryType, mapping.qualifier, mapping.scopeQualifier)
        addFactory(mapping = key, factory = factory)
    }

    /**
     * Adds a given [instanceFactory] to the [scopedFactories].
     *
     * @see InstanceFactory
     */
    public fun addScopedFactory(instanceFactory: ScopedInstanceFactory<*>) {
        scopedFactories.add(instanceFactory)
    }

    public fun addFactory(mapping: String, factory: InstanceFactory<*>)  {
        // An existing factory under the same key is replaced without any check.
        factories[mapping] = factory
    }

    /**
     * Compares any other object and checks if they are the same based on equality of their id's
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance is never equal to a Module.
        if (other == null || Module::class.java != other.javaClass) return false
        val module = other as Module
        if (moduleId != module.moduleId) return false
        return true
    }

    override fun hashCode(): Int {
        return moduleId.hashCode()
    }
}
