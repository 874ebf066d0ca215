// Stand-in for AndEngine: the game's activity. onCreate builds the engine options, the engine, the
// resources and the first scene in turn; a plain view takes the touches; the engine runs between
// onResume and onPause.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
    protected Engine mEngine;
    protected View mRenderSurfaceView;

    public abstract EngineOptions onCreateEngineOptions();

    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

    public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

    public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = onCreateEngine(onCreateEngineOptions());
        // A plain View, not a GL surface as in AndEngine, so nothing is drawn.
        mRenderSurfaceView = new View(this);
        mRenderSurfaceView.setOnTouchListener(mEngine);
        setContentView(mRenderSurfaceView);
        // The whole chain runs at once inside onCreate and rethrows any exception unchecked;
        // AndEngine starts it only once the render surface exists.
        try {
            onCreateResources(() -> {
                try {
                    onCreateScene(pScene -> {
                        mEngine.setScene(pScene);
                        try {
                            onPopulateScene(pScene, () -> { });
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    public TextureManager getTextureManager() { return mEngine.getTextureManager(); }

    public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
}
