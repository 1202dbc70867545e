/*
 * Lays the first child against the right edge and the last child over it, and lets a
 * ViewDragHelper slide the last child sideways between two rectangles computed in onLayout:
 * mainClosedRect at the padding edge and mainOpenRect shifted left by the first child's width.
 * Touches go to the helper unless lockDrag is set; on release the helper settles the view by fling
 * speed or by which side of the midpoint it lies, and computeScroll drives the settle frame by
 * frame. state follows each phase and is worked out again when the helper goes idle; notifyState
 * passes each change once to the listener. open and close make the same moves from code, animated
 * or at once.
 */
package com.midero.goodtv.ui.common.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose main view (the last child) can be dragged to the left to reveal the view under it
 * (the first child, e.g. a delete button). SwipeGroupManager and ViewBinderHelper keep the open
 * state of recycled rows through open/close, setLockDrag and the drag-state listener.
 * Drag states: 0 closed, 1 closing, 2 open, 3 opening, 4 dragging.
 */
public class SwipeRevealLayout extends ViewGroup
{
    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    public interface DragStateChangeListener
    {
        void onDragStateChanged(int state);
    }

    public View mainView = null;
    public View secondaryView = null;

    /**
     * Both are reset on every layout pass and read by the drag clamp, by the release decision and
     * by open and close.
     */
    public final Rect mainClosedRect = new Rect();
    public final Rect mainOpenRect = new Rect();

    public ViewDragHelper dragHelper = null;
    public DragStateChangeListener dragStateChangeListener = null;

    /**
     * Written by open, close and the drag callback; onLayout reads it so an open row stays open
     * across layout passes.
     */
    public int state = STATE_CLOSE;
    public boolean lockDrag = false;
    /** Set by abort(): the next layout pass places the main view by state, without animation. */
    public boolean aborted = false;
    /** Layout passes done since creation; callers request one more until two have run. */
    public int layoutCount = 0;
    /**
     * In pixels per second, as the helper reports velocity; a sideways release at least this fast
     * decides open or close by direction alone.
     */
    public int minFlingVelocity = 300;
    /**
     * The last state sent to the listener, so repeats are dropped; it starts as closed, so a first
     * CLOSE is never sent.
     */
    public int lastDragState = STATE_CLOSE;

