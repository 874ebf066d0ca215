/*
 * Builds a coin that is drawn by an animated sprite and moved by a dynamic Box2D circle body in
 * the level selector scene's physics world. A physics connector links the two so that the sprite
 * follows the body. The constructor attaches the sprite to the scene and passes body, sprite and
 * scene to the inherited set call. When a contact ends, the speed at which the bodies part decides
 * whether a tick sound and a flip animation play. The shared fixture has density 0.7, elasticity
 * 0.4 and friction 0.7, and its mask 5 lets it collide with category bits 1 and 4.
 */
package com.evlatro.ichingpredictions.GameLevels.Elements;

import android.util.Log;

import com.evlatro.ichingpredictions.Managers.ResourceManager;
import com.evlatro.ichingpredictions.Managers.SFXManager;
import com.evlatro.ichingpredictions.Menus.LevelSelectorScene;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Moneda extends PhysObject<AnimatedSprite> {
	// ===========================================================
	// Constants
	// ===========================================================
	private final static FixtureDef mMONEDA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.7f, 0.4f, 0.7f, false,
			(short) 1, (short) 5, (short) 0x0000);
	// ===========================================================
	// Fields
	// ===========================================================
	public final LevelSelectorScene mLevelSelectorScene;

	public final AnimatedSprite monedaSprite;
	public final Body monedaBody;
	public PhysicsConnector bodyConnector;

	/**
	 * Holds the last separation speed, overwritten on every contact end.
	 */
	float relativeSpeed;
    /**
     * Sets how many milliseconds each flip frame shows; 15 frames at 33 take about 495 ms.
     */
    int flipFrameDuration=33;


	// ===========================================================
	// Constructors
	// ===========================================================

	public Moneda(final float pX, final float pY, final LevelSelectorScene pLevelSelectorScene) {

		mLevelSelectorScene = pLevelSelectorScene;

		monedaSprite = new AnimatedSprite(pX, pY, ResourceManager.monedasTR,
				ResourceManager.getActivity().getVertexBufferObjectManager());

		// Scales the sprite by the camera's horizontal scale factor.
		monedaSprite.setScale(1f * ResourceManager.getInstance().cameraScaleFactorX);

		// Takes the circle's position and size from the sprite, so the scaling above has to come
		// first.
		monedaBody = PhysicsFactory.createCircleBody(mLevelSelectorScene.mPhysicsWorld, monedaSprite, BodyDef.BodyType.DynamicBody, mMONEDA_FIXTURE_DEF);

		final PhysicsConnector bodyConnector = new PhysicsConnector(monedaSprite, monedaBody);
		// Registering the connector lets each world update copy the body's position and rotation
		// onto the sprite.
		mLevelSelectorScene.mPhysicsWorld.registerPhysicsConnector(bodyConnector);

		set(monedaBody, monedaSprite, mPhysicsConnector, mLevelSelectorScene);
		mLevelSelectorScene.attachChild(monedaSprite);
		monedaSprite.animate(10, 0);

	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onBeginContact(final Contact pContact) {

	}

	/**
	 * Flips the coin only when the two bodies part fast enough, so light touches stay silent.
	 */
	@Override
	public void onEndContact(final Contact pContact) {

		Vector2 va, vb;
		// Sampling at the world center gives the body's plain linear velocity.
		va = pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(pContact.getFixtureA().getBody().getWorldCenter());
		vb = pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(pContact.getFixtureB().getBody().getWorldCenter());

		// relative speed of the two bodies at separation
		va.sub(vb);
		// va (3,0) and vb (-1,0) give 4, which does not pass the threshold below.
		relativeSpeed = va.len();

		Log.d("iForce", String.valueOf(relativeSpeed));

		// The test is strictly greater, so 4.5 triggers a flip.
		if (relativeSpeed > 4f) {
			SFXManager.playTic(0, 1.1f, 1f);


            // From frame 0 the coin runs frames 8 to 14, then 7 down to 1, and ends on 15. From
            // any other frame it runs the reverse path and ends on 0, so a coin resting on 15
            // returns to 0.
            if (monedaSprite.getCurrentTileIndex()==0) {
                monedaSprite.animate(new long[]{flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration},new int[]{8,9,10,11,12,13,14,7,6,5,4,3,2,1,15},0);
            }else {
                monedaSprite.animate(new long[]{flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration,flipFrameDuration},new int[]{1,2,3,4,5,6,7,14,13,12,11,10,9,8,0},0);

            }
		}
	}

	@Override
	public void onPreSolve(final Contact pContact, final Manifold pOldManifold) {
	}

	@Override
	public void onPostSolve(final float pImpulse) {
	}

}
