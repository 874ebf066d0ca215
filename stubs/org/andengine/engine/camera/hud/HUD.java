// Stand-in for AndEngine: the heads-up display of a camera; it gets touches in camera coordinates
// before the scene does.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
}
