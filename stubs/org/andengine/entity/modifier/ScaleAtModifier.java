// Stand-in for AndEngine: scales an entity around a given scale centre (relative to its size).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleAtModifier extends ScaleModifier {
    private final float mScaleCenterX;
    private final float mScaleCenterY;

    public ScaleAtModifier(float pDuration, float pFromScale, float pToScale, float pScaleCenterX, float pScaleCenterY) {
        super(pDuration, pFromScale, pToScale);
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    @Override
    protected void onManagedInitialize(IEntity pItem) {
        pItem.setScaleCenter(mScaleCenterX, mScaleCenterY);
    }
}