    public SwipeRevealLayout(Context context)
    {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Sensitivity 1.0 keeps the helper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setDragStateChangeListener(DragStateChangeListener listener)
    {
        dragStateChangeListener = listener;
    }

    public void setLockDrag(boolean lock)
    {
        lockDrag = lock;
    }

    public boolean isDragLocked()
    {
        return lockDrag;
    }

    public boolean isOpened()
    {
        return state == STATE_OPEN;
    }

    public boolean isClosed()
    {
        return state == STATE_CLOSE;
    }

    public void setMinFlingVelocity(int velocity)
    {
        minFlingVelocity = velocity;
    }

    public boolean shouldRequestLayout()
    {
        // True only until onLayout has run twice.
        return layoutCount < 2;
    }

    /** Stops a running settle; the next layout places the main view by its state at once. */
    public void abort()
    {
        aborted = true;
        dragHelper.abort();
    }

    public void open(boolean animation)
    {
        aborted = false;
        // Animated: the helper slides the view and computeScroll keeps it moving; state becomes
        // OPEN only when the helper reports idle. mainView must be set on this path.
        if (animation) {
            state = STATE_OPENING;
            dragHelper.smoothSlideViewTo(mainView, mainOpenRect.left, mainOpenRect.top);
            notifyState(state);
        }
        else {
            state = STATE_OPEN;
            // Any running settle is stopped first so it cannot move the view after it is placed.
            dragHelper.abort();
            if (mainView != null) {
                // Placed directly; on this path no state is sent to the listener.
                mainView.layout(mainOpenRect.left, mainOpenRect.top, mainOpenRect.right, mainOpenRect.bottom);
            }
        }
        // Schedules a frame so computeScroll can start advancing the settle.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void close(boolean animation)
    {
        aborted = false;
        if (animation) {
            state = STATE_CLOSING;
            dragHelper.smoothSlideViewTo(mainView, mainClosedRect.left, mainClosedRect.top);
            notifyState(state);
        }
        else {
            // As in open: the settle is stopped and the view placed at the closed rectangle, with
            // no listener call.
            state = STATE_CLOSE;
            dragHelper.abort();
            if (mainView != null) {
                mainView.layout(mainClosedRect.left, mainClosedRect.top, mainClosedRect.right, mainClosedRect.bottom);
            }
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // With two or more children the first is revealed and the last is dragged; children in
        // between are measured but never laid out.
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(getChildCount() - 1);
        }
        else if (getChildCount() == 1) {
            // A lone child is the main view with nothing to reveal, so its open and closed
            // rectangles coincide.
            mainView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Each child is measured against the full specs; the layout takes the largest width and
        // height, then adds padding.
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        aborted = false;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // right is in this view's own coordinates: its width minus the right padding.
        int right = r - l - getPaddingRight();
        if (mainView != null) {
            // Sized from measurement only; child margins are not applied.
            mainClosedRect.set(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        }
        if (secondaryView != null) {
            // The secondary view sits at the right edge; the main view slides left by its width.
            int secondaryWidth = secondaryView.getMeasuredWidth();
            secondaryView.layout(right - secondaryWidth, top, right, top + secondaryView.getMeasuredHeight());
            // E.g. no padding, a main view 1080 wide in a 1080 row and a secondary 200 wide:
            // closed left 0, open left -200, so when open the main view ends at 880, where the
            // secondary begins.
            mainOpenRect.set(mainClosedRect.left - secondaryWidth, mainClosedRect.top,
                    mainClosedRect.right - secondaryWidth, mainClosedRect.bottom);
        }
        else {
            mainOpenRect.set(mainClosedRect);
        }
        if (mainView != null) {
            // OPENING counts as open, so a relayout during that animation snaps to the target;
            // DRAGGING and CLOSING snap to closed.
            Rect rect = (state == STATE_OPEN || state == STATE_OPENING) ? mainOpenRect : mainClosedRect;
            mainView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        // Counted for shouldRequestLayout.
        layoutCount++;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Locked: the helper gets no events, so children receive touches as in a plain ViewGroup.
        if (lockDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        // Every event reaches the helper, but the gesture is taken from the children only once a
        // drag has begun, so taps still reach child buttons.
        dragHelper.processTouchEvent(ev);
        return dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void computeScroll()
    {
        // True while a settle is still moving the view; each frame then schedules the next.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public final void notifyState(int newState)
    {
        if (newState != lastDragState) {
            lastDragState = newState;
            if (dragStateChangeListener != null) {
                dragStateChangeListener.onDragStateChanged(newState);
            }
        }
    }

    public final class DragCallback extends ViewDragHelper.Callback
    {
        @Override
        public boolean tryCaptureView(View child, int pointerId)
        {
            aborted = false;
            if (lockDrag || mainView == null) {
                return false;
            }
            // Captures the main view directly, even when the touch began on the revealed view.
            dragHelper.captureChildView(mainView, pointerId);
            return false;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx)
        {
            // Keeps the left edge between the open and closed positions, e.g. between -200 and 0,
            // so the view never moves right of closed.
            return Math.max(Math.min(left, mainClosedRect.left), mainOpenRect.left);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy)
        {
            // Vertical movement is cancelled by returning the current top.
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child)
        {
            // With no secondary view this is 0, and the helper then treats the view as not
            // draggable sideways.
            return mainClosedRect.left - mainOpenRect.left;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel)
        {
            // E.g. closed 0 and open -200 give a midpoint of -100; a slow release left of it
            // opens.
            int middle = (mainClosedRect.left + mainOpenRect.left) / 2;
            // A fast leftward fling opens and a fast rightward one closes, wherever the view is.
            if (xvel <= -minFlingVelocity) {
                open(true);
            }
            else if (xvel >= minFlingVelocity) {
                close(true);
            }
            else if (mainView.getLeft() < middle) {
                open(true);
            }
            else {
                close(true);
            }
        }

        @Override
        public void onViewDragStateChanged(int dragState)
        {
            super.onViewDragStateChanged(dragState);
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                state = STATE_DRAGGING;
            }
            else if (dragState == ViewDragHelper.STATE_IDLE) {
                // Idle counts as open only when the view rests exactly at the open edge and that
                // edge differs from the closed one; anything else, including a single-child row,
                // is closed.
                state = (mainView != null && mainView.getLeft() == mainOpenRect.left && mainOpenRect.left != mainClosedRect.left)
                        ? STATE_OPEN : STATE_CLOSE;
            }
            // Sent on every helper state change; notifyState drops repeats of the last sent state.
            notifyState(state);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy)
        {
            // Redraws as the view moves so the drag shows on screen.
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }
    }
}
