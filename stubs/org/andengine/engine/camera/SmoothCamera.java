// Stand-in for AndEngine: a camera whose setCenter moves there at a limited speed.
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
    private final float mMaxVelocityX;
    private final float mMaxVelocityY;
    private float mTargetCenterX;
    private float mTargetCenterY;

    /**
     * pMaxZoomFactorChange is ignored and there is no zoom, unlike AndEngine's SmoothCamera, which
     * eases zoom changes at that rate.
     */
    public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
        super(pX, pY, pWidth, pHeight);
        mMaxVelocityX = pMaxVelocityX;
        mMaxVelocityY = pMaxVelocityY;
        mTargetCenterX = getCenterX();
        mTargetCenterY = getCenterY();
    }

    @Override
    public void setCenter(float pCenterX, float pCenterY) {
        mTargetCenterX = pCenterX;
        mTargetCenterY = pCenterY;
    }

    public void setCenterDirect(float pCenterX, float pCenterY) {
        super.setCenter(pCenterX, pCenterY);
        mTargetCenterX = pCenterX;
        mTargetCenterY = pCenterY;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        float dX = mTargetCenterX - getCenterX();
        float dY = mTargetCenterY - getCenterY();
        float maxX = mMaxVelocityX * pSecondsElapsed;
        float maxY = mMaxVelocityY * pSecondsElapsed;
        super.setCenter(getCenterX() + Math.max(-maxX, Math.min(maxX, dX)), getCenterY() + Math.max(-maxY, Math.min(maxY, dY)));
    }
}
