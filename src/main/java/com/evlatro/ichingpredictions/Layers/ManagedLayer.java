package com.evlatro.ichingpredictions.Layers;

import org.andengine.entity.scene.Scene;

/**
 * A layer that SceneManager shows over the current scene as its child scene.
 */
public abstract class ManagedLayer extends Scene {

	public boolean mHasLoaded = false;

	public abstract void onLoadLayer();

	public abstract void onUnloadLayer();

	public abstract void onShowLayer();

	public abstract void onHideLayer();
}
