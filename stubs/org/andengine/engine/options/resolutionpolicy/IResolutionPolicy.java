// Stand-in for AndEngine: how the render surface is sized to the screen.
package org.andengine.engine.options.resolutionpolicy;

/**
 * AndEngine declares onMeasure here.
 */
public interface IResolutionPolicy {
}
