package com.evlatro.ichingpredictions.Managers;

import com.evlatro.ichingpredictions.Layers.ManagedLayer;
import com.evlatro.ichingpredictions.ManagedScene;
import com.evlatro.ichingpredictions.Menus.MainMenu;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;

public class SceneManager {
    private static final SceneManager INSTANCE = new SceneManager();

    public ManagedScene mCurrentScene;
    public ManagedLayer mCurrentLayer;
    private ManagedScene mNextScene;

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hides the current scene (and unloads it, but for the main menu, which is built once), then
     * shows the new one: at once when it has no loading screen, else through its loading screen.
     */
    public void showScene(final ManagedScene pManagedScene) {
        if (mCurrentScene != null) {
            mCurrentScene.onHideScene();
            if (mCurrentScene != MainMenu.getInstance()) {
                mCurrentScene.onUnloadManagedScene();
            }
        }
        mCurrentScene = null;
        mCurrentLayer = null;
        mNextScene = pManagedScene;
        if (!pManagedScene.hasLoadingScreen) {
            pManagedScene.onLoadManagedScene();
            showLoadedScene(pManagedScene);
            return;
        }
        final Scene loadingScreen = pManagedScene.onLoadingScreenLoadAndShown();
        ResourceManager.getEngine().setScene(loadingScreen);
        ResourceManager.getEngine().registerUpdateHandler(new IUpdateHandler() {
            private int mFramesShown = 0;
            private float mSecondsShown = 0f;

            @Override
            public void onUpdate(final float pSecondsElapsed) {
                // Otra escena pedida mientras esta cargaba: esta ya no se muestra
                if (mNextScene != pManagedScene) {
                    ResourceManager.getEngine().unregisterUpdateHandler(this);
                    return;
                }
                mFramesShown++;
                mSecondsShown += pSecondsElapsed;
                // The loading screen gets one frame before the scene loads
                if (mFramesShown == 2) {
                    pManagedScene.onLoadManagedScene();
                }
                if (mFramesShown >= 2 && mSecondsShown >= pManagedScene.minLoadingScreenTime) {
                    ResourceManager.getEngine().unregisterUpdateHandler(this);
                    pManagedScene.onLoadingScreenUnloadAndHidden();
                    showLoadedScene(pManagedScene);
                }
            }

            @Override
            public void reset() {
            }
        });
    }

    private void showLoadedScene(final ManagedScene pManagedScene) {
        mNextScene = null;
        mCurrentScene = pManagedScene;
        ResourceManager.getEngine().setScene(pManagedScene);
        pManagedScene.onShowScene();
    }

    /**
     * Shows the layer over the current scene as its child scene; the flags say what of the scene
     * below it stops: drawing, updates and touches.
     */
    public void showLayer(final ManagedLayer pLayer, final boolean pSuspendCurrentSceneDrawing, final boolean pSuspendCurrentSceneUpdates, final boolean pSuspendCurrentSceneTouchEvents) {
        if (!pLayer.mHasLoaded) {
            pLayer.onLoadLayer();
        }
        mCurrentScene.setChildScene(pLayer, pSuspendCurrentSceneDrawing, pSuspendCurrentSceneUpdates, pSuspendCurrentSceneTouchEvents);
        mCurrentLayer = pLayer;
        pLayer.onShowLayer();
    }

    public void hideLayer() {
        if (mCurrentLayer != null) {
            mCurrentScene.clearChildScene();
            mCurrentLayer = null;
        }
    }
}
