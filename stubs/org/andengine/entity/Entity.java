// Stand-in for AndEngine: a scene graph node; it keeps its state and updates, and draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mRotation;
    private float mAnchorCenterX = 0.5f;
    private float mAnchorCenterY = 0.5f;
    private float mScaleCenterX = 0.5f;
    private float mScaleCenterY = 0.5f;
    private float mRotationCenterX = 0.5f;
    private float mRotationCenterY = 0.5f;
    private final Color mColor = new Color(1, 1, 1, 1);
    private boolean mVisible = true;
    private int mZIndex;
    private IEntity mParent;
    private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() { return mX; }

    public float getY() { return mY; }

    public void setY(float pY) { mY = pY; }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getWidth() { return mWidth; }

    public float getHeight() { return mHeight; }

    public float getScaleX() { return mScaleX; }

    public float getScaleY() { return mScaleY; }

    public void setScale(float pScale) { setScale(pScale, pScale); }

    public void setScale(float pScaleX, float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    public float getRotation() { return mRotation; }

    public void setRotation(float pRotation) { mRotation = pRotation; }

    public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
    }

    public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
        mAnchorCenterX = pAnchorCenterX;
        mAnchorCenterY = pAnchorCenterY;
    }

    public float getAlpha() { return mColor.getAlpha(); }

    public void setAlpha(float pAlpha) { mColor.set(mColor.getRed(), mColor.getGreen(), mColor.getBlue(), pAlpha); }

    public void setColor(float pRed, float pGreen, float pBlue) { setColor(pRed, pGreen, pBlue, getAlpha()); }

    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) { mColor.set(pRed, pGreen, pBlue, pAlpha); }

    public void setColor(Color pColor) { setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha()); }

    public boolean isVisible() { return mVisible; }

    public void setVisible(boolean pVisible) { mVisible = pVisible; }

    public void setZIndex(int pZIndex) { mZIndex = pZIndex; }

    public int getZIndex() { return mZIndex; }

    public IEntity getParent() { return mParent; }

    public boolean hasParent() { return mParent != null; }

    /**
     * No onAttached or onDetached hooks run here, unlike AndEngine, whose attachChild and
     * detachChild call them on the child.
     */
    public void attachChild(IEntity pEntity) {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("The entity already has a parent");
        }
        mChildren.add(pEntity);
        ((Entity) pEntity).mParent = this;
    }

    public boolean detachChild(IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        ((Entity) pEntity).mParent = null;
        return true;
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    public void detachChildren() {
        for (IEntity child : new ArrayList<IEntity>(mChildren)) {
            detachChild(child);
        }
    }

    public int getChildCount() { return mChildren.size(); }

    public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

    /** Stable: children with the same z-index keep their order. */
    public void sortChildren() {
        Collections.sort(mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }

    public void clearEntityModifiers() { mEntityModifiers.clear(); }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }

    public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

    /** Nothing to free: nothing was sent to a GPU. */
    public void dispose() {
    }

    @Override
    public final void onUpdate(float pSecondsElapsed) {
        // Always updates; AndEngine skips this when setIgnoreUpdate(true) was called, which has no
        // counterpart here.
        onManagedUpdate(pSecondsElapsed);
    }

    /** Modifiers, then update handlers, then children; each over a copy, so callbacks may change the lists. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                mEntityModifiers.remove(modifier);
            }
        }
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
        for (IEntity child : new ArrayList<IEntity>(mChildren)) {
            if (child.getParent() == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /**
     * Empty here; AndEngine's reset restores visibility, position, rotation, scale and colour and
     * resets modifiers and children.
     */
    @Override
    public void reset() {
    }

    /** From this entity's own coordinates (origin at its bottom-left corner) to its parent's. */
    private float[] toParent(float pX, float pY) {
        float x = mScaleCenterX * mWidth + (pX - mScaleCenterX * mWidth) * mScaleX;
        float y = mScaleCenterY * mHeight + (pY - mScaleCenterY * mHeight) * mScaleY;
        float[] rotated = rotate(x, y, -mRotation);
        return new float[] { rotated[0] + mX - mAnchorCenterX * mWidth, rotated[1] + mY - mAnchorCenterY * mHeight };
    }

    private float[] fromParent(float pX, float pY) {
        float[] p = rotate(pX - mX + mAnchorCenterX * mWidth, pY - mY + mAnchorCenterY * mHeight, mRotation);
        return new float[] { mScaleCenterX * mWidth + (p[0] - mScaleCenterX * mWidth) / mScaleX,
                mScaleCenterY * mHeight + (p[1] - mScaleCenterY * mHeight) / mScaleY };
    }

    /** Turns a point of this entity counter-clockwise by pDegrees around its rotation centre. */
    private float[] rotate(float pX, float pY, float pDegrees) {
        double angle = Math.toRadians(pDegrees);
        float dx = pX - mRotationCenterX * mWidth;
        float dy = pY - mRotationCenterY * mHeight;
        return new float[] { mRotationCenterX * mWidth + (float) (dx * Math.cos(angle) - dy * Math.sin(angle)),
                mRotationCenterY * mHeight + (float) (dx * Math.sin(angle) + dy * Math.cos(angle)) };
    }

    public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
        float[] point = toParent(pX, pY);
        return mParent == null ? point : mParent.convertLocalCoordinatesToSceneCoordinates(point[0], point[1]);
    }

    public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
        float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return fromParent(point[0], point[1]);
    }
}
