/*
 * Moves the slideable child of a SlidingUpPanelLayout in response to ViewDragHelper events,
 * reading and writing that layout's fields directly. Each position change is passed on as a new
 * top. A release picks the expanded, anchored or collapsed top for the helper to settle at. Once
 * motion stops, the resting slideOffset sets the stored PanelState, and the earlier state is
 * dispatched.
 */
package com.teltenor.smartcontrol.view;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class PanelDragCallback extends ViewDragHelper.Callback {
    final SlidingUpPanelLayout panel;
    
    PanelDragCallback(SlidingUpPanelLayout panel) {
        this.panel = panel;
    }
    
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // A locked layout refuses every capture; otherwise only a child whose layout params mark
        // it slideable can be dragged.
        if (panel.dragLocked) {
            return false;
        }
        
        return ((SlidingLayoutParams) child.getLayoutParams()).slideable;
    }
    
    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_IDLE) {
            final PanelState panelState = panel.slideState;
            // The anchor top is truncated to whole pixels, e.g. anchorPoint 0.5 and slideRange 801
            // give 400, so the offset is compared with 400/801 rather than 0.5.
            final int anchorSlidingTop = (int) (panel.anchorPoint * panel.slideRange);
            
            // Offset 0 is expanded, the anchor fraction is anchored, and any other resting offset
            // counts as collapsed; onPanelOpening runs only on entering one of the first two.
            if (panel.slideOffset == 0.0f) {
                if (panel.slideState != PanelState.EXPANDED) {
                    panel.onPanelOpening();
                    panel.slideState = PanelState.EXPANDED;
                }
            } else if (panel.slideOffset == (float) anchorSlidingTop / panel.slideRange) {
                if (panel.slideState != PanelState.ANCHORED) {
                    panel.onPanelOpening();
                    panel.slideState = PanelState.ANCHORED;
                }
            } else {
                if (panel.slideState != PanelState.COLLAPSED) {
                    panel.slideState = PanelState.COLLAPSED;
                }
            }
            
            panel.dispatchPanelStateChanged(panel.slideableView, panelState, true);
        }
    }
    
    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        panel.onDragStarted();
    }
    
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        panel.onPanelDragged(top);
        panel.invalidate();
    }
    
    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        int target;
        
        if (panel.slidingUp) {
            target = panel.getSlidingTop();
        } else {
            target = panel.getSlidingTop() - panel.slideRange;
        }
        
        if (panel.anchorPoint != 0) {
            float anchorPoint;
            
            if (panel.slidingUp) {
                anchorPoint = (float) (int) (panel.anchorPoint * panel.slideRange) / panel.slideRange;
            } else {
                final int anchorSlidingTop = panel.panelHeight - (int) (panel.anchorPoint * panel.slideRange);
                anchorPoint = (float) (panel.panelHeight - anchorSlidingTop) / panel.slideRange;
            }
            
            // With anchor 0.4, a stopped release at offset 0.7 or more collapses, one from 0.2 up
            // to 0.7 anchors, and one below 0.2 expands, as does an upward fling; a downward fling
            // always collapses.
            if (yvel > 0 || (yvel == 0 && panel.slideOffset >= (1.f + anchorPoint) / 2)) {
                // swiping down or dragging passed 50% to collapsing, so collapse it.
                target += panel.slideRange;
            } else if (yvel == 0 && panel.slideOffset < (1.f + anchorPoint) / 2 && panel.slideOffset >= (anchorPoint) / 2) {
                // dragging 50% between expanding and anchoring, so snap to anchor position
                target += panel.slideRange * panel.anchorPoint;
            }
        } else if (yvel > 0 || (yvel == 0 && panel.slideOffset > 0.5f)) {
            // collapsing
            target += panel.slideRange;
        }
        
        panel.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), target);
        panel.invalidate();
    }
    
    @Override
    public int getViewVerticalDragRange(View child) {
        return panel.slideRange;
    }
    
    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        final int collapsedTop;
        final int expandedTop;
        
        if (panel.slidingUp) {
            expandedTop = panel.getSlidingTop();
            collapsedTop = expandedTop + panel.slideRange;
        } else {
            expandedTop = panel.getPaddingTop() - panel.slideRange;
            collapsedTop = panel.getPaddingTop();
        }
        
        // Keeps the top between the expanded and collapsed tops; when sliding down, expanded lies
        // one slideRange above the padding top.
        return Math.min(Math.max(top, expandedTop), collapsedTop);
    }
}
