// Stand-in for AndEngine's Box2D extension: builds fixture defs and bodies shaped like entities.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public final class PhysicsFactory {
    private static final float RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

    private PhysicsFactory() {
    }

    // Elasticity is Box2D's restitution.
    public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        return fixtureDef;
    }

    public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction,
            final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
        final FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction);
        fixtureDef.isSensor = pSensor;
        fixtureDef.filter.categoryBits = pCategoryBits;
        fixtureDef.filter.maskBits = pMaskBits;
        fixtureDef.filter.groupIndex = pGroupIndex;
        return fixtureDef;
    }

    // A box of the entity's scaled size.
    public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType,
            final FixtureDef pFixtureDef) {
        final PolygonShape shape = new PolygonShape();
        shape.setAsBox(pEntity.getWidth() * pEntity.getScaleX() / RATIO / 2,
                pEntity.getHeight() * pEntity.getScaleY() / RATIO / 2);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
    }

    // A circle as wide as the entity's scaled width.
    public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity,
            final BodyType pBodyType, final FixtureDef pFixtureDef) {
        final CircleShape shape = new CircleShape();
        shape.setRadius(pEntity.getWidth() * pEntity.getScaleX() / 2 / RATIO);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
    }

    // The body sits on the entity's centre with its rotation; the shape is disposed once used.
    private static Body createBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType,
            final FixtureDef pFixtureDef, final Shape pShape) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        // The body is placed from getX and getY, the entity's centre in its parent's coordinates,
        // whereas AndEngine's factory places it on the entity's scene centre; the two agree only
        // while no parent is moved, rotated or scaled.
        bodyDef.position.set(pEntity.getX() / RATIO, pEntity.getY() / RATIO);
        bodyDef.angle = (float) Math.toRadians(-pEntity.getRotation());
        final Body body = pPhysicsWorld.createBody(bodyDef);
        pFixtureDef.shape = pShape;
        body.createFixture(pFixtureDef);
        pFixtureDef.shape = null;
        pShape.dispose();
        return body;
    }
}
