/*
 * Lays out a main view and a sliding panel, intercepts vertical drags on the drag view and leaves
 * sideways moves to the children. The panel's position is kept as slideOffset and slideRange (the
 * measured panel height minus panelHeight). onLayout places the panel from these values, while
 * jumpTo, smoothSlideTo and onPanelDragged change them. Listeners hear each move through
 * onPanelSlide and each resting state through onPanelStateChanged. drawChild clips, and optionally
 * fades, the main view under the panel.
 */
package com.teltenor.smartcontrol.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teltenor.smartcontrol.app.R;

/**
 * Two children: the first is the main view, the second the panel that slides over it. The panel
 * shows panelHeight px at the bottom (gravity bottom, the default) or top (gravity top) while
 * collapsed. slideOffset is 0 when expanded and 1 when collapsed. Touches are handed to a
 * ViewDragHelper driven by PanelDragCallback, which reads and writes the package-private fields.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    /**
     * Read apart from the styleable, so the framework gravity attribute decides the sliding
     * direction.
     */
    private static final int[] GRAVITY_ATTRS = { android.R.attr.gravity };

    private final int shadowHeight;
    private final Drawable shadowDrawable;
    /**
     * Largest shift of the main view, in px, reached when the panel is fully open; 0 turns the
     * effect off.
     */
    private final int parallaxOffset;
    // The main view is dimmed with this color, scaled by how far the panel is open. 0 draws nothing.
    private final int fadeColor;
    private final Paint fadePaint = new Paint();
    /**
     * Both are reused on every draw to avoid allocating per frame; clipRect also bounds the fade
     * drawn after the child.
     */
    private final Rect clipRect = new Rect();
    // true: the main view fills the whole layout under the panel; false: it ends where the
    // collapsed panel begins.
    private final boolean overlay;
    /**
     * 0 means no drag view was given; otherwise onFinishInflate resolves it.
     */
    private final int dragViewId;
    // Only touches that start on this view drag the panel; null means the whole panel.
    private View dragView;
    private View mainView;
    private PanelSlideListener panelSlideListener;
    private float initialMotionX, initialMotionY;
    /**
     * True until the first onLayout; before then the children have no position, so expand and
     * collapse jump instead of animating.
     */
    private boolean firstLayout = true;

    /**
     * Set on ACTION_DOWN off the drag view and on a sideways move; while it is set, no event
     * except the next DOWN is intercepted.
     */
    boolean dragLocked;
    PanelState slideState = PanelState.COLLAPSED;
    // No anchor: the panel rests only expanded or collapsed.
    float anchorPoint;
    /**
     * Px between the expanded and collapsed tops, recomputed in every onLayout.
     */
    int slideRange;
    /**
     * Starts at 1 (collapsed), matching slideState.
     */
    float slideOffset = 1.f;
    View slideableView;
    boolean slidingUp;
    int panelHeight;
    final ViewDragHelper dragHelper;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = context.getResources().getDisplayMetrics().density;

        TypedArray g = context.obtainStyledAttributes(attrs, GRAVITY_ATTRS);
        // Any gravity other than TOP, including none, makes the panel slide up from the bottom.
        slidingUp = g.getInt(0, Gravity.BOTTOM) != Gravity.TOP;
        g.recycle();

        // Defaults: 68 dp panel, 4 dp shadow, no parallax, no fade, 400 dp/s fling.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 4 dp at density 2.2 is
        // 8.8 and becomes 9.
        panelHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_panelHeight, (int) (68 * density + 0.5f));
        shadowHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_shadowHeight, (int) (4 * density + 0.5f));
        parallaxOffset = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_paralaxOffset, 0);
        fadeColor = a.getColor(R.styleable.SlidingUpPanelLayout_fadeColor, 0);
        final int flingVelocity = a.getInt(R.styleable.SlidingUpPanelLayout_flingVelocity, 400);
        dragViewId = a.getResourceId(R.styleable.SlidingUpPanelLayout_dragView, 0);
        overlay = a.getBoolean(R.styleable.SlidingUpPanelLayout_overlay, false);
        a.recycle();

        // The shadow sits above a bottom panel and below a top one; a shadowHeight of 0 loads no
        // drawable.
        shadowDrawable = shadowHeight > 0
                ? getResources().getDrawable(slidingUp ? R.drawable.above_shadow : R.drawable.below_shadow) : null;
        // Clears the skip-draw flag that a ViewGroup starts with; otherwise only dispatchDraw runs
        // and the shadow painted in draw never shows.
        setWillNotDraw(false);

        // A sensitivity of 0.5 doubles the helper's touch slop, so a drag starts only after a
        // longer move.
        dragHelper = ViewDragHelper.create(this, 0.5f, new PanelDragCallback(this));
        // Minimum fling speed in px/s, e.g. 400 dp/s at density 2 becomes 800.
        dragHelper.setMinVelocity(flingVelocity * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (dragViewId != 0) {
            // Resolved after inflation because the children do not exist in the constructor; an id
            // that is not found leaves dragView null, so the whole panel drags.
            dragView = findViewById(dragViewId);
        }
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    /**
     * Visible height of the collapsed panel in px.
     */
    public void setPanelHeight(int height) {
        panelHeight = height;
        // The layout pass recomputes slideRange from the new height.
        requestLayout();
    }

    public boolean isExpanded() {
        return slideState == PanelState.EXPANDED;
    }

    /**
     * Slides the panel open. Before the first layout there is nothing to slide, so the panel is
     * set open at once and the state change is dispatched right away.
     */
    public void expandPanel() {
        if (firstLayout) {
            jumpTo(0.f, PanelState.EXPANDED, true);
        } else {
            smoothSlideTo(0.f);
        }
    }

    /**
     * Closes the panel. animate slides it down and dispatches the new state with true once it
     * rests; otherwise it jumps closed and dispatches the state with showHandle.
     */
    public void collapsePanel(boolean animate, boolean showHandle) {
        // Before the first layout, animate is ignored and the collapse is immediate.
        if (animate && !firstLayout) {
            smoothSlideTo(1.f);
        } else {
            jumpTo(1.f, PanelState.COLLAPSED, showHandle);
        }
    }

    /**
     * Target top is the expanded top plus offset times slideRange. When the helper starts a
     * settle, the main view is shown and frames are requested so computeScroll drives the
     * animation. Without a panel, or when it already rests at the target, nothing happens.
     */
    private void smoothSlideTo(float offset) {
        if (slideableView != null && dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(),
                getExpandedTop() + (int) (offset * slideRange))) {
            onDragStarted();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Aborts any running settle so it cannot overwrite the new position. It moves the panel, then
     * updates slideOffset before dispatching so that listeners and parallax read the new value.
     * Before the first layout only the fields change, and onLayout places the panel from them.
     */
    private void jumpTo(float offset, PanelState state, boolean showHandle) {
        dragHelper.abort();
        onDragStarted();
        if (!firstLayout && slideableView != null) {
            // offsetTopAndBottom takes a delta, so the current top is subtracted, e.g. going from
            // 932 to 700 shifts by -232.
            slideableView.offsetTopAndBottom(getExpandedTop() + (int) (offset * slideRange) - slideableView.getTop());
            invalidate();
        }
        slideOffset = offset;
        dispatchOnPanelSlide();
        final PanelState previous = slideState;
        slideState = state;
        // Only an expanded jump re-checks coverage; a collapse keeps the visibility that
        // onDragStarted restored.
        if (state == PanelState.EXPANDED) {
            onPanelOpening();
        }
        dispatchPanelStateChanged(slideableView, previous, showHandle);
    }

    /**
     * Expanded top of the panel; the collapsed top lies slideRange below it.
     */
    private int getExpandedTop() {
        // Example sliding up: height 1000, no padding, a 300 px panel and panelHeight 68 give
        // slideRange 232, an expanded top of 700 and a collapsed top of 932, leaving 68 px
        // visible.
        return slidingUp ? getSlidingTop() : getSlidingTop() - slideRange;
    }

    /**
     * For a bottom panel, the top it has when fully shown; for a top panel, the top padding.
     * Without a panel, the bottom content edge.
     */
    int getSlidingTop() {
        if (slideableView != null) {
            return slidingUp ? getMeasuredHeight() - getPaddingBottom() - slideableView.getMeasuredHeight()
                    : getPaddingTop();
        }
        return getMeasuredHeight() - getPaddingBottom();
    }

    void onPanelDragged(int newTop) {
        // Example: expanded top 700, slideRange 232 and newTop 816 give (816 - 700) / 232 = 0.5.
        slideOffset = (float) (newTop - getExpandedTop()) / slideRange;
        dispatchOnPanelSlide();
    }

    private void dispatchOnPanelSlide() {
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(slideableView, slideOffset);
        }
        if (parallaxOffset > 0 && mainView != null) {
            // The main view moves up to parallaxOffset px away from the opening panel.
            final int offset = (int) (parallaxOffset * (1 - slideOffset));
            mainView.setTranslationY(slidingUp ? -offset : offset);
        }
    }

    /**
     * showHandle is passed through unchanged; this layout never reads it.
     */
    void dispatchPanelStateChanged(View panel, PanelState previous, boolean showHandle) {
        if (panelSlideListener != null) {
            panelSlideListener.onPanelStateChanged(panel, previous, slideState, showHandle);
        }
    }

    /**
     * On reaching an open state: an opaque panel that covers the main view hides it, so it is not
     * drawn for nothing.
     */
    void onPanelOpening() {
        if (mainView != null && slideableView != null) {
            final boolean covered = ViewCompat.isOpaque(slideableView)
                    && slideableView.getLeft() <= mainView.getLeft() && slideableView.getTop() <= mainView.getTop()
                    && slideableView.getRight() >= mainView.getRight() && slideableView.getBottom() >= mainView.getBottom();
            mainView.setVisibility(covered ? INVISIBLE : VISIBLE);
        }
    }

    /**
     * Any movement of the panel may uncover the main view again.
     */
    void onDragStarted() {
        if (mainView != null && mainView.getVisibility() == INVISIBLE) {
            mainView.setVisibility(VISIBLE);
        }
    }

    /**
     * Compares in screen coordinates, so a drag view nested at any depth inside the panel
     * hit-tests correctly; the right and bottom edges are exclusive.
     */
    private boolean isDragViewUnder(int x, int y) {
        final View view = dragView != null ? dragView : slideableView;
        if (view == null) {
            return false;
        }
        final int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        final int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        final int screenX = parentLocation[0] + x;
        final int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // While locked, the gesture stays with the children until the next DOWN re-evaluates the
        // lock.
        if (slideableView == null || (dragLocked && action != MotionEvent.ACTION_DOWN)) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        // UP and CANCEL end the gesture, so the helper drops its state and nothing is intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        final float x = ev.getX();
        final float y = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            initialMotionX = x;
            initialMotionY = y;
            // A touch that starts off the drag view never drags the panel.
            dragLocked = !isDragViewUnder((int) x, (int) y);
        } else if (action == MotionEvent.ACTION_MOVE) {
            final float adx = Math.abs(x - initialMotionX);
            final float ady = Math.abs(y - initialMotionY);
            // A sideways move belongs to the children (scroll lines, sliders), not to the panel.
            if (adx > dragHelper.getTouchSlop() && adx > ady) {
                dragHelper.cancel();
                dragLocked = true;
                return false;
            }
        }
        // The helper starts intercepting once it captures the panel, and after that onTouchEvent
        // feeds it the rest of the gesture.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (slideableView == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // Every event is consumed while a panel exists, so the helper receives the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a settle by one frame and requests the next frame until the settle ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();

        // Found again on every pass, so a panel set to GONE leaves this null and touch handling
        // and layout fall back to plain behaviour.
        slideableView = null;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final SlidingLayoutParams lp = (SlidingLayoutParams) child.getLayoutParams();
            int height = layoutHeight;
            // The second child is the panel; the other one is the main view.
            lp.slideable = i == 1;
            if (lp.slideable) {
                slideableView = child;
            } else {
                mainView = child;
                if (!overlay) {
                    // Without overlay, e.g. a 1000 px layout with panelHeight 68 gives the main
                    // view at most 932 px, so it ends where the collapsed panel begins.
                    height -= panelHeight;
                }
            }
            child.measure(childMeasureSpec(lp.width, widthSize), childMeasureSpec(lp.height, height));
        }
        // The measured size is always the full spec size, whatever the spec mode.
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * WRAP_CONTENT may grow up to the available size, MATCH_PARENT takes exactly that size, and an
     * explicit size is exact even when larger.
     */
    private static int childMeasureSpec(int size, int available) {
        if (size == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(size == LayoutParams.MATCH_PARENT ? available : size, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (slideableView != null) {
            // Recomputed on every layout, so a new panelHeight or panel size takes effect.
            slideRange = slideableView.getMeasuredHeight() - panelHeight;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int top;
            if (child == slideableView) {
                // Uses the stored offset, so a relayout keeps the panel where it was, whether open
                // or collapsed.
                top = getExpandedTop() + (int) (slideRange * slideOffset);
            } else {
                // Only a top panel without overlay pushes the main view down by panelHeight.
                top = slidingUp || overlay ? getPaddingTop() : getPaddingTop() + panelHeight;
            }
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // A panel opened before the first layout is checked for coverage here, once the bounds
        // first exist.
        if (firstLayout && slideState != PanelState.COLLAPSED) {
            onPanelOpening();
        }
        firstLayout = false;
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (slideableView != null && shadowDrawable != null) {
            // The shadow follows the panel's leading edge: above its top when sliding up, below
            // its bottom otherwise, moving with it every frame.
            final int top = slidingUp ? slideableView.getTop() - shadowHeight : slideableView.getBottom();
            shadowDrawable.setBounds(slideableView.getLeft(), top, slideableView.getRight(), top + shadowHeight);
            shadowDrawable.draw(c);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The panel, and every child when there is no panel, draws normally; only the main view is
        // clipped and faded.
        if (child == slideableView || slideableView == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // save and restoreToCount limit the clip to this child, so the panel and the shadow drawn
        // later are not cut.
        final int save = canvas.save();
        canvas.getClipBounds(clipRect);
        if (!overlay) {
            // No need to draw what the panel covers.
            if (slidingUp) {
                clipRect.bottom = Math.min(clipRect.bottom, slideableView.getTop());
            } else {
                clipRect.top = Math.max(clipRect.top, slideableView.getBottom());
            }
            canvas.clipRect(clipRect);
        }
        final boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        // Example: fadeColor 0x99000000 at slideOffset 0.5 gives alpha 153 × 0.5 = 76.5, which
        // becomes 76; when fully collapsed, no fade is drawn.
        if (slideOffset < 1 && (fadeColor >>> 24) != 0) {
            final int alpha = (int) ((fadeColor >>> 24) * (1 - slideOffset));
            fadePaint.setColor(alpha << 24 | (fadeColor & 0xffffff));
            // Drawn after the restore but bounded by clipRect, so without overlay only the
            // uncovered part is dimmed.
            canvas.drawRect(clipRect, fadePaint);
        }
        return result;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new SlidingLayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Foreign params go to the margin-aware constructor whenever they carry margins.
        return p instanceof MarginLayoutParams
                ? new SlidingLayoutParams((MarginLayoutParams) p) : new SlidingLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other types makes addView convert them through generateLayoutParams, so the
        // cast to SlidingLayoutParams in onMeasure holds.
        return p instanceof SlidingLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used for children inflated from XML, so their attributes are read into
        // SlidingLayoutParams.
        return new SlidingLayoutParams(getContext(), attrs);
    }
}
