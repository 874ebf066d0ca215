package com.evlatro.ichingpredictions;

import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.evlatro.ichingpredictions.Layers.OptionsLayer;
import com.evlatro.ichingpredictions.Managers.DataManager;
import com.evlatro.ichingpredictions.Managers.ResourceManager;
import com.evlatro.ichingpredictions.Managers.SceneManager;
import com.evlatro.ichingpredictions.Menus.MainMenu;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {
    // Resolución de diseño: los factores de escala se miden contra ella
    private static final float mDESIGN_WIDTH = 480f;
    private static final float mDESIGN_HEIGHT = 800f;
    private static final int mSTEPS_PER_SECOND = 60;
    private static final float mCAMERA_MAX_VELOCITY = 3000f;

    private float mCameraWidth;
    private float mCameraHeight;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // La cámara tiene el tamaño de la pantalla en píxeles
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        mCameraWidth = metrics.widthPixels;
        mCameraHeight = metrics.heightPixels;
        final CustomSmoothCamera camera = new CustomSmoothCamera(0, 0, mCameraWidth, mCameraHeight, mCAMERA_MAX_VELOCITY, mCAMERA_MAX_VELOCITY, 1f);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
        engineOptions.getAudioOptions().setNeedsSound(true).setNeedsMusic(true);
        return engineOptions;
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        return new SwitchableFixedStepEngine(pEngineOptions, mSTEPS_PER_SECOND);
    }

    @Override
    public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) {
        // Before any scene class is touched: their static fields read these values
        ResourceManager.setup(this, (SwitchableFixedStepEngine) mEngine, this, mCameraWidth, mCameraHeight,
                mCameraWidth / mDESIGN_WIDTH, mCameraHeight / mDESIGN_HEIGHT);
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) {
        SceneManager.getInstance().showScene(MainMenu.getInstance());
        pOnCreateSceneCallback.onCreateSceneFinished(mEngine.getScene());
    }

    @Override
    public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * Back closes an open OptionsLayer as its back arrow does; from the coins or a reading it
     * returns to the main menu; on the main menu it leaves the game.
     */
    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        if (pKeyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(pKeyCode, pEvent);
        }
        final ManagedScene currentScene = SceneManager.getInstance().mCurrentScene;
        if (OptionsLayer.getInstance().mIsOpened) {
            DataManager.numeroHexa = null;
            OptionsLayer.getInstance().onHideLayer();
        } else if (currentScene == MainMenu.getInstance()) {
            finish();
        } else if (currentScene != null) {
            SceneManager.getInstance().showScene(MainMenu.getInstance());
        }
        return true;
    }
}
