/*
 * Groups Activity and View helpers for the soft keyboard, navigation bar colouring, a
 * spinning-view indicator and fixed icon styling. The keyboard helpers catch any exception and log
 * it through Logger instead of throwing. startRotation stores its animator as a view tag under
 * IdRes.rotation_animator so that stopRotation can find and cancel it on the same view. The icon
 * stylers replace the ImageView's layout params with LinearLayout.LayoutParams.
 */
package app.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.res.DrawableRes
import app.res.IdRes
import app.util.Logger
import app.util.dpToPx

private const val TAG = "UIUtil"

object UIUtil {

// 导航栏颜色
fun getNavigationBarColor2(activity: Activity): Int {
    return activity.window.navigationBarColor
}

/**
 * On API 30 and above, the window insets controller hides the IME. Below that, it first tries the
 * focused view's token, then the decor view's token if any input is active, and finally a null
 * token with HIDE_NOT_ALWAYS.
 */
fun hideKeyboard(activity: Activity) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Logger.logDebug(TAG, "hideKeyboard by controller")
            activity.window.decorView.windowInsetsController
                ?.hide(WindowInsets.Type.ime())
        }

        else {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

            val focusView = activity.currentFocus
            if (inputMethodManager != null && inputMethodManager.isActive(focusView)) {
                Logger.logDebug(TAG, "hideKeyboard focusView is active called")
                inputMethodManager.hideSoftInputFromWindow(focusView?.windowToken, 0)
            } else if (inputMethodManager != null && inputMethodManager.isActive) {
                Logger.logDebug(TAG, "hideKeyboard by decorView called")
                inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            } else {
                Logger.logDebug(TAG, "try force hide")
                inputMethodManager?.hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    } catch (ex: Exception) {
        Logger.logException(TAG, ex)
    }
}

// 定义一个方法，输入颜色，颜色偏亮时返回 true
fun isDarkColor(color: Int): Boolean {
    // 使用 0.299, 0.587, 0.114 的系数计算加权平均值
    val grayScore = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
    // 如果 1 减去灰度级别小于 0.5（即灰度大于 0.5），则返回 true
    return 1 - grayScore < 0.5
}

// 定义一个方法，输入导航栏颜色，设置当前导航栏的底色和图标颜色
fun setNavigationBarColor2(activity: Activity, color: Int) = with(activity) {
    // 设置导航栏的底色为输入的颜色
    window.navigationBarColor = color
    // 如果当前版本不低于 Android 8.0，则使用 View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR 标志来设置导航栏上的图标颜色
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // 颜色偏亮时为 true，否则为 false
        val isDarkColor = isDarkColor(color)
        // 获取当前 window 的 flags
        var flags = window.decorView.systemUiVisibility
        // 如果颜色偏亮，则添加 View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR 标志，否则清除该标志
        flags = if (isDarkColor) {
            // isDarkColor returns true when the weighted brightness is above one half. White
            // (255,255,255) scores 1.0 and grey (128,128,128) scores about 0.502, so both get the
            // light-bar flag; black scores 0, so the flag is cleared.
            flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            // Clearing with and-inv leaves every other systemUiVisibility bit unchanged.
            flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
        // 设置 window 的 flags
        window.decorView.systemUiVisibility = flags
    }
}

/**
 * SHOW_IMPLICIT is only a request. With no focused view, nothing is requested and only a debug
 * line is logged.
 */
fun showKeyboard(activity: Activity) {
    Logger.logDebug(TAG, "showKeyboard called")
    try {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val focusView = activity.currentFocus
        if (focusView != null) {
            inputMethodManager?.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT)
        } else {
            Logger.logDebug(TAG, "when show keyboard, focus view is null")
        }
    } catch (ex: Exception) {
        Logger.logException(TAG, ex)
    }
}

/**
 * 开启view的旋转动画
 */
