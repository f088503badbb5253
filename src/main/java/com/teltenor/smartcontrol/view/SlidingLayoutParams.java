/*
 * Per-child layout parameters for the sliding layout: margins plus a slideable flag that
 * PanelDragCallback checks before it lets a drag capture the child. Without a source, the child
 * fills its parent in both directions. Copying a plain source keeps its width and height, and a
 * margin source also keeps its margins.
 */
package com.teltenor.smartcontrol.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class SlidingLayoutParams extends ViewGroup.MarginLayoutParams {
    private static final int[] WEIGHT_ATTRS = {
        android.R.attr.layout_weight
    };
    
    /**
     * True if this pane is the slideable pane in the layout.
     */
    boolean slideable;
    
    boolean pinned;
    
    public SlidingLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
    
    public SlidingLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
    
    public SlidingLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
    
    public SlidingLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        
        final TypedArray currentAttrs = c.obtainStyledAttributes(attrs, WEIGHT_ATTRS);
        currentAttrs.recycle();
    }
}
