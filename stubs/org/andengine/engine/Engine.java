// Stand-in for AndEngine: the engine. It ticks about 60 times a second on the main looper between
// start and stop, timing itself with SystemClock, and turns touches on its render view into scene
// touches. It logs each scene it is given; it draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class Engine implements View.OnTouchListener {
    private static final long mTICK_MILLISECONDS = 16;

    private final Camera mCamera;
    private Scene mScene;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    /**
     * Ticks run on the main thread, so updates and touches share one thread, whereas AndEngine
     * updates on its own UpdateThread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private long mLastTickMillis;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            long elapsed = now - mLastTickMillis;
            mLastTickMillis = now;
            mHandler.postDelayed(this, mTICK_MILLISECONDS);
            // Millisecond uptime scaled up, not AndEngine's System.nanoTime.
            onUpdate(elapsed * 1000000L);
        }
    };

    /**
     * Only the camera is taken from the options, and the sound and music managers are always made,
     * whereas AndEngine makes them only when the audio options ask for them.
     */
    public Engine(EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public Camera getCamera() { return mCamera; }

    public Scene getScene() { return mScene; }

    public void setScene(Scene pScene) {
        if (pScene != mScene) {
            Debug.d("Engine scene: " + (pScene == null ? "none" : pScene.getClass().getSimpleName()));
        }
        mScene = pScene;
    }

    public TextureManager getTextureManager() { return mTextureManager; }

    public FontManager getFontManager() { return mFontManager; }

    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

    public SoundManager getSoundManager() { return mSoundManager; }

    public MusicManager getMusicManager() { return mMusicManager; }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

    /** Runs at the start of the next update. */
    public void runOnUpdateThread(Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTickMillis = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, mTICK_MILLISECONDS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /** Queued runnables, update handlers, the camera (and its HUD), then the scene. */
    public void onUpdate(long pNanosecondsElapsed) {
        float secondsElapsed = pNanosecondsElapsed / 1000000000f;
        ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(handler)) {
                handler.onUpdate(secondsElapsed);
            }
        }
        mCamera.onUpdate(secondsElapsed);
        if (mScene != null) {
            mScene.onUpdate(secondsElapsed);
        }
    }

    /**
     * A finger at surface pixel (x, y) from the top-left lands at camera point (x, height - y); the
     * HUD gets that, the scene gets it moved by the camera's offset.
     */
    @Override
    public boolean onTouch(View pView, MotionEvent pMotionEvent) {
        float cameraX = pMotionEvent.getX();
        // Surface pixels are used as camera units without scaling, whereas AndEngine scales by the
        // surface's width and height.
        float cameraY = mCamera.getHeight() - pMotionEvent.getY();
        int action = pMotionEvent.getActionMasked();
        int pointerID = pMotionEvent.getPointerId(pMotionEvent.getActionIndex());
        if (mCamera.hasHUD() && mCamera.getHUD().onSceneTouchEvent(new TouchEvent(cameraX, cameraY, action, pointerID, pMotionEvent))) {
            return true;
        }
        if (mScene != null) {
            mScene.onSceneTouchEvent(new TouchEvent(cameraX + mCamera.getXMin(), cameraY + mCamera.getYMin(), action, pointerID, pMotionEvent));
        }
        return true;
    }
}
