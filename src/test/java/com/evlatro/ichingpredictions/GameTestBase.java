/*
 * Base for the game's Robolectric tests. Before each test it builds and starts GameActivity, reads
 * the camera size from ResourceManager and idles one second; after each test it pauses the
 * activity. Time passes only through idle, which runs the paused main looper, so every helper
 * idles after acting to let the engine react. Scene-point helpers flip y, since scene y grows
 * upwards while screen y grows downwards. Higher-level helpers tap menu buttons at fixed fractions
 * of the camera size.
 */
package com.evlatro.ichingpredictions;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evlatro.ichingpredictions.Managers.ResourceManager;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launches GameActivity; touches reach its render view as a finger's would, and time passes. */
public abstract class GameTestBase {
    protected ActivityController<GameActivity> mController;
    protected GameActivity mActivity;
    /**
     * The camera size in pixels, used both as the scene size and as the screen size in the touch
     * helpers.
     */
    protected float mWidth;
    protected float mHeight;

    @Before
    public void launch() {
        mController = Robolectric.buildActivity(GameActivity.class).setup();
        mActivity = mController.get();
        mWidth = ResourceManager.getInstance().cameraWidth;
        mHeight = ResourceManager.getInstance().cameraHeight;
        // One second lets the first scenes load before a test touches anything.
        idle(1);
    }

    @After
    public void close() {
        mController.pause();
    }

    protected static void idle(double pSeconds) {
        // Fractions of a millisecond are truncated: idle(0.0005) runs nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
    }

    protected static Scene scene() {
        return ResourceManager.getEngine().getScene();
    }

    private void touch(int pAction, float pX, float pY) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and no meta keys are set.
        MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap at scene point (x, y) with the camera at rest: screen pixels from the top-left. */
    protected void tapAt(float pX, float pY) {
        // At a camera height of 800, scene y 600 becomes screen y 200.
        touch(MotionEvent.ACTION_DOWN, pX, mHeight - pY);
        // The pause between down and up lets the engine see a press before the release.
        idle(0.2);
        touch(MotionEvent.ACTION_UP, pX, mHeight - pY);
        idle(0.3);
    }

    /** Taps an entity of the scene, or of the HUD (camera coordinates), in its middle. */
    protected void tap(IEntity pEntity, boolean pOnHud) {
        // The entity's middle in scene coordinates; for a HUD entity these already are camera
        // coordinates.
        float[] p = pEntity.convertLocalCoordinatesToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
        // Scene entities are shifted by the camera's minimum x and y, so a scrolled camera still
        // gets hit in the right place.
        tapAt(p[0] - (pOnHud ? 0 : ResourceManager.getCamera().getXMin()), p[1] - (pOnHud ? 0 : ResourceManager.getCamera().getYMin()));
    }

    /** A drag in ten moves, in screen pixels from the top-left. */
    protected void drag(float pX, float pY, float pToX, float pToY) {
        touch(MotionEvent.ACTION_DOWN, pX, pY);
        // Moves by tenths of the way: from y 100 to 200 the moves go to 110, 120 and so on up to
        // 200, each 50 ms apart.
        for (int i = 1; i <= 10; i++) {
            idle(0.05);
            touch(MotionEvent.ACTION_MOVE, pX + (pToX - pX) * i / 10, pY + (pToY - pY) * i / 10);
        }
        idle(0.05);
        touch(MotionEvent.ACTION_UP, pToX, pToY);
    }

    protected void pressBack() {
        // Only ACTION_DOWN is sent. The idle second lets the resulting scene change run.
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1);
    }

    /** The first sprite child of pParent (searched depth-first) on the given region, or null. */
    protected static Sprite sprite(IEntity pParent, ITextureRegion pRegion) {
        // A pre-order search: each child is tested, then its whole subtree, before the next
        // sibling.
        for (int i = 0; i < pParent.getChildCount(); i++) {
            IEntity child = pParent.getChildByIndex(i);
            if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == pRegion) {
                return (Sprite) child;
            }
            Sprite found = sprite(child, pRegion);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected void tapPlay() {
        // Button places as fractions of the camera size, in scene coordinates measured from the
        // bottom.
        tapAt(mWidth * 0.5f, mHeight * 0.32f);
    }

    protected void tapFind() {
        tapAt(mWidth * 0.5f, mHeight * 0.18f);
        idle(1);
    }

    /** In the open FIND layer: taps the field and answers its dialog (null: Cancel). */
    protected void enterInField(String pValue) {
        // Tapping the field opens an AlertDialog, found as Robolectric's latest; its view is the
        // EditText to fill.
        tapAt(mWidth * 0.5f, mHeight * 0.45f);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (pValue == null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        } else {
            ((EditText) shadowOf(dialog).getView()).setText(pValue);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Three seconds let an accepted value load its reading.
        idle(3);
    }

    /** PLAY, then six throws with a drag each, letting the coins settle. */
    protected void playSixThrows() {
        tapPlay();
        for (int i = 0; i < 6; i++) {
            // Each throw drags from mid-width at 70% of the height toward 30% of the width at 40%,
            // then waits 9.5 seconds.
            drag(mWidth * 0.5f, mHeight * 0.7f, mWidth * 0.3f, mHeight * 0.4f);
            idle(9.5);
        }
    }
}
