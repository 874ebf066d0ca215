/*
 * Abstract menu base over ManagedScene; both constructors only forward to the superclass, one
 * passing a loading screen's minimum seconds.
 */
package com.evlatro.ichingpredictions.Menus;

import com.evlatro.ichingpredictions.ManagedScene;

/**
 * Base of the menu scenes that are built anew each time they are shown.
 */
public abstract class ManagedMenuScene extends ManagedScene {

	public ManagedMenuScene() {
		super();
	}

	public ManagedMenuScene(float pLoadingScreenMinimumSecondsShown) {
		super(pLoadingScreenMinimumSecondsShown);
	}
}
