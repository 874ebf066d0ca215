/*
 * Pulls a physics body toward a point set by touch, using a Box2D mouse joint anchored on a bare
 * helper body created in the constructor. inicio creates the first joint aimed at a fixed spot on
 * screen. ropeIsActionDown replaces any joint with a new one aimed at the touch, and
 * ropeIsActionMove moves that joint's target. Touch and camera coordinates come in scene pixels
 * and are converted to physics units before use.
 */
package com.evlatro.ichingpredictions.GameLevels.Elements;

import com.evlatro.ichingpredictions.Managers.ResourceManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.touch.TouchEvent;

/**
 * Drags the given body toward a target point with a Box2D mouse joint whose other end is a bare body
 * from a default BodyDef.
 */
public class RopeMove extends Entity{	
	/**
	 * Read once at construction, so a later camera resize does not move the inicio target.
	 */
	final float cameraWidthCenter=(ResourceManager.getCamera().getCameraSceneWidth())/2;
	final float cameraHeight =(ResourceManager.getCamera().getCameraSceneHeight());
	// scene pixels are divided by the pixel-to-meter ratio to get physics-world units
	Vector2 vec = new Vector2(cameraWidthCenter/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,cameraHeight/2 /PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
	
	MouseJointDef mouseJointDef;
	MouseJoint mouseJoint;
	Body mouseJointBody;
	PhysicsWorld mPhysicsWorld;

	public RopeMove(final Body pBody,PhysicsWorld pPhysicsWorld) 
	{
		mPhysicsWorld=pPhysicsWorld;
		this.mouseJointDef = new MouseJointDef();
		// Needed only because a mouse joint takes two bodies; bodyA is this anchor, and the pull
		// acts on bodyB.
		this.mouseJointBody = mPhysicsWorld.createBody(new BodyDef());
		mouseJointDef.bodyA = mouseJointBody;
		mouseJointDef.bodyB = pBody;
		mouseJointDef.dampingRatio = 0;
		// A high frequency with zero damping makes a stiff, springy pull that may overshoot and
		// oscillate around the target.
		mouseJointDef.frequencyHz = 80;
		// Scaled by the body's mass so the pull's acceleration limit is the same for light and
		// heavy bodies.
		mouseJointDef.maxForce = (20000.0f * pBody.getMass());
		mouseJointDef.collideConnected=false;
	}

	public void ropeIsActionDown(Scene scene, final TouchEvent touchEvent) 
	{		
		 vec = Vector2Pool.obtain(touchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,touchEvent.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		// The joint starts at the body's centre, so creating it gives no jerk; setTarget then
		// moves the goal to the touch.
		this.mouseJointDef.target.set(this.mouseJointDef.bodyB.getWorldCenter());	
		// Only one joint pulls the body: the one from inicio or an earlier touch goes first.
		if(this.mouseJoint != null)
			mPhysicsWorld.destroyJoint(this.mouseJoint);
		this.mouseJoint = (MouseJoint) mPhysicsWorld.createJoint(this.mouseJointDef);
		this.mouseJoint.setTarget(vec);
	}
	public void ropeIsActionMove(Scene scene, final TouchEvent touchEvent) 
	{
		 vec = Vector2Pool.obtain(touchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,touchEvent.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		// Needs a joint from inicio or ropeIsActionDown; before either has run, mouseJoint is null
		// here.
		this.mouseJoint.setTarget(vec);
		Vector2Pool.recycle(vec);
	}
	/**
	 * Up, cancel and other actions are ignored, so the body keeps chasing the last target.
	 */
	public void ropeIsActionOther(Scene scene, final TouchEvent touchEvent) 
	{
	}
	
	
	public void inicio( Scene scene)
	{
		// Horizontal centre at three quarters of the camera height; with an 800×480 camera and a
		// ratio of 32 this is (400, 360) px, or (12.5, 11.25) in physics units.
		vec = Vector2Pool.obtain(cameraWidthCenter / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,(cameraHeight*3/4) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		this.mouseJointDef.target.set(this.mouseJointDef.bodyB.getWorldCenter());
		this.mouseJoint = (MouseJoint) mPhysicsWorld.createJoint(this.mouseJointDef);
		this.mouseJoint.setTarget(vec);
		}
	
	
}
