// Stand-in for AndEngine: the render surface fills the whole screen.
package org.andengine.engine.options.resolutionpolicy;

/**
 * Empty here; AndEngine's version measures the render view to fill the screen.
 */
public class FillResolutionPolicy implements IResolutionPolicy {
}
