// Stand-in for AndEngine: a scene whose content stays fixed to the camera.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
    protected Camera mCamera;

    public CameraScene() {
        this(null);
    }

    public CameraScene(Camera pCamera) {
        mCamera = pCamera;
    }

    public void setCamera(Camera pCamera) {
        mCamera = pCamera;
    }
}
