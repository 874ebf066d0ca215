// Stand-in for AndEngine's Box2D extension: a Box2D world stepped as an update handler.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class PhysicsWorld implements IUpdateHandler {
    // Loads the Box2D natives once, before any World exists.
    static {
        Box2D.init();
    }

    protected final World mWorld;
    protected final int mVelocityIterations;
    protected final int mPositionIterations;
    protected final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

    public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations,
            final int pPositionIterations) {
        mWorld = new World(pGravity, pAllowSleep);
        mVelocityIterations = pVelocityIterations;
        mPositionIterations = pPositionIterations;
    }

    // One step of the elapsed time, then the entities follow their bodies.
    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
        updatePhysicsConnectors(pSecondsElapsed);
    }

    @Override
    public void reset() {
        for (final PhysicsConnector connector : mPhysicsConnectors) {
            connector.reset();
        }
    }

    protected void updatePhysicsConnectors(final float pSecondsElapsed) {
        for (int i = 0; i < mPhysicsConnectors.size(); i++) {
            mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
        }
    }

    public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectors.add(pPhysicsConnector);
    }

    public Body createBody(final BodyDef pBodyDef) {
        return mWorld.createBody(pBodyDef);
    }

    public Joint createJoint(final JointDef pJointDef) {
        return mWorld.createJoint(pJointDef);
    }

    // Drops the body's connectors first: one left on a destroyed body would crash natively.
    public void destroyBody(final Body pBody) {
        // AndEngine's destroyBody only destroys the body and leaves its connectors registered;
        // this stub drops them too.
        for (final Iterator<PhysicsConnector> it = mPhysicsConnectors.iterator(); it.hasNext();) {
            if (it.next().getBody() == pBody) {
                it.remove();
            }
        }
        mWorld.destroyBody(pBody);
    }

    public void destroyJoint(final Joint pJoint) {
        mWorld.destroyJoint(pJoint);
    }

    // Iterates over a copy, so joints can be destroyed during the iteration.
    public Iterator<Joint> getJoints() {
        final Array<Joint> joints = new Array<Joint>();
        mWorld.getJoints(joints);
        return Arrays.asList(joints.toArray(Joint.class)).iterator();
    }

    // Frees the native world with its bodies and joints.
    public void dispose() {
        mWorld.dispose();
    }

    public void setContactListener(final ContactListener pContactListener) {
        mWorld.setContactListener(pContactListener);
    }
}
