/*
 * Builds a standalone Koin application with an unqualified and a named factory for the same
 * ViewModel type. It checks that ViewModelFactory resolves from the scope it is given, using its
 * qualifier and the parameters its lambda supplies.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.MutableCreationExtras
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class ViewModelFactoryTest {
    class NamedViewModel(val name: String) : ViewModel()

    @OptIn(KoinInternalApi::class)
    @Test
    fun createsTheViewModelFromTheScopeWithQualifierAndParameters() {
        val koin = koinApplication {
            modules(module {
                // Both definitions take the name as a parameter; the named one prefixes it with
                // other, so each result shows which definition ran.
                factory { (name: String) -> NamedViewModel(name) }
                factory(named("other")) { (name: String) -> NamedViewModel("other $name") }
            })
        }.koin
        /**
         * The root scope is reached through Koin's internal API, hence the opt-in on the test.
         */
        val scope = koin.scopeRegistry.rootScope

        val plain = ViewModelFactory(NamedViewModel::class, scope, null) { parametersOf("chat") }
            .create(NamedViewModel::class.java, MutableCreationExtras())
        val qualified = ViewModelFactory(NamedViewModel::class, scope, named("other")) { parametersOf("chat") }
            .create(NamedViewModel::class.java, MutableCreationExtras())

        assertEquals("chat", plain.name)
        assertEquals("other chat", qualified.name)
        /**
         * koinApplication does not start the global context, so this instance is closed by hand.
         */
        koin.close()
    }
}
