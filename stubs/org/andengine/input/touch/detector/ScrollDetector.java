// Stand-in for AndEngine: turns a drag into scroll calls, once it has moved past a small distance.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {
    /**
     * Fixed at 10 in this stub; AndEngine's detector can change it with
     * setTriggerScrollMinimumDistance.
     */
    private static final float mTRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10;

    private final IScrollDetectorListener mScrollDetectorListener;
    private boolean mTriggering;
    private int mPointerID;
    private float mLastX;
    private float mLastY;

    public ScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
        mScrollDetectorListener = pScrollDetectorListener;
    }

    public boolean onTouchEvent(TouchEvent pTouchEvent) {
        float x = getX(pTouchEvent);
        float y = getY(pTouchEvent);
        if (pTouchEvent.isActionDown()) {
            mPointerID = pTouchEvent.getPointerID();
            mLastX = x;
            mLastY = y;
            mTriggering = false;
        } else if (pTouchEvent.isActionMove()) {
            // Moves of any pointer count here, unlike AndEngine, which follows only the pointer
            // that went down.
            float distanceX = x - mLastX;
            float distanceY = y - mLastY;
            if (mTriggering || Math.abs(distanceX) > mTRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT || Math.abs(distanceY) > mTRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT) {
                if (mTriggering) {
                    mScrollDetectorListener.onScroll(this, mPointerID, distanceX, distanceY);
                } else {
                    mScrollDetectorListener.onScrollStarted(this, mPointerID, distanceX, distanceY);
                }
                mLastX = x;
                mLastY = y;
                mTriggering = true;
            }
        } else if (pTouchEvent.isActionUp() || pTouchEvent.isActionCancel()) {
            if (mTriggering) {
                mScrollDetectorListener.onScrollFinished(this, mPointerID, x - mLastX, y - mLastY);
            }
            mTriggering = false;
        }
        return true;
    }

    protected float getX(TouchEvent pTouchEvent) {
        return pTouchEvent.getX();
    }

    protected float getY(TouchEvent pTouchEvent) {
        return pTouchEvent.getY();
    }

    public interface IScrollDetectorListener {
        void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

        void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

        void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
    }
}
