package com.evlatro.ichingpredictions;

import com.evlatro.ichingpredictions.Managers.ResourceManager;

import org.andengine.engine.camera.SmoothCamera;

public class CustomSmoothCamera extends SmoothCamera {
    // Lo activa la lectura (GameLevel) al cargar su fondo; setupForMenus lo limpia
    public boolean flag = false;

    public CustomSmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
        super(pX, pY, pWidth, pHeight, pMaxVelocityX, pMaxVelocityY, pMaxZoomFactorChange);
    }

    /**
     * Puts the engine's camera back in menu state: centred at half its size, chasing nothing.
     */
    public static void setupForMenus() {
        final CustomSmoothCamera camera = ResourceManager.getCamera();
        camera.setChaseEntity(null);
        camera.setCenterDirect(camera.getWidth() / 2f, camera.getHeight() / 2f);
        camera.flag = false;
    }
}
