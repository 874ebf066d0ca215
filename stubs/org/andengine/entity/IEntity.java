// Stand-in for AndEngine: a node of the scene graph, positioned by its centre (anchor centre, y up).
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

public interface IEntity extends IUpdateHandler {
    float getX();

    float getY();

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    void setScale(float pScaleX, float pScaleY);

    void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

    float getRotation();

    void setRotation(float pRotation);

    void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

    float getAlpha();

    void setAlpha(float pAlpha);

    void setColor(float pRed, float pGreen, float pBlue);

    void setColor(Color pColor);

    boolean isVisible();

    void setVisible(boolean pVisible);

    void setZIndex(int pZIndex);

    int getZIndex();

    IEntity getParent();

    boolean hasParent();

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    void registerEntityModifier(IEntityModifier pEntityModifier);

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

    float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);
}
