/*
 * Runs one loading step: it appends its text as a new line to the scene's loading text, then calls
 * the subclass's onLoad.
 */
package com.evlatro.ichingpredictions.GameLevels;

public abstract class LoadingRunnable implements Runnable {

    private final String mLoadingText;
    private final ManagedGameScene mGameScene;

    public LoadingRunnable(String pLoadingText, ManagedGameScene pGameScene) {
        mLoadingText = pLoadingText;
        mGameScene = pGameScene;
    }

    public String getLoadingText() {
        return mLoadingText;
    }

    @Override
    public void run() {
        // Skips the append for null or blank text or a missing scene or text entity, but onLoad
        // still runs.
        if (mLoadingText != null && mLoadingText.trim().length() != 0 && mGameScene != null && mGameScene.mLoadingText != null) {
            mGameScene.mLoadingText.setText(mGameScene.mLoadingText.getText() + "\n" + mLoadingText);
        }

        this.onLoad();
    }

    public abstract void onLoad();

}
