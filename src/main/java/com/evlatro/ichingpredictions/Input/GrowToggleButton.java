package com.evlatro.ichingpredictions.Input;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * GrowButton on a two-tile region: on each update its tile follows checkState(), tile 0 for true
 * and tile 1 for false.
 */
public abstract class GrowToggleButton extends GrowButton {

	private int mCurrentTileIndex;

	public GrowToggleButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, boolean pInitialState) {
		super(pX, pY, pTiledTextureRegion);
		mCurrentTileIndex = pInitialState ? 0 : 1;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		mCurrentTileIndex = checkState() ? 0 : 1;
	}

	public abstract boolean checkState();
}
