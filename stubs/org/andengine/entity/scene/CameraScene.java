// Stand-in for AndEngine: a scene whose content stays fixed to the camera.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
    public CameraScene() {
    }

    /**
     * The camera is dropped here; AndEngine's CameraScene keeps it to map touches.
     */
    public CameraScene(Camera pCamera) {
    }
}
