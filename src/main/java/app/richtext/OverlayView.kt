/*
 * A full-window transparent overlay that shows caller-supplied content in a bubble next to an
 * anchor view. show attaches the overlay to the topmost ViewGroup above the anchor,
 * positionRelativeTo measures the content and moves the bubble by translation so it sits above or
 * below the anchor, and one of two arrow images is shifted to point at the anchor's center. A
 * touch-down outside the bubble calls dismiss, which detaches the overlay and calls the dismiss
 * listener. setContentView must run before positionRelativeTo, which otherwise returns (0, 0) and
 * moves nothing.
 */
package app.richtext

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import app.ui.binding.ConstraintBinding
import app.util.Logger
import app.util.dpToPx

class OverlayView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    companion object {}
    private val binding: ConstraintBinding
    private var contentView: View? = null
    private var anchorView: View? = null
    private var dismissListener: (() -> Unit)? = null
    private var isShowing = false
    private var attachedRootView: View? = null
    private var isOutsideTouchable = true
    /**
     * Pixel margins converted once from dp: the minimum gap to the covered view's sides, the gap
     * below its top when the bubble is pinned there, and extra width added to the measured
     * content.
     */
    private val snapToEdgeMargin = dpToPx(context, 10f).toInt()
    private val verticalMargin = dpToPx(context, 5f).toInt()
    private val bubbleMaxPadding = dpToPx(context, 8f).toInt()

    /**
     * Being clickable makes the default onTouchEvent consume touches, so while attached the
     * overlay blocks input to the views beneath it.
     */
    init {
        isOutsideTouchable = true
        setBackgroundColor(Color.TRANSPARENT)
        isClickable = true
        isFocusable = true
        // Inflated without attaching so the bubble root can be added with wrap-content size and
        // then moved only through its translation.
        binding = ConstraintBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Exactly one arrow is visible: image1 when the argument is true (positionRelativeTo passes
     * showAbove), image2 otherwise.
     */
    private fun setAnchorArrowVisibility(isBottom: Boolean) {
        binding.image2.visibility = if (isBottom) View.GONE else View.VISIBLE
        binding.image1.visibility = if (isBottom) View.VISIBLE else View.GONE
    }

    fun positionRelativeTo(
        anchor: View,
        coveredView: View
    ): Pair<Int, Int> {
        val contentView = contentView ?: return Pair(0, 0)
        contentView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // The measured width plus bubbleMaxPadding is the width used for centering, clamping and
        // the arrow offset; the height is used as measured.
        val contentWidth = contentView.measuredWidth + (bubbleMaxPadding)
        val contentHeight = contentView.measuredHeight

        val anchorLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height

        val rootLocation = IntArray(2)
        coveredView.getLocationInWindow(rootLocation)
        val windowWidth = coveredView.width
        val windowHeight = coveredView.height
        // Centers the bubble on the anchor. Example: anchor at x=100 with width 40 and
        // contentWidth 200 gives 100 + (40 - 200) / 2 = 20; with a 30px margin that is below the
        // margin, so it snaps to 30. The left check uses the margin alone, while the right check
        // adds the covered view's left edge.
        var finalX = anchorLocation[0] + (anchorWidth - contentWidth) / 2
        if (finalX < snapToEdgeMargin) {
            finalX = snapToEdgeMargin
        } else if (finalX + contentWidth > (rootLocation[0] + windowWidth - snapToEdgeMargin)) {
            finalX =
                (rootLocation[0] + windowWidth - contentWidth - snapToEdgeMargin)
        }
        // Vertical room inside the covered view above the anchor's top and below its bottom, all
        // in window coordinates.
        val spaceAbove = anchorLocation[1] - rootLocation[1]

        val spaceBelow =rootLocation[1] + windowHeight - anchorLocation[1] - anchorHeight

        val finalY: Int
        // Above is preferred and needs strictly more room than the content height; below is tried
        // only when above does not fit.
        var showAbove = spaceAbove > contentHeight
        if (showAbove) {
            finalY = anchorLocation[1] - contentHeight
        } else {
            val spaceBelow = spaceBelow > contentHeight
            if (spaceBelow) {
                finalY = anchorLocation[1] + anchorHeight
            } else {
                finalY = rootLocation[1] + verticalMargin
                // Pinned to the top edge: use the same arrow as when shown above
                showAbove = true
            }
        }
        setAnchorArrowVisibility(showAbove)
        // Each arrow is shifted by the distance from the bubble's center to the anchor's center.
        // Example: anchor center 120, finalX 30, contentWidth 200 puts the bubble center at 130,
        // so the arrows move by -10.
        val bubbleArrowXOnScreen = anchorLocation[0] + anchor.width / 2
        val bubbleMarginXOnScreen = (contentWidth / 2 + finalX)
        binding.root.setTranslationX(finalX.toFloat())
        binding.root.setTranslationY(finalY.toFloat())
        binding.image2.translationX = (bubbleArrowXOnScreen - bubbleMarginXOnScreen).toFloat()
        binding.image1.translationX = (bubbleArrowXOnScreen - bubbleMarginXOnScreen).toFloat()
        return Pair(finalX, finalY)
    }

    /**
     * No-op unless showing; the flag is cleared before the listener runs, so the listener sees the
     * overlay as already dismissed.
     */
    fun dismiss() {
        if (!isShowing) return
        val parentNow = parent
        if (parentNow is ViewGroup) {
            parentNow.removeView(this)
        }
        isShowing = false
        dismissListener?.invoke()
    }

    /**
     * Walks up the parent chain and returns the first ViewGroup whose parent is not a ViewGroup,
     * which is the root view of the anchor's window; returns null when the anchor has no ViewGroup
     * ancestor.
     */
    fun findRootViewGroup(anchor: View): ViewGroup? {
        var parent: ViewParent? = anchor.parent
        while (parent != null) {
            if (parent is ViewGroup) {
                val grandParent = parent.parent
                if (grandParent == null || grandParent !is ViewGroup) {
                    return parent
                }
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * Repeated calls while showing are ignored. The anchor must already be in a view hierarchy, or
     * nothing is attached and isShowing stays false.
     */
    fun show(anchor: View, xOffset: Int, yOffset: Int) {
        if (isShowing) {
            Logger.logVerbose("OverlayView", "is already showing")
            return
        }

        anchorView = anchor
        val rootView = findRootViewGroup(anchor)
        if (rootView == null) {
            Logger.logWarning("OverlayView", "cannot find root view to attach overlay")
            return
        }
        attachedRootView = rootView

        // Match-parent sizing makes the overlay cover the whole root, so it receives touches
        // anywhere; a FrameLayout root gets FrameLayout params.
        val lp =
            if (rootView is FrameLayout) {
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            } else {
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        rootView.addView(this, lp)
        isShowing = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. The bounds run from the bubble's translation across the
        // content view's own width and height, and an outside touch is consumed after dismissing.
        if (event.action == MotionEvent.ACTION_DOWN && isOutsideTouchable) {
            contentView?.let { content ->
                val bubbleTop = binding.root.translationX
                val bubbleLeft = binding.root.translationY
                val bubbleRight = bubbleTop + content.width

                val bubbleBottom = bubbleLeft + content.height
                // Dismiss if touch is outside the bubble
                if (event.x < bubbleTop || event.x > bubbleRight ||
                    event.y < bubbleLeft || event.y > bubbleBottom
                ) {
                    dismiss()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Replaces any earlier content in the bubble frame; the new view is the one that
     * positionRelativeTo measures.
     */
    fun setContentView(view: View) {
        binding.frame.removeAllViews()
        contentView = view
        val contentLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        binding.frame.addView(view, contentLayoutParams)
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        this.dismissListener = listener
    }

    fun setOutsideTouchable(outsideTouchable: Boolean) {
        this.isOutsideTouchable = outsideTouchable
    }
}
