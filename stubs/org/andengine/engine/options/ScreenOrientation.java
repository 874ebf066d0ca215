// Stand-in for AndEngine: the screen orientations an engine can ask for.
package org.andengine.engine.options;

public enum ScreenOrientation {
    /**
     * AndEngine also has landscape and sensor orientations.
     */
    PORTRAIT_FIXED
}