fun startRotation(view: View) {
    // 清除原有动画
    view.clearAnimation()

    // 创建属性动画
    val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
        duration = 500 // 每次动画时长500ms
        repeatCount = ValueAnimator.INFINITE // 无限循环
        interpolator = LinearInterpolator() // 保持匀速
    }

    // 存储动画实例用于后续停止
    view.setTag(IdRes.rotation_animator, animator)
    animator.start()
    // Visibility is set to VISIBLE here and to GONE in stopRotation, so the pair also toggles
    // whether the view is shown.
    view.visibility = View.VISIBLE
}

/**
 * 停止view的旋转动画
 */
fun stopRotation(view: View) {
    // 获取之前存储的动画实例
    (view.getTag(IdRes.rotation_animator) as? ObjectAnimator)?.cancel()
    // Clearing the tag drops the animator reference, so a second stopRotation call finds nothing
    // to cancel and only resets the view.
    view.setTag(IdRes.rotation_animator, null) // 清除存储的引用

    // 复位旋转角度并清除动画
    view.rotation = 0f
    // clearAnimation affects only view animations; the ObjectAnimator is stopped by the cancel
    // above, not by this call.
    view.clearAnimation()

    view.visibility = View.GONE
}

/**
 * Gives the icon a 44 by 44 dp box with a 4 dp right margin, a fixed list icon and a circle
 * background. setPadding takes raw pixels, so the padding of 8 is not scaled for density.
 */
fun applyTabIconStyle(tabIcon: ImageView) {
    // 计算目标像素值
    val API24_DP = 44f // Tab图标尺寸 44dp
    val margin44Dp = dpToPx(tabIcon.context, API24_DP).toInt() // 使用dpToPx将dp转为px
    val margin44Dp2 = dpToPx(tabIcon.context, API24_DP).toInt()
    val margin4Dp = dpToPx(tabIcon.context, 4f).toInt() // 右侧4dp间距

    // 设置布局参数
    val params = LinearLayout.LayoutParams(margin44Dp, margin44Dp2)
    params.setMargins(0, 0, margin4Dp, 0) // 仅保留右侧间距
    tabIcon.layoutParams = params
    tabIcon.setImageResource(DrawableRes.ic_baseline_format_list_numbered_24)
    tabIcon.setPadding(8, 8, 8, 8)

    // 设置背景Drawable
    val circleDrawable = ContextCompat.getDrawable(tabIcon.context, DrawableRes.circle_background)
    tabIcon.background = circleDrawable
}

// header图标样式化函数
fun applyHeaderIconStyle(imageView: ImageView) {
    // 设置图标大小为32x32dp
    val size32Dp = dpToPx(imageView.context, 32f).toInt()
    // The header and footer stylers differ only in the image resource. Both use a 32 dp square
    // with 6 dp top and right margins and 2 px padding.
    val marginTop = dpToPx(imageView.context, 6f).toInt()
    val marginSide = dpToPx(imageView.context, 6f).toInt()

    // 设置布局参数
    val params = LinearLayout.LayoutParams(size32Dp, size32Dp)
    params.setMargins(0, marginTop, marginSide, 0)
    imageView.layoutParams = params

    // 设置图标和样式
    imageView.setImageResource(DrawableRes.ic_baseline_view_compact_24)
    imageView.setPadding(2, 2, 2, 2)
    // Sets a flat colour from ColorRes.icon_background, which replaces any drawable background the
    // view had.
    imageView.setBackgroundColor(ContextCompat.getColor(imageView.context, ColorRes.icon_background))
}

// footer图标样式化函数
fun applyFooterIconStyle(imageView: ImageView) {
    // 设置图标大小为32x32dp
    val size32Dp = dpToPx(imageView.context, 32f).toInt()
    val marginTop = dpToPx(imageView.context, 6f).toInt()
    val marginSide = dpToPx(imageView.context, 6f).toInt()

    // 设置布局参数
    val params = LinearLayout.LayoutParams(size32Dp, size32Dp)
    params.setMargins(0, marginTop, marginSide, 0)
    imageView.layoutParams = params

    // 设置图标和样式
    imageView.setImageResource(DrawableRes.ic_baseline_view_quilt_24)
    imageView.setPadding(2, 2, 2, 2)
    imageView.setBackgroundColor(ContextCompat.getColor(imageView.context, ColorRes.icon_background))
}
}
