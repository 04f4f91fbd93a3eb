/*
 * Lets Android's ViewModelProvider get view models from a Koin scope. create ignores modelClass
 * and resolves kClass from the scope with the stored qualifier. Its parameters are merged from the
 * optional supplier and the CreationExtras.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

class ViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val parameters: Qualifier?,
    private val extrasSupplier: (() -> ParametersHolder)?
) : ViewModelProvider.Factory
{

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T
    {
        // Built on each call, so each view model receives the extras of its own creation.
        val extrasHolder = AndroidParametersHolder(extrasSupplier, extras)
        val vm = scope.get<Any>(kClass, parameters) { extrasHolder } as T
        return vm
    }
}
