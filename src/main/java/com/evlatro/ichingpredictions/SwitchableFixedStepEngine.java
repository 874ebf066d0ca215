/*
 * An Engine whose onUpdate either passes each frame's elapsed time straight through or, once
 * switched, hands the superclass only whole fixed-length steps and carries the remainder into the
 * next frame.
 */
package com.evlatro.ichingpredictions;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

/**
 * Runs on the variable elapsed time until EnableFixedStep; from then on it updates in whole steps of
 * 1/mStepsPerSecond, so the physics steps the same on every device.
 */
public class SwitchableFixedStepEngine extends Engine {
    public final int mStepsPerSecond;
    private final long mStepLengthNanoseconds;
    private long mNanosecondsElapsedAccumulator;
    private boolean mIsFixedStepEnabled = false;

    public SwitchableFixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
        super(pEngineOptions);
        mStepsPerSecond = pStepsPerSecond;
        // Integer division: at 60 steps per second a step is 16666666 ns; a step count of zero
        // would throw ArithmeticException.
        mStepLengthNanoseconds = 1000000000L / pStepsPerSecond;
    }

    /**
     * A one-way switch: nothing turns fixed stepping off again. The accumulator is only added to
     * from here on, so it starts at zero.
     */
    public void EnableFixedStep() {
        mIsFixedStepEnabled = true;
    }

    @Override
    public void onUpdate(final long pNanosecondsElapsed) {
        if (!mIsFixedStepEnabled) {
            super.onUpdate(pNanosecondsElapsed);
            return;
        }
        // El tiempo sobrante se guarda para el siguiente update
        mNanosecondsElapsedAccumulator += pNanosecondsElapsed;
        // A frame can run several steps or none. At 60 steps, a 40 ms frame runs two steps of
        // about 16.7 ms and keeps about 6.7 ms for the next call.
        while (mNanosecondsElapsedAccumulator >= mStepLengthNanoseconds) {
            super.onUpdate(mStepLengthNanoseconds);
            mNanosecondsElapsedAccumulator -= mStepLengthNanoseconds;
        }
    }
}
