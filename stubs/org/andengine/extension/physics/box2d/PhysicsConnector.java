// Stand-in for AndEngine's Box2D extension: keeps an entity on its body.
package org.andengine.extension.physics.box2d;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsConnector implements IUpdateHandler {
    private final IEntity mEntity;
    private final Body mBody;

    public PhysicsConnector(final IEntity pEntity, final Body pBody) {
        mEntity = pEntity;
        mBody = pBody;
    }

    public Body getBody() {
        return mBody;
    }

    // Centre to the body's position in pixels; Box2D's counter-clockwise radians become
    // clockwise degrees.
    @Override
    public void onUpdate(final float pSecondsElapsed) {
        final Vector2 position = mBody.getPosition();
        final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        mEntity.setPosition(position.x * ratio, position.y * ratio);
        mEntity.setRotation((float) -Math.toDegrees(mBody.getAngle()));
    }

    @Override
    public void reset() {
    }
}
