// Stand-in for AndEngine: a modifier that runs for a fixed duration and then calls onModifierFinished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
    private final float mDuration;
    private float mSecondsElapsed;
    private boolean mStarted;
    private boolean mFinished;

    protected EntityModifier(float pDuration) {
        mDuration = pDuration;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onManagedInitialize(pItem);
        }
        float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        onSetValue(pItem, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    protected void onManagedInitialize(IEntity pItem) {
    }

    /** Sets the value for the share of the duration that has passed, from 0 to 1. */
    protected abstract void onSetValue(IEntity pItem, float pPercentageDone);

    /**
     * Does nothing by default; AndEngine's version also notifies registered modifier listeners,
     * which this class does not have.
     */
    protected void onModifierFinished(IEntity pItem) {
    }

    protected static float between(float pFrom, float pTo, float pPercentageDone) {
        return pFrom + (pTo - pFrom) * pPercentageDone;
    }
}
