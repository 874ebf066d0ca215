package com.evlatro.ichingpredictions.GameLevels;

import com.evlatro.ichingpredictions.ManagedScene;
import com.evlatro.ichingpredictions.Managers.ResourceManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

import java.util.ArrayList;

/**
 * Base of the levels. Shown through a loading screen whose text each loading step adds a line to;
 * loading builds the level (onLoadLevel) and then runs its loading steps in order.
 */
public abstract class ManagedGameScene extends ManagedScene {

    private static final float mLOADING_SCREEN_MINIMUM_SECONDS = 1f;
    private static final String mLOADING_TEXT = "Loading...";

    public Text mLoadingText;
    private final ArrayList<LoadingRunnable> mLoadingSteps = new ArrayList<LoadingRunnable>();

    public ManagedGameScene() {
        super(mLOADING_SCREEN_MINIMUM_SECONDS);
    }

    public void addLoadingStep(final LoadingRunnable pLoadingStep) {
        mLoadingSteps.add(pLoadingStep);
    }

    @Override
    public Scene onLoadingScreenLoadAndShown() {
        final Scene loadingScene = new Scene();
        mLoadingText = newLoadingText(mLOADING_TEXT.length());
        loadingScene.attachChild(mLoadingText);
        return loadingScene;
    }

    @Override
    public void onLoadingScreenUnloadAndHidden() {
        mLoadingText.detachSelf();
    }

    @Override
    public void onLoadScene() {
        ResourceManager.loadGameResources();
        onLoadLevel();
        // A Text holds no more characters than it is built for: now that the steps are known, the
        // loading text is built again with room for each step's line
        int charactersMaximum = mLOADING_TEXT.length();
        for (final LoadingRunnable loadingStep : mLoadingSteps) {
            final String stepText = loadingStep.getLoadingText();
            charactersMaximum += stepText == null ? 0 : stepText.length();
        }
        final IEntity loadingScene = mLoadingText.getParent();
        mLoadingText.detachSelf();
        mLoadingText = newLoadingText(charactersMaximum);
        loadingScene.attachChild(mLoadingText);
        for (final LoadingRunnable loadingStep : mLoadingSteps) {
            loadingStep.run();
        }
    }

    @Override
    public void onShowScene() {
    }

    @Override
    public void onHideScene() {
        disposeLevel();
    }

    private Text newLoadingText(final int pCharactersMaximum) {
        return new Text(ResourceManager.getInstance().cameraWidth / 2f, ResourceManager.getInstance().cameraHeight / 2f,
                ResourceManager.fontDefault48, mLOADING_TEXT, pCharactersMaximum, ResourceManager.getActivity().getVertexBufferObjectManager());
    }

    public abstract void onLoadLevel();

    public abstract void disposeLevel();
}
