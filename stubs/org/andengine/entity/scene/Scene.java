// Stand-in for AndEngine: the root of what the engine shows; it hit-tests touch areas and can hold a
// child scene (a layer) that takes updates and touches before it.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private final SparseArray<ITouchArea> mTouchAreaBindings = new SparseArray<ITouchArea>();
    private final SparseArray<IOnSceneTouchListener> mOnSceneTouchListenerBindings = new SparseArray<IOnSceneTouchListener>();
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;
    private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
    private IOnSceneTouchListener mOnSceneTouchListener;
    private Scene mChildScene;
    private boolean mChildSceneModalDraw;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;

    public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }

    public void clearTouchAreas() { mTouchAreas.clear(); }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { mTouchAreaBindingOnActionDownEnabled = pEnabled; }

    public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) { mTouchAreaBindingOnActionMoveEnabled = pEnabled; }

    public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) { mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled; }

    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) { mOnSceneTouchListener = pOnSceneTouchListener; }

    public Scene getChildScene() { return mChildScene; }

    public boolean hasChildScene() { return mChildScene != null; }

    public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        mChildScene = pChildScene;
        // This flag is stored but nothing reads it, since this stub draws nothing; in AndEngine a
        // modal-draw child scene keeps the parent from drawing its own content.
        mChildSceneModalDraw = pModalDraw;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() { mChildScene = null; }

    /** A modal child scene holds this scene's own update back. */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalUpdate) {
            super.onManagedUpdate(pSecondsElapsed);
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * Bound areas and listeners first, then the child scene, then the touch areas (first registered
     * first), then the scene touch listener.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        int pointerID = pSceneTouchEvent.getPointerID();
        boolean isActionDown = pSceneTouchEvent.isActionDown();
        boolean isActionMove = pSceneTouchEvent.isActionMove();
        boolean isActionUpOrCancel = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
        if (!isActionDown) {
            IOnSceneTouchListener boundListener = mOnSceneTouchListenerBindings.get(pointerID);
            if (boundListener != null) {
                if (isActionUpOrCancel) {
                    mOnSceneTouchListenerBindings.remove(pointerID);
                }
                if (boundListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
                    return true;
                }
            }
            ITouchArea boundArea = mTouchAreaBindings.get(pointerID);
            if (boundArea != null) {
                if (isActionUpOrCancel) {
                    mTouchAreaBindings.remove(pointerID);
                }
                if (onAreaTouchEvent(pSceneTouchEvent, boundArea)) {
                    return true;
                }
            }
        }
        Scene childScene = mChildScene;
        if (childScene != null) {
            if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
                return true;
            }
            if (mChildSceneModalTouch) {
                return false;
            }
        }
        for (ITouchArea area : new ArrayList<ITouchArea>(mTouchAreas)) {
            if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(pSceneTouchEvent, area)) {
                if ((mTouchAreaBindingOnActionDownEnabled && isActionDown) || (mTouchAreaBindingOnActionMoveEnabled && isActionMove)) {
                    mTouchAreaBindings.put(pointerID, area);
                }
                return true;
            }
        }
        // The listener is bound to the pointer only when it took the event
        if (mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
            if (mOnSceneTouchListenerBindingOnActionDownEnabled && isActionDown) {
                mOnSceneTouchListenerBindings.put(pointerID, mOnSceneTouchListener);
            }
            return true;
        }
        return false;
    }

    private static boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, ITouchArea pArea) {
        float[] local = pArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
