/*
 * A draggable memory-usage bubble, shown as an overlay window made of an icon with a percentage
 * label below it. Its touch handler moves the window with the finger and marks a drag once the
 * finger passes 25 px. On release, it turns the last move delta into a per-step vector and posts
 * MSG_SNAP to BubbleHandler, which pushes the bubble to an edge and saves its position as screen
 * percentages. show and hide only cancel or post messages and attach or detach the window; the
 * handler runs the timed alpha and label changes through the fields shared here.
 */
package com.teltenor.smartcontrol.floating;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltenor.smartcontrol.AppConfig;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.SettingsControlStyleActivity;
import com.teltenor.util.BitmapUtils;

@SuppressLint("HandlerLeak") public class FloatingBubble extends LinearLayout {

	/**
	 * Message codes handled by BubbleHandler.
	 */
	static final int MSG_SNAP = 200;
	static final int MSG_DIM = 201;
	static final int MSG_SHOW = 202;
	static final int MSG_HIDE_START = 203;
	static final int MSG_FADE_OUT = 204;
	static final int MSG_UPDATE_TEXT = 205;
	static final int OPAQUE_ALPHA= 255;
	/**
	 * 0x88 is 136 out of 255, roughly half opacity, and is the resting alpha after a dim.
	 */
	static final int DIM_ALPHA = 0x88;
	
	/**
	 * Current icon alpha: the handler's dim and fade steps change it, and applyAlpha pushes it to
	 * the drawable.
	 */
	int alpha = OPAQUE_ALPHA;
	
	/**
	 * 48 dp converted to pixels; at density 2 this is 96 px, which becomes the major-axis step of
	 * a fling snap.
	 */
	private int snapDistance;
	private Handler handler;
	
	Context context, appContext;
	/**
	 * While dragging, these hold the last move's pixel delta; on release they are rewritten into
	 * the per-step vector that MSG_SNAP adds.
	 */
	float flingX, flingY;
	/**
	 * Cleared on ACTION_DOWN and set once the drag passes 25 px. The click listeners and MSG_SNAP
	 * read it to tell a drag from a tap.
	 */
	boolean moved;

	ImageView icon;
	int iconWidth, iconHeight;
	TextView percentText;
	private float density;
	
	// screen size
	int screenWidth, screenHeight;
	
	// touch event
	private float rawX, rawY, downLocalX, downLocalY, downRawX, downRawY;
	
	// wm
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	
	public FloatingBubble(Context context) {
        super(context);
        
        this.context = context;
        appContext = context.getApplicationContext();
        
        density = getContext().getResources().getDisplayMetrics().density;
        snapDistance = (int) (48 * density);
		
        // The screen size is read only here; nothing in this class refreshes it, yet the
        // percentage conversions and edge clamps depend on it.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		
		icon = new ImageView(context);
		int style = AppPreferences.getFloatWndStyle(this.context);
		// An out-of-range style is reset to 0 and written back, so later reads of the preference
		// find a valid index.
		if(style >= SettingsControlStyleActivity.floatImageIds.length){
			style = 0;
			AppPreferences.setFloatWndStyle(this.context, style);
		}
		icon.setImageResource(SettingsControlStyleActivity.floatImageIds[style]);
		// The drawable's intrinsic size sets the window width and the edge limits used when
		// snapping.
		iconWidth = icon.getDrawable().getIntrinsicWidth();
		iconHeight = icon.getDrawable().getIntrinsicHeight();
		addView(icon);
		
		percentText = new TextView(context);
		percentText.setText("50%");
		percentText.setTextColor(Color.WHITE);
		percentText.setTextSize(12);
		percentText.setGravity(Gravity.CENTER);
		percentText.setBackgroundColor(Color.parseColor("#30808080"));
		addView(percentText);
		
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isKeyguardLocked = km.inKeyguardRestrictedInputMode();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (isKeyguardLocked || !isScreenOn) {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            layoutParams.flags = 0;
        }
        else {
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_PRIORITY_PHONE);
            if (AppConfig.getInstance().isImeAllowed()) {
                layoutParams.flags = 0;
            } else {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
        }
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.width = iconWidth;
		// The extra 20 dp is room for the label: an icon 100 px tall at density 2 gives a window
		// 140 px tall.
		layoutParams.height = iconHeight + (int) ( 20 * density );
		setShowMemory( AppPreferences.isShowCleanMemory( this.context ) );

		// -1 in either preference means no position has been saved. Otherwise the percentages turn
		// back into pixels, so 90 on a 1080 px screen gives 972.
		if(AppPreferences.getFloatWndPosX(this.context) != -1 && AppPreferences.getFloatWndPosY(this.context) != -1){
			layoutParams.x = (int) ( ((float)AppPreferences.getFloatWndPosX(this.context)/100)*screenWidth );
			layoutParams.y = (int) ( ((float)AppPreferences.getFloatWndPosY(this.context)/100)*screenHeight );
		}else{
			// Despite its name, centerOnScreen puts the bubble against the right edge, centred
			// vertically.
			centerOnScreen();
		}
		
		// The handler is created after all fields are set, because its first MSG_UPDATE_TEXT reads
		// percentText.
		handler = new BubbleHandler(this);
		handler.sendEmptyMessage(MSG_UPDATE_TEXT);
		setOnClickListener( new BubbleClickListener( this ) );
		setOnLongClickListener( new BubbleLongClickListener( this ) );
    }
	
