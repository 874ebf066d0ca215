// Stand-in for AndEngine: the steps a game goes through when it is created.
package org.andengine.ui;

import org.andengine.entity.scene.Scene;

public interface IGameInterface {
    interface OnCreateResourcesCallback {
        void onCreateResourcesFinished();
    }

    interface OnCreateSceneCallback {
        void onCreateSceneFinished(Scene pScene);
    }

    interface OnPopulateSceneCallback {
        void onPopulateSceneFinished();
    }
}
