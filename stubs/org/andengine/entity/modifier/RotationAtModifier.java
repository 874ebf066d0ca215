// Stand-in for AndEngine: rotates an entity (degrees, clockwise) around a given rotation centre.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationAtModifier extends EntityModifier {
    private final float mFromRotation;
    private final float mToRotation;
    private final float mRotationCenterX;
    private final float mRotationCenterY;

    public RotationAtModifier(float pDuration, float pFromRotation, float pToRotation, float pRotationCenterX, float pRotationCenterY) {
        super(pDuration);
        mFromRotation = pFromRotation;
        mToRotation = pToRotation;
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
    }

    @Override
    protected void onManagedInitialize(IEntity pItem) {
        pItem.setRotationCenter(mRotationCenterX, mRotationCenterY);
    }

    @Override
    protected void onSetValue(IEntity pItem, float pPercentageDone) {
        pItem.setRotation(between(mFromRotation, mToRotation, pPercentageDone));
    }
}
