/*
 * Reads its content and handle attributes in the constructor and resolves those ids to child views
 * when inflation finishes. It registers itself as its own slide listener, so each slide swaps the
 * inside-handle background and each slide or state change is passed on to a ClearHelper when one
 * is set. The content attribute is required, while the inside handle and its drawables are
 * optional.
 */
package com.teltenor.smartcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.view.PanelSlideListener;
import com.teltenor.smartcontrol.view.PanelState;
import com.teltenor.smartcontrol.view.SlidingUpPanelLayout;
import com.teltenor.util.BitmapUtils;

/**
 * Sliding-up panel that listens to its own slides. It swaps the inside-handle drawable and
 * forwards slide and state events to an optional ClearHelper.
 */
public class ControlPanel extends SlidingUpPanelLayout implements PanelSlideListener {
	private View contentView;		//内容部分。
	private View insideHandleView;		//面板内把手部分。
	private int contentId;			//内容ID
	private int insideHandleId;	//内把手ID
	private Drawable openedInsideDrawable;		//在面板内把手上显示的图标。
	private Drawable closedInsideDrawable;
	private ClearHelper panelListener;
	
	public static boolean centerEnabled = false, flagB = false;
	
	public ControlPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ControlPanel);
	    contentId = a.getResourceId(R.styleable.ControlPanel_content, 0);
        // A missing content attribute makes inflation of this view fail with the attribute's
        // position in the message.
        if (contentId == 0) {
            throw new IllegalArgumentException(a.getPositionDescription() +
                    ": The content attribute is required and must refer"
                            + " to a valid child.");
        }
	    insideHandleId = a.getResourceId(R.styleable.ControlPanel_insideHandle, 0);
	    openedInsideDrawable = a.getDrawable(R.styleable.ControlPanel_openedInsideHandle);
	    closedInsideDrawable = a.getDrawable(R.styleable.ControlPanel_closedInsideHandle);
	    // The TypedArray must be recycled once all attributes are read, and none are read after
	    // this.
	    a.recycle();

	    setPanelSlideListener(this);
	    
	}
	
	@Override  
    protected void onFinishInflate()  { 
		super.onFinishInflate();
		
		// An id of 0 means no handle attribute, and insideHandleView then stays null.
		if (insideHandleId != 0) {
			insideHandleView = findViewById(insideHandleId);
		}

		contentView = findViewById(contentId);
	}

	@Override
	public void onPanelSlide(View panel, float slideOffset)  {			//侧滑面板移动
		Drawable drawable;
		// Only an offset of exactly 0 picks the opened drawable; any other value, such as 0.3,
		// picks the closed one.
		if (slideOffset != 0) {
			drawable = closedInsideDrawable;
		}else 
			drawable = openedInsideDrawable;
		BitmapUtils.setBackground(insideHandleView, drawable);
		
		if (panelListener != null) {
			panelListener.onSlide(this, slideOffset);
		}
	}

	@Override
	public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState, boolean showHandle) {
		if (panelListener != null) {
			switch(newState) {
			case COLLAPSED:
				// The second argument is true when the panel arrived from another state and false
				// when a COLLAPSED event repeats; EXPANDED works the same way, and other states
				// are ignored.
				panelListener.onPanelCollapsed(this, previousState != PanelState.COLLAPSED, showHandle);
				break;
			case EXPANDED:
				panelListener.onPanelExpanded(this, previousState != PanelState.EXPANDED);
				break;
			default:
				break;
			}
		}
	}
	
	public void setOnPanelListener(ClearHelper panelListener) {
		this.panelListener = panelListener;
	}

	public View getContent() {
		return contentView;
	}
	
	public boolean isPanelOpen() {
		return isExpanded();				//面板是否展开
	}
	
	public void setOpenedInsideDrawable(Drawable drawable) {
		if (insideHandleView != null) {
			BitmapUtils.setBackground(insideHandleView, openedInsideDrawable);
		}
		openedInsideDrawable = drawable;
	}
	
	public void setClosedInsideDrawable(Drawable drawable) {
		if (insideHandleView != null) {
			BitmapUtils.setBackground(insideHandleView, closedInsideDrawable);
		}
		closedInsideDrawable = drawable;
	}
	
	protected void startPanel() {
	}
}