	public void wake(){
		// wake never attaches the window: updateLayout does nothing while it is detached, and the
		// alpha is still changed.
		try {
			int style = AppPreferences.getFloatWndStyle(this.context);
			if(style >= SettingsControlStyleActivity.floatImageIds.length){
				style = 0;
			}
			icon.setImageResource(SettingsControlStyleActivity.floatImageIds[style]);
			setDrawableAlpha(OPAQUE_ALPHA);
			updateLayout();
			// After 800 ms, MSG_DIM dims the icon stepwise from OPAQUE_ALPHA down to DIM_ALPHA.
			handler.sendEmptyMessageDelayed(MSG_DIM, 800);
		} catch (Exception e) {
		}
	}

	final void applyAlpha(){
		// mutate() gives this icon its own drawable state, so the alpha change does not reach
		// other users of the same image resource.
		icon.getDrawable().mutate().setAlpha(alpha);
	}
	
	final void setDrawableAlpha(int a){
		alpha = a;
		// set icon
		applyAlpha();
	}
	
	private void centerOnScreen(){
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// Uses the display's current metrics rather than the size cached in the constructor; on a
		// 1080 px wide screen with a 100 px icon, x becomes 980.
		layoutParams.x = metrics.widthPixels - iconWidth;
		layoutParams.y = (metrics.heightPixels - iconHeight)/2;
	}
	
	public void show(boolean reAlign){
		// Cancelling pending hide, fade and show messages makes a show that arrives mid-fade stop
		// the fade instead of racing it.
		handler.removeMessages(MSG_HIDE_START);
		handler.removeMessages(MSG_FADE_OUT);
		handler.removeMessages(MSG_SHOW);
		
		// saved position from preferences
		int posX = (int) ( ((float)AppPreferences.getFloatWndPosX(this.context)/100)*screenWidth );
		int posY = (int) ( ((float)AppPreferences.getFloatWndPosY(this.context)/100)*screenHeight );
		// With no saved position, both preferences are -1 and the result is negative (-1/100 ×
		// 1080 gives -10), so the current position is kept.
		if(posX >= 0 && posY >= 0){
			layoutParams.x = posX;
			layoutParams.y = posY;
		}
		
		if(reAlign){
			int style = AppPreferences.getFloatWndStyle(this.context);
			if(style >= SettingsControlStyleActivity.floatImageIds.length){
				style = 0;
			}
			icon.setImageResource(SettingsControlStyleActivity.floatImageIds[style]);
			setDrawableAlpha(DIM_ALPHA);
			// updateLayout returns false when the window is detached, and in that case it is
			// attached here.
			if(!updateLayout()){
				windowManager.addView(this, layoutParams);
			}
			
			handler.removeMessages(MSG_UPDATE_TEXT);
			handler.sendEmptyMessage(MSG_UPDATE_TEXT);
		}else{
			// This only raises the field; MSG_SHOW applies it, attaching the bubble
			// first if it is detached.
			if(alpha < DIM_ALPHA)
				alpha = DIM_ALPHA;
			// MSG_SHOW refreshes the icon and restarts label polling; if the bubble is detached,
			// it also attaches it opaque and dims it.
			handler.sendEmptyMessage(MSG_SHOW);
		}
	}
	
