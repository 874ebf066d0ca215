// Stand-in for AndEngine: a tiled sprite that steps through frames as time passes.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    public static final int LOOP_CONTINUOUSLY = -1;

    private long[] mFrameDurations;
    private int[] mFrames;
    private int mRemainingLoops;
    private int mFrame;
    private float mFrameMillisElapsed;
    private boolean mAnimationRunning;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void animate(long pFrameDurationEach) {
        animate(pFrameDurationEach, LOOP_CONTINUOUSLY);
    }

    /** Every tile in order; a loop count of 0 plays once and stays on the last frame. */
    public void animate(long pFrameDurationEach, int pLoopCount) {
        long[] durations = new long[getTileCount()];
        Arrays.fill(durations, pFrameDurationEach);
        int[] frames = new int[durations.length];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = i;
        }
        animate(durations, frames, pLoopCount);
    }

    public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount) {
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mRemainingLoops = pLoopCount;
        mFrame = 0;
        mFrameMillisElapsed = 0;
        mAnimationRunning = true;
        setCurrentTileIndex(pFrames[0]);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        mFrameMillisElapsed += pSecondsElapsed * 1000;
        while (mAnimationRunning && mFrameMillisElapsed >= mFrameDurations[mFrame]) {
            mFrameMillisElapsed -= mFrameDurations[mFrame];
            if (mFrame == mFrames.length - 1) {
                if (mRemainingLoops == 0) {
                    mAnimationRunning = false;
                    break;
                }
                if (mRemainingLoops > 0) {
                    mRemainingLoops--;
                }
                mFrame = 0;
            } else {
                mFrame++;
            }
            setCurrentTileIndex(mFrames[mFrame]);
        }
    }
}
