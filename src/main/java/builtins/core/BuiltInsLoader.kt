/*
 * Defines the contract for building a PackageFragmentProvider for a built-ins module, and finds
 * one implementation at run time through ServiceLoader. Callers reach it through the companion's
 * lazy property, which is resolved on first access and then reused.
 */
package builtins.core

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import java.util.ServiceLoader

interface BuiltInsLoader {
    fun createPackageFragmentProvider(
        storageManager: StorageManager,
        builtInsModule: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        isFallback: Boolean,
    ): PackageFragmentProvider

    companion object {
        /**
         * PUBLICATION mode lets several threads run the lookup at once on first access, but only
         * one result is kept and returned afterwards.
         */
        val implementation: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // The lookup uses the class loader that loaded this interface, so the provider must be
            // visible to that loader.
            val serviceLoader = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
            // Only the first provider found is used; if none is found, error throws an
            // IllegalStateException with this message.
            serviceLoader.firstOrNull() ?: error(
                "No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ " +
                    "is not stripped from your application and that the Java virtual machine is not running under a security manager"
            )
        }
    }
}
