package com.evlatro.ichingpredictions.GameLevels.Elements;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;

/**
 * Base of an entity driven by a Box2D body. set marks the body as belonging to this object, and
 * PHYS_OBJECT_CONTACT_LISTENER hands the body's contacts to it.
 */
public abstract class PhysObject<T extends IEntity> {
	/**
	 * Passes every contact event to the PhysObject of each of the two bodies that has one.
	 */
	public static final ContactListener PHYS_OBJECT_CONTACT_LISTENER = new ContactListener() {
		@Override
		public void beginContact(final Contact pContact) {
			for (final PhysObject<?> object : getPhysObjects(pContact)) {
				object.onBeginContact(pContact);
			}
		}

		@Override
		public void endContact(final Contact pContact) {
			for (final PhysObject<?> object : getPhysObjects(pContact)) {
				object.onEndContact(pContact);
			}
		}

		@Override
		public void preSolve(final Contact pContact, final Manifold pOldManifold) {
			for (final PhysObject<?> object : getPhysObjects(pContact)) {
				object.onPreSolve(pContact, pOldManifold);
			}
		}

		@Override
		public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {
			// largest normal impulse over the contact points
			final float[] normalImpulses = pImpulse.getNormalImpulses();
			float maxImpulse = 0f;
			for (int i = 0; i < pImpulse.getCount(); i++) {
				maxImpulse = Math.max(maxImpulse, normalImpulses[i]);
			}
			for (final PhysObject<?> object : getPhysObjects(pContact)) {
				object.onPostSolve(maxImpulse);
			}
		}
	};

	protected Body mBody;
	protected T mEntity;
	protected PhysicsConnector mPhysicsConnector;
	protected Scene mScene;

	public PhysObject() {
	}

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

	// The PhysObjects of bodies A and B; two bodies of the same object report it once.
	private static List<PhysObject<?>> getPhysObjects(final Contact pContact) {
		final List<PhysObject<?>> objects = new ArrayList<PhysObject<?>>(2);
		for (final Body body : new Body[] { pContact.getFixtureA().getBody(), pContact.getFixtureB().getBody() }) {
			if (body.getUserData() instanceof PhysObject && !objects.contains(body.getUserData())) {
				objects.add((PhysObject<?>) body.getUserData());
			}
		}
		return objects;
	}
}
