// Stand-in for AndEngine: a touch in scene (or camera) coordinates, with the MotionEvent it came from.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
    public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;

    private final float mX;
    private final float mY;
    private final int mAction;
    private final int mPointerID;
    private final MotionEvent mMotionEvent;

    public TouchEvent(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
        mX = pX;
        mY = pY;
        mAction = pAction;
        mPointerID = pPointerID;
        mMotionEvent = pMotionEvent;
    }

    public float getX() { return mX; }

    public float getY() { return mY; }

    public int getAction() { return mAction; }

    public int getPointerID() { return mPointerID; }

    public MotionEvent getMotionEvent() { return mMotionEvent; }

    public boolean isActionDown() { return mAction == ACTION_DOWN; }

    public boolean isActionUp() { return mAction == ACTION_UP; }

    public boolean isActionMove() { return mAction == ACTION_MOVE; }

    public boolean isActionCancel() { return mAction == ACTION_CANCEL; }

    public boolean isActionOutside() { return mAction == ACTION_OUTSIDE; }
}
