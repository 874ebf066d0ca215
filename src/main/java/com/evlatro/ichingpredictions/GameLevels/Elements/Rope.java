package com.evlatro.ichingpredictions.GameLevels.Elements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A chain of box segments hanging from a body, each joined to the one above by a revolute joint.
 * Segments collide only with category 1 (the coins and the walls), never with each other or with
 * the glowing ball (group -1).
 */
public class Rope {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final float mRATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
	// golden rope colour
	private static final float mROPE_RED = 0.85f;
	private static final float mROPE_GREEN = 0.65f;
	private static final float mROPE_BLUE = 0.13f;
	private static final float mSEGMENT_ELASTICITY = 0.1f;
	private static final float mSEGMENT_FRICTION = 0.5f;
	private static final short mSEGMENT_CATEGORY_BITS = 4;
	private static final short mSEGMENT_MASK_BITS = 1;
	private static final short mSEGMENT_GROUP_INDEX = -1;

	// ===========================================================
	// Fields
	// ===========================================================
	public Rectangle[] RopeSegments;
	public Body[] RopeSegmentsBodies;
	public int numRopeSegments;

	private final float mSegmentLength;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Segment 0 hangs with its top on attachBody's position and each next one sits
	 * segmentLength - overlap lower. Density runs linearly from maxDensity at the top to
	 * minDensity at the bottom.
	 */
	public Rope(final Body attachBody, final int numSegments, final float segmentLength, final float segmentWidth,
			final float overlap, final float minDensity, final float maxDensity, final Scene scene,
			final PhysicsWorld physicsWorld, final VertexBufferObjectManager vbom) {
		numRopeSegments = numSegments;
		mSegmentLength = segmentLength;
		RopeSegments = new Rectangle[numSegments];
		RopeSegmentsBodies = new Body[numSegments];

		// attach point in pixels
		final float attachX = attachBody.getPosition().x * mRATIO;
		final float attachY = attachBody.getPosition().y * mRATIO;

		Body bodyAbove = attachBody;
		for (int i = 0; i < numSegments; i++) {
			final float centreY = attachY - segmentLength / 2 - i * (segmentLength - overlap);

			final Rectangle segment = new Rectangle(attachX, centreY, segmentWidth, segmentLength, vbom);
			segment.setColor(mROPE_RED, mROPE_GREEN, mROPE_BLUE);
			scene.attachChild(segment);

			final float density = (numSegments > 1)
					? maxDensity - (maxDensity - minDensity) * i / (numSegments - 1)
					: maxDensity;
			final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(density, mSEGMENT_ELASTICITY,
					mSEGMENT_FRICTION, false, mSEGMENT_CATEGORY_BITS, mSEGMENT_MASK_BITS, mSEGMENT_GROUP_INDEX);
			final Body segmentBody = PhysicsFactory.createBoxBody(physicsWorld, segment, BodyDef.BodyType.DynamicBody,
					fixtureDef);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(segment, segmentBody));

			// joined to the body above at the top of this segment
			final RevoluteJointDef jointDef = new RevoluteJointDef();
			jointDef.initialize(bodyAbove, segmentBody,
					new Vector2(attachX / mRATIO, (centreY + segmentLength / 2) / mRATIO));
			jointDef.collideConnected = false;
			physicsWorld.createJoint(jointDef);

			RopeSegments[i] = segment;
			RopeSegmentsBodies[i] = segmentBody;
			bodyAbove = segmentBody;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Joins the last segment to pBody at the bottom of that segment.
	 */
	public void attachPlayer(final Body pBody, final PhysicsWorld pPhysicsWorld) {
		final Body lastBody = RopeSegmentsBodies[numRopeSegments - 1];
		final RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.initialize(lastBody, pBody, lastBody.getWorldPoint(new Vector2(0, -mSegmentLength / 2 / mRATIO)));
		jointDef.collideConnected = false;
		pPhysicsWorld.createJoint(jointDef);
	}
}
