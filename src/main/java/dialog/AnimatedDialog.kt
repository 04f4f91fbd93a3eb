/*
 * Shows caller-supplied content as a sheet that slides up from the bottom of a full-screen,
 * transparent dialog window over a scrim that fades in, and slides it back down when dismissed.
 * setupViews runs once from init: it saves the window's system-bar state, lets the bars be tinted
 * (status bar transparent, navigation bar barColor), and builds a FrameLayout holding the scrim
 * under a bottom-aligned content container. setContent must fill that container before show(),
 * because show() measures it to find how far below the screen to start the slide. Every dismiss()
 * call, the scrim tap included, runs the exit animation first; the real Dialog dismissal and the
 * restore of the saved bar state happen only when the first exit animator ends.
 */
package dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * 带动画效果的底部弹出Dialog
 *
 * 1. 弹出与关闭动画通过 ObjectAnimator 实现。
 * 2. 导航栏颜色由外部(DialogBuilder)传入。
 */
class AnimatedDialog(context: Context, private val barColor: Int) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    /**
     * Created once in setupViews and then reused, so setContent swaps its children rather than the
     * container; its height sets the slide distance both ways.
     */
    private var contentContainer: LinearLayout? = null
    private var rootLayout: FrameLayout? = null
    /**
     * Covers the whole window beneath the content; its view alpha is what the show and dismiss
     * animations move between 0 and 1.
     */
    private var scrim: View? = null

    // 动画持续时间，默认300ms
    private var animationDuration: Long = 300L
    
    // 动画完成回调
    private var showCallback: (() -> Unit)? = null
    /**
     * Invoked from the exit animation's end handler whether or not that handler still found the
     * dialog showing.
     */
    private var dismissCallback: (() -> Unit)? = null
    
    // 记录原始的系统UI可见性状态，用于在对话框关闭时恢复
    private var originalSystemUiVisibility = 0
    
    // 保存原始的状态栏颜色
    private var originalStatusBarColor = Color.TRANSPARENT
    // 保存原始的导航栏颜色
    private var originalNavigationBarColor = 0
    // 内容容器的底部内边距
    private val bottomPadding: Int = 0

    /**
     * 初始化对话框
     */
    init {
        // Runs in the constructor, so the window is configured and the view tree exists before any
        // caller can reach setContent or show.
        setupViews()
    }
    
    /**
     * 重写dismiss()方法，默认使用带动画的关闭效果
     */
    override fun dismiss() {
        // 带动画的关闭
        animateDismiss()
        // 注意：animateDismiss()内部会在动画结束后调用原始的dismiss()方法
        // 这里不需要重复调用restoreWindowColors()，因为它在animateDismiss的onAnimationEnd中已被调用
    }
    
    /**
     * 恢复窗口原来的系统UI可见性状态
     */
    private fun restoreWindowColors() {
        // Writes back the three values captured at the start of applyImmersiveWindow, which
        // setupViews runs during construction.
        window?.let {
            // 恢复原始的系统UI可见性状态（包括导航栏显示）
            it.decorView.systemUiVisibility = originalSystemUiVisibility
            // 恢复原始的状态栏颜色
            it.statusBarColor = originalStatusBarColor
            // 恢复原始的导航栏颜色
            it.navigationBarColor = originalNavigationBarColor
        }
    }
    
    /**
     * 设置动画时长
     * @param duration 动画时长，单位毫秒
     */
    fun setAnimationDuration(duration: Long) {
        // Read only when each animator is built, so a new value affects animations started
        // afterwards, not one already running.
        this.animationDuration = duration
    }
    
    /**
     * 设置对话框内容
     * @param contentView 内容视图
     */
    fun setContent(contentView: LinearLayout) {
        // 如果之前有内容，先移除
        contentContainer?.removeAllViews()
        
        // 添加新内容
        contentContainer?.addView(contentView)
    }
    
    /**
     * 应用沉浸式窗口效果，让背景能延伸到系统栏下层
     */
    private fun applyImmersiveWindow(window: Window) {
        // 保存原始的系统UI可见性状态
        originalSystemUiVisibility = window.decorView.systemUiVisibility
        // 保存原始的状态栏颜色
        originalStatusBarColor = window.statusBarColor
        // 保存原始的导航栏颜色
        originalNavigationBarColor = window.navigationBarColor
        
        // 1. 确保窗口能够延伸到系统栏下层
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 2. 清除半透明标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Bar colors take effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and the
        // translucent flags are cleared, hence these steps before the color writes. The originals
        // above must be read before any of these writes, or restoreWindowColors would put back
        // this dialog's own values.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        
        // 3. 状态栏透明，导航栏使用传入的颜色
        window.statusBarColor = Color.TRANSPARENT
        // DialogBuilder passes its sheet background here, so the navigation bar matches the
        // sheet's fill.
        window.navigationBarColor = barColor
        
        // 4. 设置系统UI可见性
        // 布局延伸到状态栏下方，不隐藏导航栏
        window.decorView.systemUiVisibility = (
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
    }
    
    /**
     * 设置视图
     */
    private fun setupViews() {
        // This is the dialog's own window, so the saved and restored bar state belongs to it
        // rather than to the activity underneath.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            // A window filling the screen lets the scrim cover everything around the sheet and
            // take those taps.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // 设置透明背景
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 应用沉浸式窗口效果
            applyImmersiveWindow(this)
        }

        // 创建根布局
        rootLayout = FrameLayout(context).apply {
            // 不适配系统窗口，让背景能延伸到系统栏下层
            fitsSystemWindows = false
        }

        // 创建半透明蒙层
        scrim = View(context).apply {
            // Starts fully transparent so nothing is visible until show() fades the scrim in from
            // 0 to 1.
            setBackgroundColor(Color.parseColor("#80000000"))
            alpha = 0f
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // 点击蒙层关闭对话框
            setOnClickListener { onScrimClick(this@AnimatedDialog, it) }
        }

        // 创建内容容器
        contentContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Bottom gravity inside the full-screen FrameLayout pins the sheet to the bottom edge,
            // and WRAP_CONTENT keeps it only as tall as its content.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
            // 初始不可见，显示时再执行滑入动画
            visibility = View.INVISIBLE
        }
        // Must come after the container is created, since applyBottomPadding does nothing while
        // contentContainer is null.
        applyBottomPadding()

        // 添加到根布局
        rootLayout?.addView(scrim)
        // Added after the scrim, so the content is drawn on top of it.
        rootLayout?.addView(contentContainer)

        // 设置内容视图
        setContentView(rootLayout!!)
        
        // 设置可取消
        setCancelable(true) // 这里已设置为可取消，支持点击外部取消和返回键取消
        // The back key and these cancel paths go through Dialog.cancel, which ends in the
        // overridden dismiss and so also animates.
        setCanceledOnTouchOutside(true)
    }
    
    /**
     * 执行关闭动画
     */
    private fun animateDismiss() {
        // 从底部滑出 + 透明度变化
        val animators = mutableListOf<ObjectAnimator>()
        
        // 内容滑出
        contentContainer?.let {
            animators.add(
                ObjectAnimator.ofFloat(it, "translationY", 0f, it.height.toFloat()).apply {
                    duration = animationDuration
                    interpolator = android.view.animation.DecelerateInterpolator()
                }
            )
        }
        
        // 蒙层淡出
        scrim?.let {
            animators.add(
                ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).apply {
                    duration = animationDuration
                }
            )
        }
        
        // Both animators share animationDuration, so waiting for the first (the content slide when
        // present) also waits out the scrim fade.
        if (animators.isNotEmpty()) {
            // 为第一个动画添加结束监听器
            animators[0].addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // 关闭对话框并恢复颜色
                    if (isShowing) {
                        // 先恢复窗口原始颜色
                        restoreWindowColors()
                        // 然后关闭对话框
                        super@AnimatedDialog.dismiss()
                    }
                    // 执行消失回调
                    dismissCallback?.invoke()
                }
            })
            
            // 启动所有动画
            animators.forEach { it.start() }
        } else {
            // 没有动画时直接关闭并恢复颜色
            restoreWindowColors()
            // Calls Dialog.dismiss directly; plain dismiss() here would re-enter this override and
            // start another exit animation.
            super.dismiss()
            dismissCallback?.invoke()
        }
    }
    
    /**
     * 执行弹出动画
     */
    private fun animateShow() {
        // 内容滑入动画
        contentContainer?.let { content ->
            // 1. 在屏幕外设置初始位置
            // 强制测量以确保高度正确
            content.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(
                    context.resources.displayMetrics.widthPixels,
                    android.view.View.MeasureSpec.EXACTLY
                ),
                android.view.View.MeasureSpec.makeMeasureSpec(
                    0,
                    android.view.View.MeasureSpec.UNSPECIFIED
                )
            )
            // The explicit measure gives a height before any layout pass, using the screen width
            // exactly and no height limit; a 600 px result puts the sheet 600 px down, fully off
            // screen, and the slide brings it back to 0.
            val contentHeight = content.measuredHeight.toFloat()
            content.translationY = contentHeight
            // Made visible only once the offset is in place, so the sheet never appears at its
            // resting position first.
            content.visibility = View.VISIBLE
            
            // 2. 滑入动画
            val slideAnim = ObjectAnimator.ofFloat(content, "translationY", contentHeight, 0f).apply {
                duration = animationDuration
                interpolator = android.view.animation.DecelerateInterpolator()
            }
            slideAnim.start()
        }
        
        // 蒙层淡入动画
        scrim?.let {
            ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                duration = animationDuration
            }.start()
        }
    }
    
    /**
     * 将底部内边距应用到内容容器
     */
    private fun applyBottomPadding() {
        // Negative values clamp to zero; left, top and right padding stay as they were.
        contentContainer?.let { container ->
            val valid = if (bottomPadding > 0) bottomPadding else 0
            container.setPadding(
                container.paddingLeft,
                container.paddingTop,
                container.paddingRight,
                valid
            )
        }
    }

    /**
     * 显示对话框
     */
    override fun show() {
        super.show()
        // Dialog.show() adds the window first, then the enter animations start from the offset set
        // in animateShow.
        animateShow()
        // Runs as soon as the enter animations are started, while they are still playing.
        showCallback?.invoke()
    }

    private fun onScrimClick(dialog: AnimatedDialog, view: View) {
        // Goes through the overridden dismiss, so a scrim tap plays the exit animation.
        dialog.dismiss()
    }
}
