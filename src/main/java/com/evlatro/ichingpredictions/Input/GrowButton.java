/*
 * Sprite button that grows while pressed and shrinks back when released or dragged off.
 * onAreaTouched only sets flags from touch events. onManagedUpdate reads those flags each frame,
 * starts the scale animations and sets the alpha from mIsEnabled. A press counts as a click only
 * if it started on the button and is released while still over it. onClick runs only after the
 * shrink animation finishes.
 */
package com.evlatro.ichingpredictions.Input;

import com.evlatro.ichingpredictions.Managers.ResourceManager;
import com.evlatro.ichingpredictions.Managers.SFXManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class GrowButton extends Sprite {

	private static final float mDISABLED_ALPHA = 0.5f;
	private static final float mENABLED_ALPHA = 1.0f;
	private static final float mNORMAL_SCALE_DEFAULT = 1.0f;
	private static final float mGROWN_SCALE_DEFAULT = 1.5f;
	private static final float mGROW_DURATION_SECONDS = 0.05f;
	
	/**
	 * Read every frame to set the alpha; a disabled button cannot become pressed, but one already
	 * pressed is not released.
	 */
	public boolean mIsEnabled = true;	
	
	private float mNormalScale = mNORMAL_SCALE_DEFAULT;
	private float mGrownScale = mGROWN_SCALE_DEFAULT;
	
	private boolean mIsTouched = false;
	private boolean mIsLarge = false;	
	private boolean mIsGrowing = false;
	private boolean mIsClicked = false;
	private boolean mTouchStartedOnThis = false;
	
	public GrowButton(float pX, float pY, ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion, ResourceManager.getActivity().getVertexBufferObjectManager());
	}
	
	public void setScales(float pMinScale, float pMaxScale) {
		mNormalScale = pMinScale;
		mGrownScale = pMaxScale;
		// The normal scale is applied at once, so the button does not start at the default size.
		setScale(mNormalScale);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		// If the press ends while the grow is still running, nothing happens yet; the shrink
		// starts on the first frame after the grow sets mIsLarge.
		if(!mIsLarge && mIsTouched && !mIsGrowing)
		{
			// One grow at a time: no other is registered until this one finishes.
			mIsGrowing = true;
			registerEntityModifier(new ScaleModifier(mGROW_DURATION_SECONDS, mNormalScale, mGrownScale){
				@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);

						mIsGrowing = false;
						mIsLarge = true;
					}
			});
		}
		else if(mIsLarge && !mIsTouched)
		{
			registerEntityModifier(new ScaleModifier(mGROW_DURATION_SECONDS, mGrownScale, mNormalScale){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					mIsLarge = false;
					
					// A click fires once the button is back at its normal size, and the flag is
					// cleared so it fires only once.
					if(mIsClicked)
					{
						onClick();
						
						mIsClicked = false;
					}
				}
			});
			
			// Cleared at once so the shrink is registered only once and not again on each
			// following frame.
			mIsLarge = false;
		}
		
		if(mIsEnabled)
		{
			if(getAlpha() != mENABLED_ALPHA)
			{
				setAlpha(mENABLED_ALPHA);
			}
		}
		else
		{
			if(getAlpha() != mDISABLED_ALPHA)
			{
				setAlpha(mDISABLED_ALPHA);
			}
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		{			
		    // Local coordinates; a touch exactly on an edge counts as inside.
		    if(pTouchAreaLocalX > getWidth() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > getHeight() || pTouchAreaLocalY < 0){
		    	mTouchStartedOnThis = false;
		    }
		    else{
		    	mTouchStartedOnThis = true;			    	
		    }
			
			if(mIsEnabled)
				mIsTouched = true;
		}
		else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
		{            
		    // Dragging off the button cancels the press; dragging back on restores it only if the
		    // press began on this button.
		    if(pTouchAreaLocalX > getWidth() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > getHeight() || pTouchAreaLocalY < 0){  
		    	if(mIsTouched)
		    		mIsTouched = false;
			}
            else{
        		if(mTouchStartedOnThis && !mIsTouched && mIsEnabled)
            	{       
        			mIsTouched = true;
        		}
            }
		}
		else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			if(mIsTouched && mTouchStartedOnThis)
			{
				mIsTouched = false;
				
				mIsClicked = true;		
				mTouchStartedOnThis = false;
				
				SFXManager.playClick(1f, 0.5f);
			}			
		}
		
		// Every touch event is consumed, whatever its position or action.
		return true;
	}

	public abstract void onClick();
}
