// Stand-in for AndEngine: the camera; a rectangle of the scene, with a HUD and a chase entity.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private HUD mHUD;
    private IEntity mChaseEntity;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mXMin = pX;
        mXMax = pX + pWidth;
        mYMin = pY;
        mYMax = pY + pHeight;
    }

    public float getXMin() { return mXMin; }

    public float getYMin() { return mYMin; }

    public float getWidth() { return mXMax - mXMin; }

    public float getHeight() { return mYMax - mYMin; }

    public float getCameraSceneWidth() { return getWidth(); }

    public float getCameraSceneHeight() { return getHeight(); }

    public float getCenterX() { return (mXMin + mXMax) / 2; }

    public float getCenterY() { return (mYMin + mYMax) / 2; }

    public void setCenter(float pCenterX, float pCenterY) {
        float dX = pCenterX - getCenterX();
        float dY = pCenterY - getCenterY();
        mXMin += dX;
        mXMax += dX;
        mYMin += dY;
        mYMax += dY;
    }

    public HUD getHUD() { return mHUD; }

    public boolean hasHUD() { return mHUD != null; }

    public void setHUD(HUD pHUD) {
        // Only stores the HUD; AndEngine's setHUD also gives a non-null HUD this camera through
        // setCamera.
        mHUD = pHUD;
    }

    public void setChaseEntity(IEntity pChaseEntity) { mChaseEntity = pChaseEntity; }

    /** Updates the HUD, then follows the chase entity. */
    public void onUpdate(float pSecondsElapsed) {
        if (mHUD != null) {
            mHUD.onUpdate(pSecondsElapsed);
        }
        if (mChaseEntity != null) {
            float[] center = mChaseEntity.convertLocalCoordinatesToSceneCoordinates(mChaseEntity.getWidth() / 2, mChaseEntity.getHeight() / 2);
            setCenter(center[0], center[1]);
        }
    }
}