	public void hide(boolean immediate){
		handler.removeMessages(MSG_HIDE_START);
		handler.removeMessages(MSG_FADE_OUT);
		handler.removeMessages(MSG_SHOW);
		// An immediate hide detaches the window now and stops polling; otherwise MSG_HIDE_START
		// starts the stepwise fade, which detaches at alpha 0.
		if(immediate){
			if(getParent() != null)
				windowManager.removeView(this);
			handler.removeMessages(MSG_UPDATE_TEXT);
		}else{
			handler.sendEmptyMessage(MSG_HIDE_START);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			if(moved){
				float absVx = Math.abs(flingX);
				float absVy = Math.abs(flingY);
				// The threshold is 8 px of movement in the last move event; anything slower counts
				// as a drop with no fling, so the bubble snaps to the nearest edge.
				if(absVx < 8 && absVy < 8){
					// didnt fling still need to snap to edge
					int leftDis = layoutParams.x;
					int rightDis = screenWidth - layoutParams.x - iconWidth;
					int upDis = layoutParams.y;
					int downDis = screenHeight - layoutParams.y - iconHeight;
					// Ties between top and bottom fall through to the left/right test, and equal
					// left and right distances choose the right edge.
					if( upDis < downDis && upDis < leftDis && upDis < rightDis){
						// closest to top
						flingX = 0;
						// Integer arithmetic: with snapDistance 96, the step is 96×2/3 = 64 px.
						flingY = -snapDistance*2/3;
					}else if(downDis < upDis && downDis < leftDis && downDis < rightDis){
						// closest to bottom
						flingX = 0;
						flingY = +snapDistance*2/3;
					}else if(leftDis < rightDis){
						// closest to left
						flingX = -snapDistance*2/3;
						flingY = 0;
					}else{
						// closest to right
						flingX = +snapDistance*2/3;
						flingY = 0;
					}
				}
				else if(absVx > absVy){
					if(flingX > 0){
						// just fling right
						float temp = (flingY*snapDistance)/absVx;
						flingX = snapDistance;
						flingY = temp;
					}else{
						// just fling left
						float temp = (flingY*snapDistance)/absVx;
						flingX = 0-snapDistance;
						flingY = temp;
					}
				}else{
					// The same scaling applies when vertical movement dominates: (10, -20) becomes
					// (48, -96).
					if(flingY > 0){
						float temp = (flingX*snapDistance)/absVy;
						flingX = temp;
						flingY = snapDistance;
					}else{
						float temp = (flingX*snapDistance)/absVy;
						flingX = temp;
						flingY = 0 - snapDistance;
					}
				}
				
				// MSG_SNAP is posted only after a drag; a tap is left to the click or long-click
				// listener.
				handler.sendEmptyMessage(MSG_SNAP);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			downLocalX = event.getX();
			downLocalY = event.getY();
			downRawX = rawX = event.getRawX();
			downRawY = rawY = event.getRawY();
			moved = false;
			flingX =flingY = 0;
			// Touching the bubble makes it fully opaque at once; a later dim brings it back down.
			setDrawableAlpha(OPAQUE_ALPHA);
			updateLayout();
			break;
		case MotionEvent.ACTION_MOVE:
			rawX = event.getRawX();
			rawY = event.getRawY();
			
			// Subtracting the touch offset inside the view keeps the same point of the bubble
			// under the finger.
			int newX = (int) (rawX - downLocalX);
			int newY = (int) (rawY - downLocalY);
			
			// Each move overwrites the delta, so only the last move before release decides the
			// fling.
			flingX = newX - layoutParams.x;
			flingY = newY - layoutParams.y;
			
			layoutParams.x = newX;
			// y is kept at or below the status bar's height, matching the top limit MSG_SNAP uses.
			layoutParams.y = newY<BitmapUtils.statusBarHeight?BitmapUtils.statusBarHeight:newY;
			updateLayout();
			if(!moved){
				float dx = rawX - downRawX;
				float dy = rawY - downRawY;
				// treat it as a drag once the finger has moved far enough
				if(Math.abs(dx) > 25 || Math.abs(dy) > 25){
					moved = true;
				}
			}
			
			break;
		default:
			break;
		}
		// Calling super keeps the View's click and long-click detection running, and those call
		// the listeners set in the constructor.
		return super.onTouchEvent(event);
	}
	
	/**
	 * Returns true only when the window is attached and the update did not throw. The handler's
	 * animations use this as their signal to keep stepping.
	 */
	final boolean updateLayout(){
		try {
			if(getParent() != null){
				windowManager.updateViewLayout(this, layoutParams);
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Shows or hides the label and resizes the window to match: the icon height plus 20 dp when
	 * shown, the icon height alone when hidden.
	 */
	public void setShowMemory(boolean show) {
		if ( percentText != null ) {
			if ( show ) {
				percentText.setVisibility( View.VISIBLE );
				
				layoutParams.height = iconHeight + (int) ( 20 * density );
			}
			else  {
				percentText.setVisibility( View.GONE );
				layoutParams.height = iconHeight;
			}
			updateLayout();
		}
	}
}
