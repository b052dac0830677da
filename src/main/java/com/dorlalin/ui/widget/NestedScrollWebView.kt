/*
 * Makes a WebView take part in vertical nested scrolling by sending every NestedScrollingChild
 * call through one NestedScrollingChildHelper, with the touch type fixed. onTouchEvent drives the
 * exchange: ACTION_DOWN starts a nested scroll, and each ACTION_MOVE offers the finger delta to
 * the parent both before and after the view's own scroll. Up, cancel and pointer changes stop the
 * nested scroll. The parent's movement of this view in the window is summed in nestedOffsetY and
 * subtracted from lastTouchY, so later deltas are measured in a stable frame. Fling calls are only
 * forwarded, and onTouchEvent never dispatches them itself.
 */
package com.dorlalin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import android.webkit.WebView
import kotlin.math.max

/**
 * A WebView that implements NestedScrollingChild so that its vertical touch scrolling
 * is shared with a nested scrolling parent.
 */
class NestedScrollWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0), NestedScrollingChild {

    /**
     * Y of the previous touch in view coordinates, corrected by any window shift the parent caused
     * since, so the next delta counts only finger movement.
     */
    private var lastTouchY = 0
    /**
     * Sum of the window offsets the parent reported during the current gesture; reset on
     * ACTION_DOWN and added to each incoming event's location.
     */
    private var nestedOffsetY = 0
    private val childHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)
    /**
     * Out arrays reused for every helper call; only index 1, the vertical value, is read.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    init {
        isNestedScrollingEnabled = true
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // Ends an active nested scroll first, so that turning the feature off does not leave a
        // parent attached in the middle of a gesture.
        if (childHelper.isNestedScrollingEnabled) {
            ViewCompat.stopNestedScroll(this)
        }
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    /**
     * Each of these overrides passes TYPE_TOUCH, so this view never reports non-touch nested
     * scrolls.
     */
    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            ViewCompat.TYPE_TOUCH,
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    /**
     * Flings use the helper's calls that take no type.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    @Suppress("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var returnValue = false

        // The copy is taken before the offset below, so it does not include nestedOffsetY: the
        // parent's share of the gesture is not scrolled again by WebView. On ACTION_MOVE and on
        // the ending and pointer actions this copy, not the event itself, is what WebView receives,
        // so the lift lines up with the moves.
        val eventModified = MotionEvent.obtain(event)
        // A new gesture discards offsets left over from the previous one before the event is
        // shifted below.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                nestedOffsetY = 0
            }
        }

        // Read before the shift, so it stays in the view's current coordinates.
        val touchY = event.y.toInt()
        // Only the ACTION_DOWN branch passes event on, and there nestedOffsetY was just reset to
        // 0, so this shift changes nothing that WebView sees.
        event.offsetLocation(0f, nestedOffsetY.toFloat())

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Positive means the finger moved up and the content should scroll down; for
                // example, lastTouchY 500 and touchY 470 give deltaY 30.
                var deltaY = lastTouchY - touchY
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // Removes the parent's share: if the parent took 10 of 30, then 20 remain for
                    // this view.
                    deltaY -= scrollConsumed[1]
                    eventModified.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }

                // If the parent moved this view up 10 px (offset -10), a finger that stays still
                // will read 10 px lower next time, and touchY + 10 already matches that reading,
                // so the next delta is 0.
                lastTouchY = touchY - scrollOffset[1]

                val oldY = scrollY
                // Only the top is clamped. For example, scrollY 5 and deltaY -20 give newScrollY
                // 0, dyConsumed -5 and dyUnconsumed -15, which is left for the parent; no bottom
                // bound is applied.
                val newScrollY = max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = deltaY - dyConsumed

                // These numbers are only reported; this method never calls scrollBy, so the actual
                // scrolling comes from WebView handling eventModified.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastTouchY -= scrollOffset[1]
                    eventModified.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                returnValue = super.onTouchEvent(eventModified)
                // Recycled here for ACTION_MOVE; the check at the end recycles the copy for every
                // other action.
                eventModified.recycle()
            }
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = touchY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                returnValue = super.onTouchEvent(event)
            }
            // Any change in pointer count ends the nested scroll, and it restarts only on the next
            // ACTION_DOWN.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                stopNestedScroll()
                returnValue = super.onTouchEvent(eventModified)
            }
        }

        // Actions not matched above, such as hover events, skip super.onTouchEvent entirely and
        // return false.
        if (event.actionMasked != MotionEvent.ACTION_MOVE) eventModified.recycle()
        return returnValue
    }
}
