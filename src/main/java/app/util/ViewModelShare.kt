/*
 * Default interface method that looks up a ViewModel scoped to the given activity, or logs and
 * returns null for any other Context.
 */
package app.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * viewModel相关的扩展方法
 *
 */
interface ViewModelShare {

    /**
     * 从 FragmentActivity 获取 viewModel，context 不是 FragmentActivity 时返回 null
     */
    fun getViewModel(context: Context, clazz: Class<out ViewModel>): ViewModel? {
        return if (context is FragmentActivity) {
            // Returns the existing instance for this activity and class, creating one on the first
            // request.
            return ViewModelProvider(context).get(clazz)
        }  else {
            Logger.logWarning("IViewModelShare", "getViewModel failed context:${context}")
            null
        }
    }
}
