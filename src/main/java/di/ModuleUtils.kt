package di

import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory

/**
 * Flattens the [Module]s into a single set. Basically adds all module dependencies (included
 * modules) into one set.
 */
public fun flatten(modules: List<Module>): Set<Module> {
    // A set keyed on moduleId, so a module included by several parents appears once.
    val definitions: MutableSet<Module> = mutableSetOf()
    collectInto(modules, definitions)
    return definitions
}

/**
 * Collects the given [modules] and, recursively, their submodules into [into].
 */
public fun collectInto(modules: List<Module>, into: MutableSet<Module>) {
    // Each module is added before its submodules, so parents come first in the set's iteration
    // order.
    modules.forEach { module ->
        into.add(module)
        collectInto(module.submodules, into)
    }
}

public fun throwDuplicate(factory: InstanceFactory<*>, mapping: String) {
    // Always throws.
    throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
}
