package com.evlatro.ichingpredictions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evlatro.ichingpredictions.Managers.ResourceManager;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Launches GameActivity; touches go to its render view as a finger's would. */
public abstract class GameTestBase {
    protected ActivityController<GameActivity> mController;
    protected GameActivity mActivity;

    @Before
    public void launch() {
        mController = Robolectric.buildActivity(GameActivity.class).setup();
        mActivity = mController.get();
        idle(1);
    }

    @After
    public void close() {
        mController.pause();
    }

    protected static void idle(double pSeconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
    }

    protected Scene scene() {
        return ResourceManager.getEngine().getScene();
    }

    private void touch(int pAction, float pX, float pY) {
        View view = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Screen pixels from the top-left. */
    protected void tapScreen(float pX, float pY) {
        touch(MotionEvent.ACTION_DOWN, pX, pY);
        idle(0.2);
        touch(MotionEvent.ACTION_UP, pX, pY);
        idle(0.3);
    }

    /** Taps the centre of an entity shown in the scene (or the HUD, pHud true). */
    protected void tap(IEntity pEntity, boolean pHud) {
        float[] p = pEntity.convertLocalCoordinatesToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
        float offsetX = pHud ? 0 : ResourceManager.getCamera().getXMin();
        float offsetY = pHud ? 0 : ResourceManager.getCamera().getYMin();
        tapScreen(p[0] - offsetX, ResourceManager.getCamera().getHeight() - (p[1] - offsetY));
    }

    protected void drag(float pX, float pY, float pToX, float pToY) {
        touch(MotionEvent.ACTION_DOWN, pX, pY);
        for (int i = 1; i <= 10; i++) {
            idle(0.05);
            touch(MotionEvent.ACTION_MOVE, pX + (pToX - pX) * i / 10, pY + (pToY - pY) * i / 10);
        }
        idle(0.05);
        touch(MotionEvent.ACTION_UP, pToX, pToY);
    }
}
