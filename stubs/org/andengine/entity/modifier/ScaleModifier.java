// Stand-in for AndEngine: scales an entity from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends EntityModifier {
    private final float mFromScale;
    private final float mToScale;

    public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
        super(pDuration);
        mFromScale = pFromScale;
        mToScale = pToScale;
    }

    @Override
    protected void onSetValue(IEntity pItem, float pPercentageDone) {
        pItem.setScale(between(mFromScale, mToScale, pPercentageDone));
    }
}
