// Stand-in for AndEngine: runs its modifiers one after another, handing on the time each leaves over.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrent;

    public SequenceEntityModifier(IEntityModifier... pModifiers) {
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float used = 0;
        while (mCurrent < mModifiers.length && (used < pSecondsElapsed || pSecondsElapsed == 0)) {
            used += mModifiers[mCurrent].onUpdate(pSecondsElapsed - used, pItem);
            if (!mModifiers[mCurrent].isFinished()) {
                break;
            }
            mCurrent++;
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return mCurrent >= mModifiers.length;
    }
}
