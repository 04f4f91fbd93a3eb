package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import extras.ExtrasHolder
import holder.ValueHolder
import parameters.Parameters
import app.reflect.Member
import scope.CoroutineScope

class ViewModelFactory(
    private val kClass: Member,
    private val scope: CoroutineScope,
    private val parameters: ValueHolder?,
    private val extrasSupplier: (() -> Parameters)?
) : ViewModelProvider.Factory
{

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T
    {
        val extrasHolder = ExtrasHolder(extrasSupplier, extras)
        // modelClass is not used, so the unchecked cast to T fails at the use site if kClass
        // resolves to another type.
        val vm = scope.resolve(kClass, parameters) { extrasHolder } as T
        return vm
    }
}
