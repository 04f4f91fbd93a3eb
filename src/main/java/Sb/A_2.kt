/*
 * Defines a factory for package view descriptors: an implementation builds a PackageViewDescriptor
 * from a module, a fully qualified name and a storage manager. The b_2 object supplies the lazy
 * implementation. The companion holds a ModuleCapability key typed to A_2 under which a factory
 * can be stored.
 */
package Sb

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

interface A_2 {

    /**
     * Builds the package view for fqName in module, with storageManager passed on for its lazily
     * computed contents.
     */
    fun a(module: ModuleDescriptorImpl, fqName: FqName, storageManager: StorageManager): PackageViewDescriptor

    object b_2 : A_2 {
        override fun a(
            module: ModuleDescriptorImpl,
            fqName: FqName,
            storageManager: StorageManager
        ): PackageViewDescriptor {
            // The b_2 instance passes all three arguments unchanged to LazyPackageViewDescriptorImpl.
            return LazyPackageViewDescriptorImpl(module, fqName, storageManager)
        }
    }

    companion object a_2 {
        val b = ModuleCapability<A_2>("PackageViewDescriptorFactory")
    }
}
