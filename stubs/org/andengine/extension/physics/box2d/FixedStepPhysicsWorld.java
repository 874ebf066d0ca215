// Stand-in for AndEngine's Box2D extension: a physics world stepped in fixed time steps.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
    private final float mTimeStep;
    // Elapsed time not yet stepped.
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep,
            final int pVelocityIterations, final int pPositionIterations) {
        super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
        mTimeStep = 1.0f / pStepsPerSecond;
    }

    // As many whole steps as the accumulated time holds; the remainder waits for the next update.
    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mSecondsElapsedAccumulator += pSecondsElapsed;
        while (mSecondsElapsedAccumulator >= mTimeStep) {
            mWorld.step(mTimeStep, mVelocityIterations, mPositionIterations);
            mSecondsElapsedAccumulator -= mTimeStep;
        }
        updatePhysicsConnectors(pSecondsElapsed);
    }

    @Override
    public void reset() {
        super.reset();
        mSecondsElapsedAccumulator = 0;
    }
}
