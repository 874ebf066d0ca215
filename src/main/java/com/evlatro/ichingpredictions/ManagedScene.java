package com.evlatro.ichingpredictions;

import org.andengine.entity.scene.Scene;

/**
 * A scene that SceneManager loads, shows, hides and unloads. A minimum above 0 makes SceneManager
 * show the scene's loading screen while it loads, for at least that many seconds.
 */
public abstract class ManagedScene extends Scene {
    public final boolean hasLoadingScreen;
    public final float minLoadingScreenTime;
    public boolean isLoaded = false;

    public ManagedScene() {
        this(0f);
    }

    public ManagedScene(final float pLoadingScreenMinimumSecondsShown) {
        minLoadingScreenTime = pLoadingScreenMinimumSecondsShown;
        hasLoadingScreen = pLoadingScreenMinimumSecondsShown > 0f;
    }

    public void onLoadManagedScene() {
        if (!isLoaded) {
            onLoadScene();
            isLoaded = true;
        }
    }

    public void onUnloadManagedScene() {
        if (isLoaded) {
            isLoaded = false;
            onUnloadScene();
        }
    }

    public abstract Scene onLoadingScreenLoadAndShown();

    public abstract void onLoadingScreenUnloadAndHidden();

    public abstract void onLoadScene();

    public abstract void onShowScene();

    public abstract void onHideScene();

    public abstract void onUnloadScene();
}
