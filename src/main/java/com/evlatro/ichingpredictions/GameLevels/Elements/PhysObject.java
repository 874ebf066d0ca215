package com.evlatro.ichingpredictions.GameLevels.Elements;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;

/**
 * Base of an entity driven by a Box2D body. set marks the body as belonging to this object, and
 * PHYS_OBJECT_CONTACT_LISTENER hands the body's contacts to it.
 */
public abstract class PhysObject<T extends IEntity> {
	// ===========================================================
	// Constants
	// ===========================================================

	/**
	 * Passes every contact event to the PhysObject of each of the two bodies that has one.
	 */
	public static final ContactListener PHYS_OBJECT_CONTACT_LISTENER = new ContactListener() {
		@Override
		public void beginContact(final Contact pContact) {
			final PhysObject<?>[] objects = getPhysObjects(pContact);
			for (final PhysObject<?> object : objects) {
				if (object != null) {
					object.onBeginContact(pContact);
				}
			}
		}

		@Override
		public void endContact(final Contact pContact) {
			final PhysObject<?>[] objects = getPhysObjects(pContact);
			for (final PhysObject<?> object : objects) {
				if (object != null) {
					object.onEndContact(pContact);
				}
			}
		}

		@Override
		public void preSolve(final Contact pContact, final Manifold pOldManifold) {
			final PhysObject<?>[] objects = getPhysObjects(pContact);
			for (final PhysObject<?> object : objects) {
				if (object != null) {
					object.onPreSolve(pContact, pOldManifold);
				}
			}
		}

		@Override
		public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {
			final PhysObject<?>[] objects = getPhysObjects(pContact);
			if (objects[0] == null && objects[1] == null) {
				return;
			}
			// largest normal impulse over the contact points
			final float[] normalImpulses = pImpulse.getNormalImpulses();
			final int count = pImpulse.getCount();
			float maxImpulse = 0f;
			for (int i = 0; i < count; i++) {
				maxImpulse = Math.max(maxImpulse, normalImpulses[i]);
			}
			for (final PhysObject<?> object : objects) {
				if (object != null) {
					object.onPostSolve(maxImpulse);
				}
			}
		}
	};

	// ===========================================================
	// Fields
	// ===========================================================
	protected Body mBody;
	protected T mEntity;
	protected PhysicsConnector mPhysicsConnector;
	protected Scene mScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PhysObject() {
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Keeps the parts of this object and marks the body as its own, so the contact listener finds
	 * it.
	 */
	public void set(final Body pBody, final T pEntity, final PhysicsConnector pPhysicsConnector, final Scene pScene) {
		mBody = pBody;
		mEntity = pEntity;
		mPhysicsConnector = pPhysicsConnector;
		mScene = pScene;
		pBody.setUserData(this);
	}

	public abstract void onBeginContact(Contact pContact);

	public abstract void onEndContact(Contact pContact);

	public abstract void onPreSolve(Contact pContact, Manifold pOldManifold);

	public abstract void onPostSolve(float pImpulse);

	// The PhysObjects of bodies A and B, null where a body has none; a body touching another of the
	// same object is reported once.
	private static PhysObject<?>[] getPhysObjects(final Contact pContact) {
		final PhysObject<?> objectA = getPhysObject(pContact.getFixtureA().getBody());
		PhysObject<?> objectB = getPhysObject(pContact.getFixtureB().getBody());
		if (objectB == objectA) {
			objectB = null;
		}
		return new PhysObject<?>[] { objectA, objectB };
	}

	private static PhysObject<?> getPhysObject(final Body pBody) {
		final Object userData = pBody.getUserData();
		return (userData instanceof PhysObject) ? (PhysObject<?>) userData : null;
	}
}
