/*
 * Runs the six-throw coin casting screen: a Box2D world holds three coins hung by ropes from a
 * dynamic energy ball, the player drags and releases, and once the coins settle their sprites'
 * tile indexes become one line of two six-line figures. onLoadScene builds the world, walls,
 * buttons, coins and ball, then calls armarTirada for the first throw. onSceneTouchEvent forwards
 * drags to ropeMove and, on release, cuts the ropes and starts a 9 s timer that clears them, reads
 * the coins, draws the line and either re-arms or, after the sixth throw, fills DataManager and
 * opens GameLevel 5 s later. contadorTiradas, tirada and granYingYang carry the state between
 * these steps.
 */
package com.evlatro.ichingpredictions.Menus;

import android.hardware.SensorManager;
import android.widget.Toast;

import com.evlatro.ichingpredictions.CustomSmoothCamera;
import com.evlatro.ichingpredictions.DataBaseManager;
import com.evlatro.ichingpredictions.GameLevels.Elements.Moneda;
import com.evlatro.ichingpredictions.GameLevels.Elements.PhysObject;
import com.evlatro.ichingpredictions.GameLevels.Elements.Rope;
import com.evlatro.ichingpredictions.GameLevels.Elements.RopeMove;
import com.evlatro.ichingpredictions.GameLevels.GameLevel;
import com.evlatro.ichingpredictions.Input.GrowButton;
import com.evlatro.ichingpredictions.Input.GrowToggleButton;
import com.evlatro.ichingpredictions.Managers.DataManager;
import com.evlatro.ichingpredictions.Managers.FacebookManager;
import com.evlatro.ichingpredictions.Managers.ResourceManager;
import com.evlatro.ichingpredictions.Managers.SFXManager;
import com.evlatro.ichingpredictions.Managers.SceneManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;

import java.util.Arrays;
import java.util.Iterator;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationAtModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.debug.Debug;

/**
 * Scene that is also its own touch listener: onLoadScene passes it to setOnSceneTouchListener, so
 * every touch not taken by a button reaches onSceneTouchEvent.
 */
public class LevelSelectorScene extends ManagedMenuScene implements IOnSceneTouchListener  {

	private Sprite mFondoSelectorSprite;

	// Unique Instance
	private static final LevelSelectorScene INSTANCE = new LevelSelectorScene();

	// Fisica
	private static final int mPHYSICS_WORLD_VELOCITY_ITERATIONS = 8;
	private static final int mPHYSICS_WORLD_POSITION_ITERATIONS = 3;
	/**
	 * Negative, so bodies fall toward y = 0 where the ground box sits; the 8 velocity and 3
	 * position iterations above are passed to the world for every step.
	 */
	private static final float mPHYSICS_WORLD_GRAVITY = -SensorManager.GRAVITY_EARTH;
	/**
	 * Created anew in each onLoadScene and disposed in onUnloadScene; every body, joint and rope
	 * of the scene lives in it.
	 */
	public FixedStepPhysicsWorld mPhysicsWorld;
	
	// Dimensiones Pantalla
	private static final float mCameraHeight = ResourceManager.getCamera().getHeight();
	/**
	 * Camera size and scale factors are read once, when the class is initialised, so the
	 * ResourceManager camera must exist before this class is first used; later camera changes are
	 * not seen here.
	 */
	private static final float mCameraWidth =ResourceManager.getCamera().getWidth();
	
	// Factor de escalado según resolución
	private static final float scaleFactorX = ResourceManager.getInstance().cameraScaleFactorX;
	private static final float scaleFactorY = ResourceManager.getInstance().cameraScaleFactorY;
	
	// Circulo Animacion Energia
	private AnimatedSprite energySprite;
	/**
	 * Once registered with the world, keeps energySprite at the position and angle of energyBody.
	 */
	private PhysicsConnector energyConnector;
	/**
	 * The ball every rope starts from; armarTirada passes it to each Rope and to RopeMove, so it
	 * must exist before the first throw.
	 */
	public Body energyBody;
	
	// Cuerdas
	public Rope rope;
	/**
	 * Rebuilt on each throw by armarTirada, one per coin; soltarMonedas and clearPhysicsWorld then
	 * remove their segment bodies and sprites.
	 */
	public Rope rope2;
	public Rope rope3;
	/**
	 * Also rebuilt each throw, so onSceneTouchEvent always drives the current ropes.
	 */
	public RopeMove ropeMove;
	/**
	 * Refers only to the last sprite pegarLinea made; the earlier ones stay attached to the scene.
	 */
	private Sprite linea;
	
	// Monedas
	private Moneda moneda1;
	/**
	 * Built once per load at a quarter, half and three quarters of the height; only their
	 * monedaSprite tile index is read after each throw.
	 */
	private Moneda moneda2;
	private Moneda moneda3;
	
	// Tiradas
	private Integer tirada[] = new Integer [6];
	/**
	 * tirada holds, per throw slot 0 to 5, the count from calcularValorMonedas (0 to 3) until the
	 * sixth throw, when calculaTirada turns each slot into 0 or 1; granYingYang marks the slots
	 * that calculaComplementario inverts, those with count 0 or 3.
	 */
	private boolean granYingYang[] = new boolean [6];
	int numSeg = 6;
	/**
	 * Throws started so far; armarTirada increments it before building the ropes, so during a
	 * throw the current slot is contadorTiradas - 1, and six ends the session.
	 */
	int contadorTiradas = 0;
	/**
	 * numSeg and these values go unchanged to every Rope constructor; using the same arguments for
	 * all three ropes is what clearPhysicsWorld relies on when it bounds them by rope's segment
	 * count.
	 */
	float longSeg = 15;
	float anchoSeg =  5;
	float segOverlap = 0;
	float minDensity = 500;
	float maxDensity = 500;
	
	// Variables Complementario
	private int valorComplemento;
	
	/**
	 * True while a throw is armed; while false, onSceneTouchEvent swallows touches, so nothing can
	 * be dragged during the wait or after the sixth throw.
	 */
	private boolean tirarMonedas = true;
	
	private boolean handlerFin = false;
	
	private GrowToggleButton GoButton;
	
	private DataBaseManager dataBase;
	/**
	 * Reassigned for the second title, so it ends up referring to the complementary title only;
	 * both sprites stay attached.
	 */
	private Sprite tituloHexagrama;


    public LevelSelectorScene(){
    	super(0f);
		// With binding, the touch area that got the DOWN keeps receiving the following MOVE and UP
		// events even when the finger leaves it, so a button sees its whole gesture.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
    }
    
    public LevelSelectorScene(float pLoadingScreenMinimumSecondsShown){
		super(pLoadingScreenMinimumSecondsShown);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
    }
    
    /**
     * Returns the instance built when the class loads; the public constructors can still create
     * others.
     */
    public static LevelSelectorScene getInstance(){
    	return INSTANCE;
    }

	@Override
	public void onLoadScene() {
		
		// Steps at the engine's mStepsPerSecond with sleeping allowed; being registered as an
		// update handler is what advances it each frame, and clearUpdateHandlers in onUnloadScene
		// stops it.
		mPhysicsWorld = new FixedStepPhysicsWorld(ResourceManager.getEngine().mStepsPerSecond,new Vector2(0, mPHYSICS_WORLD_GRAVITY),true, mPHYSICS_WORLD_VELOCITY_ITERATIONS, mPHYSICS_WORLD_POSITION_ITERATIONS);
		registerUpdateHandler(mPhysicsWorld);
		
		dataBase = DataBaseManager.instance();
		
		// Load resources
		ResourceManager.loadLevelSelectorResources();
		
		// Change Camera
		CustomSmoothCamera.setupForMenus();
		
		// Attach background
		mFondoSelectorSprite = new Sprite(0, 0, ResourceManager.levelSelectorBackgroundTR, ResourceManager.getActivity().getVertexBufferObjectManager());
		// Camera size over texture size stretches the background to fill the camera; sprites are
		// placed by their centre, so half the scaled size puts its lower-left corner at the
		// origin. E.g. a 400x240 texture on an 800x480 camera gets scale 2,2 and centre 400,240.
		mFondoSelectorSprite.setScale(mCameraWidth / ResourceManager.levelSelectorBackgroundTR.getWidth(), mCameraHeight / ResourceManager.levelSelectorBackgroundTR.getHeight());
		mFondoSelectorSprite.setPosition(mFondoSelectorSprite.getWidth()*mFondoSelectorSprite.getScaleX() / 2,
				mFondoSelectorSprite.getHeight()*mFondoSelectorSprite.getScaleY() / 2);
		this.attachChild(mFondoSelectorSprite);
		
		// isOriginal stays null until six throws are in, when it is set to true.
		DataManager.inicializarCalculo();
		DataManager.isOriginal = null;
		
		// Añade Music Toggle Player
        final GrowToggleButton MusicToggleButton = new GrowToggleButton(0, 0, ResourceManager.MusicToggleTTR, !SFXManager.isMusicMuted()) {
                @Override
                public boolean checkState() {
                        // State here is "music playing", the negation of the muted flag, both at
                        // creation and on every check.
                        return !SFXManager.isMusicMuted();
                }

                @Override
                public void onClick() {
                        SFXManager.toggleMusicMuted();
                }
        };
        
		this.attachChild(MusicToggleButton);
       	this.registerTouchArea(MusicToggleButton);
       	// Scaled by scaleFactorX and centred at half its scaled size, so the button sits in the
       	// lower-left corner at any resolution.
       	MusicToggleButton.setScale(MusicToggleButton.getScaleX()*scaleFactorX);
       	MusicToggleButton.setPosition(MusicToggleButton.getWidth()*0.5f*scaleFactorX , MusicToggleButton.getHeight()*0.5f*scaleFactorX);
        
        // Añade Sound Toggle Player
        final GrowToggleButton SoundToggleButton = new GrowToggleButton(0, 0, ResourceManager.SoundToggleTTR, SFXManager.isSoundMuted()) {
                @Override
                public boolean checkState() {
                        // Unlike the music button, the state is the muted flag itself, not its
                        // negation.
                        return SFXManager.isSoundMuted();
                }

                @Override
                public void onClick() {
                        SFXManager.toggleSoundMuted();
                }
        };
        
        this.attachChild(SoundToggleButton);
       	this.registerTouchArea(SoundToggleButton);
       	SoundToggleButton.setScale(SoundToggleButton.getScaleX()*scaleFactorX);
       	// One scaled button width to the right of the music button, on the same row.
       	SoundToggleButton.setPosition(MusicToggleButton.getX()+(MusicToggleButton.getWidth()*scaleFactorX), MusicToggleButton.getY());
	    
       	// Botón Facebook Login and Share (oculto, sin área táctil)
       	
       	final GrowButton FBLoginAndShareButton = new GrowButton(SoundToggleButton.getX()+125, SoundToggleButton.getY(), 
       	       ResourceManager.facebookLoginAndShareTTR) {
	 		@Override
	 	    public void onClick() {
	 	                    FacebookManager.facebookLoginAndShare();
	 	    }
	 	};
	 	
	 	this.attachChild(FBLoginAndShareButton);
	 	FBLoginAndShareButton.setScales(0.9f*scaleFactorX, 1.3f*scaleFactorX);
	 	FBLoginAndShareButton.setPosition(mCameraWidth*0.825f, MusicToggleButton.getY()*1.71f);
	 	FBLoginAndShareButton.setVisible(false);
	 	
	 	// Botón Facebook Login and Invite
	 	
	 	final GrowButton FBLoginAndInviteButton = new GrowButton(FBLoginAndShareButton.getX()+125, SoundToggleButton.getY(), 
	       	       ResourceManager.facebookLoginAndInviteTTR) {
		 		@Override
		 	    public void onClick() {
		 	                    FacebookManager.facebookLoginAndInvite();
		 	    }
		 };
		 
		 this.attachChild(FBLoginAndInviteButton);
		 this.registerTouchArea(FBLoginAndInviteButton);
		 // Its constructor position is replaced here by one at 0.66 of the camera width on the
		 // music button's row.
		 FBLoginAndInviteButton.setScales(1.3f*scaleFactorX, 1.7f*scaleFactorX);
		 FBLoginAndInviteButton.setPosition(mCameraWidth*0.66f, MusicToggleButton.getY());

		 // Clears every flag before the first throw; calcularValorMonedas rewrites each slot it
		 // reaches anyway.
		 Arrays.fill(granYingYang, false);
		 
		// Crear Conetor BOX2D
		 
		ResourceManager.getEngine().EnableFixedStep();
		mPhysicsWorld.setContactListener(PhysObject.PHYS_OBJECT_CONTACT_LISTENER);
		// Walls get density 0, elasticity 0.1 and friction 0.5; density has no effect on the
		// static bodies built from it.
		final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
				
		// Creacion Bordes
		Rectangle ground = new Rectangle(mCameraWidth / 2, 0, mCameraWidth-4, mCameraHeight*0.5f, ResourceManager.getEngine().getVertexBufferObjectManager());
		Rectangle roof = new Rectangle(mCameraWidth / 2, mCameraHeight, mCameraWidth-4, 8, ResourceManager.getEngine().getVertexBufferObjectManager());
		Rectangle left = new Rectangle(6, mCameraHeight / 2, 8, mCameraHeight-4, ResourceManager.getEngine().getVertexBufferObjectManager());
		Rectangle right = new Rectangle(mCameraWidth-6, mCameraHeight / 2, 8, mCameraHeight-4, ResourceManager.getEngine().getVertexBufferObjectManager());
		ground.setVisible(false);
		roof.setVisible(false);
		left.setVisible(false);
		right.setVisible(false);
		
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, WALL_FIXTURE_DEF);
		
		this.attachChild(ground);
		this.attachChild(roof);
		this.attachChild(left);
		this.attachChild(right);
		 
		// Creacion de Monedas
		moneda1 = new Moneda(mCameraWidth / 2, mCameraHeight*0.25f, this);
		moneda2 = new Moneda(mCameraWidth / 2, mCameraHeight*0.5f, this);
		moneda3 = new Moneda(mCameraWidth / 2, mCameraHeight*0.75f, this);

		// The ball starts at three quarters of the height, the same spot as moneda3.
		energySprite = new AnimatedSprite(mCameraWidth / 2, mCameraHeight*0.75f, ResourceManager.energyTR, ResourceManager.getActivity().getVertexBufferObjectManager());
		energySprite.setScale(1.5f*scaleFactorX);

		// Density 1, elasticity 0.1, friction 0.5, not a sensor; category 2 with mask 3 lets it
		// collide only with categories 1 and 2, and group -1 keeps it from colliding with fixtures
		// of that same negative group.
		energyBody = PhysicsFactory.createCircleBody(mPhysicsWorld, energySprite, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1.0f, 0.1f, 0.5f, false, (short)2, (short) 3, (short)-1));
		energyConnector = new PhysicsConnector(energySprite, energyBody);
		this.attachChild(energySprite);
		// Each animation frame lasts 222 ms.
		energySprite.animate(222);
		mPhysicsWorld.registerPhysicsConnector(energyConnector);

		// Inicia Primera Tirada
		
		armarTirada();
		
       	// Titles sit at 0.83 of the height plus one 35-unit step, above the six lines pegarLinea
       	// stacks from 0.62 of the height; the original at a quarter of the width, the
       	// complementary at three quarters.
       	tituloHexagrama = new Sprite(mCameraWidth*0.25f, mCameraHeight*0.83f+35*scaleFactorX , ResourceManager.originalTitleTR, ResourceManager.getActivity().getVertexBufferObjectManager()); 
       	this.attachChild(tituloHexagrama);	
       	
       	// Over 2 s the title shrinks from 3 to 2 times cameraScaleFactorX while, in parallel, it
       	// spins one full turn and fades in within the first 0.25 s; then in 0.25 s it scales from
       	// 2 to scaleFactorX.
       	tituloHexagrama.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleAtModifier(2.0f, 3.0f*ResourceManager.getInstance().cameraScaleFactorX, 
              	   2.0f*ResourceManager.getInstance().cameraScaleFactorX, 0.5f, 0.5f),new ParallelEntityModifier(new RotationAtModifier(0.25f, 0, 360,0,0)), 
              	   new FadeInModifier(0.250f)), new ParallelEntityModifier(new ScaleAtModifier(0.25f, 2.0f, 1f*scaleFactorX, 0.5f, 0.5f)))
              	   );
       	
       	tituloHexagrama = new Sprite(mCameraWidth*0.75f, mCameraHeight*0.83f+35*scaleFactorX , ResourceManager.complemetaryTitleTR, ResourceManager.getActivity().getVertexBufferObjectManager()); 
       	this.attachChild(tituloHexagrama);	
       	
       	tituloHexagrama.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleAtModifier(2.0f, 3.0f*ResourceManager.getInstance().cameraScaleFactorX, 
              	   2.0f*ResourceManager.getInstance().cameraScaleFactorX, 0.5f, 0.5f),new ParallelEntityModifier(new RotationAtModifier(0.25f, 0, 360,0,0)), 
              	   new FadeInModifier(0.250f)), new ParallelEntityModifier(new ScaleAtModifier(0.25f, 2.0f, 1f*scaleFactorX, 0.5f, 0.5f)))
              	   );
       	
        // Add Touch listeners
		this.setOnSceneTouchListener(this);
   
    }

	
	
	/**
	 * Reads tirada as six bits with slot 0 worth 32 and slot 5 worth 1, so the slots must already
	 * be 0 or 1 from calculaTirada and the result is 0 to 63. E.g. bits 0,1,0,1,1,0 give 16 + 4 +
	 * 2 = 22. Must run before calculaComplementario, which changes tirada.
	 */
	public int calculaHexagrama(){
		return tirada[5]*1 + tirada[4]*2 + tirada[3]*4 + tirada[2]*8 + tirada[1]*16 + tirada[0]*32;
	}
	
	/**
	 * Flips every flagged slot of tirada in place, then weighs the bits like calculaHexagrama, so
	 * tirada afterwards holds the complementary lines. With bits 0,1,0,1,1,0 and slots 0 and 3
	 * flagged, the bits become 1,1,0,0,1,0, giving 32 + 16 + 2 = 50.
	 */
	public int calculaComplementario(){
		
		valorComplemento = 0;
		
		// Las líneas mutantes se invierten
		for (int i = 0; i < 6; i++){
			 if(granYingYang[i]){
				 if(tirada[i] == 0)
					tirada[i] = 1;
				 else
					tirada[i] = 0;
			 }
		}
		
		valorComplemento = tirada[5]*1 + tirada[4]*2 + tirada[3]*4 + tirada[2]*8 + tirada[1]*16 + tirada[0]*32;
					
		return valorComplemento;
	}
	
	
	/**
	 * Turns a coin count into a bit and a flag: 0 gives bit 0 flagged, 1 gives bit 1, 2 gives bit
	 * 0, 3 gives bit 1 flagged; any other value leaves the slot untouched. It must run once per
	 * slot, since its 0 or 1 output would be read again as a count.
	 */
	public void calculaTirada(int valorMonedas, int pos){
		if(valorMonedas == 0){
			tirada[pos] = 0;
			granYingYang[pos] = true;
		}
		if(valorMonedas == 1){
			tirada[pos] = 1;
			granYingYang[pos] = false;
		}
		if(valorMonedas == 2){
			tirada[pos] = 0;
			granYingYang[pos] = false;
		}
		if(valorMonedas == 3){
			tirada[pos] = 1;
			granYingYang[pos] = true;
		}
	}
		
	@Override
	public void onShowScene() {
		
	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
		
		// Teardown is queued on the update thread, so children, handlers and the world are not
		// removed while the engine is in the middle of an update.
		ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                    detachChildren();
                    clearEntityModifiers();
                    clearTouchAreas();
                    clearUpdateHandlers();
                    // No longer stepped: the native world and its bodies are freed
                    mPhysicsWorld.dispose();
            }
		});
    }    

    @Override
    public Scene onLoadingScreenLoadAndShown() {
        return null;
    }

    @Override
    public void onLoadingScreenUnloadAndHidden() {
 
    }
	
 	/**
 	 * Always reports the touch as handled. While a throw is armed, DOWN and MOVE go to ropeMove,
 	 * and UP, CANCEL or OUTSIDE ends the throw: the flag is cleared first so later touches are
 	 * ignored, the ropes are cut, and a one-shot 9 s timer finishes the throw.
 	 */
 	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
 		
 		// Deteccion de Input/Acciones Táctiles sobre Cuerdas

 		if(tirarMonedas == true){
	        
			// Game triggers the event ACTION_DOWN 
			if(pSceneTouchEvent.isActionDown())
				ropeMove.ropeIsActionDown(pScene, pSceneTouchEvent);
			
			// Game triggers the event ACTION_MOVE 
			else if(pSceneTouchEvent.isActionMove())
			{
				ropeMove.ropeIsActionMove(pScene, pSceneTouchEvent);
			}
			// Game triggers the event ACTION_CANCEL or ACTION_OUTSIDE or ACTION_UP
			else if(pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionOutside() || pSceneTouchEvent.isActionUp())
			{
				ropeMove.ropeIsActionOther(pScene, pSceneTouchEvent);
				tirarMonedas = false;
				soltarMonedas();
				
				// 9 s leaves the released coins time to fall and settle before their tile indexes
				// are read.
				this.registerUpdateHandler(new TimerHandler(9f, false, new ITimerCallback() 
                {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) 
                    {
                        // Unregistering inside the callback drops the spent timer from the scene's
                        // handlers.
                        LevelSelectorScene.this.unregisterUpdateHandler(pTimerHandler);
						// Order matters: the remaining rope pieces go first, then
						// calcularValorMonedas fills slot contadorTiradas - 1 and pegarLinea draws
						// from that same slot.
						clearPhysicsWorld(mPhysicsWorld);
						
						calcularValorMonedas();
						
						// Pega Linea de Hexagrama
						pegarLinea();
						
						// Reached only once armarTirada has counted the sixth throw; before that
						// the next throw is armed.
						if(contadorTiradas >= 6){
							// Prepara Datos para generar Hexagrama
							for(int i = 0; i < 6; i++){
								// Converts each stored count to its bit; the flags come out as
								// calcularValorMonedas already set them.
								calculaTirada(tirada[i], i);
							}
							
							// The hexagram comes before the complement because
							// calculaComplementario flips tirada in place.
							DataManager.numHexaCalculo = calculaHexagrama();
							DataManager.numComplementoCalculo = calculaComplementario();
							
							DataManager.isOriginal = true;
							// Make Handler
							LevelSelectorScene.this.registerUpdateHandler(new TimerHandler(5f, false, new ITimerCallback() 
							{
		                        @Override
		                        public void onTimePassed(final TimerHandler pTimerHandler) 
		                        {
		                            LevelSelectorScene.this.unregisterUpdateHandler(pTimerHandler);
		                            DataManager.isConsulta = false;
		                			SceneManager.getInstance().showScene(new GameLevel());
		                        }
		                    }));
							
						}else{
							armarTirada();
						}

                    }
                }));

			}
		}
		else{
			return true;
		}
	
		return true;
	}

	/**
	 * Sets up one throw. It counts the throw first, so calcularValorMonedas and pegarLinea index
	 * slot contadorTiradas - 1, from 0 to 5. energyBody and the three coins must already exist: each
	 * rope is built from energyBody and then given a coin's monedaBody through attachPlayer.
	 */
	public void armarTirada(){
		
		if(contadorTiradas == 0){
			// A Toast must be shown from the UI thread, so the first throw's hint is posted there;
			// later throws show nothing.
			ResourceManager.getActivity().runOnUiThread(new Runnable() {
			     @Override
			     public void run()
				 {
			    	 Toast.makeText(ResourceManager.getContext(), "Drag and Drop", Toast.LENGTH_LONG).show();
				 }
			});
		}
		contadorTiradas++;
		
		// ropeMove is created right after the first rope, but inicio runs only once all three
		// ropes are tied to their coins.
		rope = new Rope(energyBody, numSeg, longSeg, anchoSeg, segOverlap,minDensity, maxDensity, this, mPhysicsWorld, ResourceManager.getActivity().getVertexBufferObjectManager());
		rope.attachPlayer(moneda1.monedaBody, mPhysicsWorld);
		ropeMove = new RopeMove(energyBody, mPhysicsWorld);
		
		rope2 = new Rope(energyBody, numSeg, longSeg, anchoSeg, segOverlap,minDensity, maxDensity, this, mPhysicsWorld, ResourceManager.getActivity().getVertexBufferObjectManager());
		rope2.attachPlayer(moneda2.monedaBody, mPhysicsWorld);
		
		rope3 = new Rope(energyBody, numSeg, longSeg, anchoSeg, segOverlap,minDensity, maxDensity, this, mPhysicsWorld, ResourceManager.getActivity().getVertexBufferObjectManager());
		rope3.attachPlayer(moneda3.monedaBody, mPhysicsWorld);
		
		ropeMove.inicio(this);
		
		// Re-enables the touch input that the release in onSceneTouchEvent turned off.
		tirarMonedas = true;
	}
	

	/**
	 * Removes only the last segment of each rope, body and sprite; Box2D also destroys the joints
	 * attached to a destroyed body. clearPhysicsWorld later removes segments 0 to numRopeSegments
	 * - 2, so each segment goes once per throw.
	 */
	public void soltarMonedas(){
		mPhysicsWorld.destroyBody(rope.RopeSegmentsBodies[rope.numRopeSegments - 1]);
        mPhysicsWorld.destroyBody(rope2.RopeSegmentsBodies[rope2.numRopeSegments - 1]);
        mPhysicsWorld.destroyBody(rope3.RopeSegmentsBodies[rope3.numRopeSegments - 1]);
		this.detachChild(rope.RopeSegments[rope.numRopeSegments - 1]);
		this.detachChild(rope2.RopeSegments[rope2.numRopeSegments - 1]);
		this.detachChild(rope3.RopeSegments[rope3.numRopeSegments - 1]);
	}
	
	/**
	 * Destroys every joint in the world, whichever object made it; an exception on one joint is
	 * logged and the loop goes on while the iterator has more.
	 */
	protected void clearPhysicsWorld(final FixedStepPhysicsWorld physicsWorld)
	{
		final Iterator<Joint> allMyJoints = physicsWorld.getJoints();

		while (allMyJoints.hasNext())
		{
			try
			{
				final Joint myCurrentJoint = allMyJoints.next();
				// Destroy
				physicsWorld.destroyJoint(myCurrentJoint);
			}
			catch (Exception e)
			{
				Debug.d("SPK - THE JOINT DOES NOT WANT TO DIE: " + e);
			}
		}
		
		// Bodies are removed from the mPhysicsWorld field, not the parameter; the single loop uses
		// rope's segment count for all three ropes, relying on armarTirada building them with
		// identical arguments.
		for(int i = 0; i < rope.numRopeSegments - 1; i++){
			mPhysicsWorld.destroyBody(rope.RopeSegmentsBodies[i]);
			this.detachChild(rope.RopeSegments[i]);
	        mPhysicsWorld.destroyBody(rope2.RopeSegmentsBodies[i]);
			this.detachChild(rope2.RopeSegments[i]);
	        mPhysicsWorld.destroyBody(rope3.RopeSegmentsBodies[i]);
			this.detachChild(rope3.RopeSegments[i]);
		}
		
	}
	
	/**
	 * Stores how many coins have a monedaSprite tile index other than 0 (0 to 3) in the slot of the
	 * current throw, contadorTiradas - 1. Zero and three set the moving flag, one and two clear
	 * it. The eight conditions cover every combination exactly once, so each throw overwrites its
	 * slot.
	 */
	public void calcularValorMonedas(){
		if(moneda1.monedaSprite.getCurrentTileIndex() == 0 && moneda2.monedaSprite.getCurrentTileIndex() == 0 && moneda3.monedaSprite.getCurrentTileIndex() == 0){
			tirada[contadorTiradas-1] = 0;
			granYingYang[contadorTiradas-1] = true;
		}
		if(moneda1.monedaSprite.getCurrentTileIndex() != 0 && moneda2.monedaSprite.getCurrentTileIndex() != 0 && moneda3.monedaSprite.getCurrentTileIndex() != 0){
			tirada[contadorTiradas-1] = 3;
			granYingYang[contadorTiradas-1] = true;
		}
		if(moneda1.monedaSprite.getCurrentTileIndex() == 0 && moneda2.monedaSprite.getCurrentTileIndex() == 0 && moneda3.monedaSprite.getCurrentTileIndex() != 0){
			tirada[contadorTiradas-1] = 1;
			granYingYang[contadorTiradas-1] = false;
		}
		// E.g. moneda1 on tile 0 and the other two on other tiles match only this test: two
		// non-zero coins, stored as 2 and unflagged.
		if(moneda1.monedaSprite.getCurrentTileIndex() == 0 && moneda2.monedaSprite.getCurrentTileIndex() != 0 && moneda3.monedaSprite.getCurrentTileIndex() != 0){
			tirada[contadorTiradas-1] = 2;
			granYingYang[contadorTiradas-1] = false;
		}
		if(moneda1.monedaSprite.getCurrentTileIndex() == 0 && moneda2.monedaSprite.getCurrentTileIndex() != 0 && moneda3.monedaSprite.getCurrentTileIndex() == 0){
			tirada[contadorTiradas-1] = 1;
			granYingYang[contadorTiradas-1] = false;
		}
		if(moneda1.monedaSprite.getCurrentTileIndex() != 0 && moneda2.monedaSprite.getCurrentTileIndex() == 0 && moneda3.monedaSprite.getCurrentTileIndex() == 0){
			tirada[contadorTiradas-1] = 1;
			granYingYang[contadorTiradas-1] = false;
		}
		if(moneda1.monedaSprite.getCurrentTileIndex() != 0 && moneda2.monedaSprite.getCurrentTileIndex() != 0 && moneda3.monedaSprite.getCurrentTileIndex() == 0){
			tirada[contadorTiradas-1] = 2;
			granYingYang[contadorTiradas-1] = false;
		}
		if(moneda1.monedaSprite.getCurrentTileIndex() != 0 && moneda2.monedaSprite.getCurrentTileIndex() == 0 && moneda3.monedaSprite.getCurrentTileIndex() != 0){
			tirada[contadorTiradas-1] = 2;
			granYingYang[contadorTiradas-1] = false;
		}	
	}
		
	
	/**
	 * Draws the current throw's line twice, at a quarter of the width for the original and three
	 * quarters for the complement. Left uses lineaEnteraTR for counts 1 and 3 (bit 1),
	 * lineaSeparadaTR for 0 and 2; on the right, flagged counts 0 and 3 swap texture, matching
	 * calculaComplementario. Each throw sits 35 * scaleFactorX higher: at scale 1, throw 1 at 0.62
	 * of the height plus 35, throw 6 plus 210.
	 */
	public void pegarLinea(){
		// Count 1: unflagged bit 1, lineaEnteraTR in both columns.
		if(tirada[contadorTiradas-1] == 1){
			linea = new Sprite(mCameraWidth*0.25f, mCameraHeight*0.62f+(contadorTiradas*35*scaleFactorX), ResourceManager.lineaEnteraTR, ResourceManager.getActivity().getVertexBufferObjectManager()); 
        	this.attachChild(linea);	
        	
        	// Same animation as the titles, but with a 1 s first stage instead of 2 s.
        	linea.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleAtModifier(1.0f, 3.0f*ResourceManager.getInstance().cameraScaleFactorX, 
               	   2.0f*ResourceManager.getInstance().cameraScaleFactorX, 0.5f, 0.5f),new ParallelEntityModifier(new RotationAtModifier(0.25f, 0, 360,0,0)), 
               	   new FadeInModifier(0.250f)), new ParallelEntityModifier(new ScaleAtModifier(0.25f, 2.0f, 1f*scaleFactorX, 0.5f, 0.5f)))
               	   );
        	
        	linea = new Sprite(mCameraWidth*0.75f, mCameraHeight*0.62f+(contadorTiradas*35*scaleFactorX), ResourceManager.lineaEnteraTR, ResourceManager.getActivity().getVertexBufferObjectManager()); 
        	this.attachChild(linea);	
        	
        	linea.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleAtModifier(1.0f, 3.0f*ResourceManager.getInstance().cameraScaleFactorX, 
               	   2.0f*ResourceManager.getInstance().cameraScaleFactorX, 0.5f, 0.5f),new ParallelEntityModifier(new RotationAtModifier(0.25f, 0, 360,0,0)), 
               	   new FadeInModifier(0.250f)), new ParallelEntityModifier(new ScaleAtModifier(0.25f, 2.0f, 1f*scaleFactorX, 0.5f, 0.5f)))
               	   );
		}
		// Count 3: flagged bit 1, so the complementary column shows lineaSeparadaTR.
		if(tirada[contadorTiradas-1] == 3){
			linea = new Sprite(mCameraWidth*0.25f, mCameraHeight*0.62f+(contadorTiradas*35*scaleFactorX), ResourceManager.lineaEnteraTR, ResourceManager.getActivity().getVertexBufferObjectManager()); 
        	this.attachChild(linea);	
        	
        	linea.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleAtModifier(1.0f, 3.0f*ResourceManager.getInstance().cameraScaleFactorX, 
               	   2.0f*ResourceManager.getInstance().cameraScaleFactorX, 0.5f, 0.5f),new ParallelEntityModifier(new RotationAtModifier(0.25f, 0, 360,0,0)), 
               	   new FadeInModifier(0.250f)), new ParallelEntityModifier(new ScaleAtModifier(0.25f, 2.0f, 1f*scaleFactorX, 0.5f, 0.5f)))
               	   );
        	
        	linea = new Sprite(mCameraWidth*0.75f, mCameraHeight*0.62f+(contadorTiradas*35*scaleFactorX), ResourceManager.lineaSeparadaTR, ResourceManager.getActivity().getVertexBufferObjectManager()); 
        	this.attachChild(linea);	
        	
        	linea.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleAtModifier(1.0f, 3.0f*ResourceManager.getInstance().cameraScaleFactorX, 
               	   2.0f*ResourceManager.getInstance().cameraScaleFactorX, 0.5f, 0.5f),new ParallelEntityModifier(new RotationAtModifier(0.25f, 0, 360,0,0)), 
               	   new FadeInModifier(0.250f)), new ParallelEntityModifier(new ScaleAtModifier(0.25f, 2.0f, 1f*scaleFactorX, 0.5f, 0.5f)))
               	   );
		}
		// Count 0: flagged bit 0, so the complementary column shows lineaEnteraTR.
		if(tirada[contadorTiradas-1] == 0){
			linea = new Sprite(mCameraWidth*0.25f, mCameraHeight*0.62f+(contadorTiradas*35*scaleFactorX), ResourceManager.lineaSeparadaTR, ResourceManager.getActivity().getVertexBufferObjectManager()); 
        	this.attachChild(linea);	
        	
        	linea.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleAtModifier(1.0f, 3.0f*ResourceManager.getInstance().cameraScaleFactorX, 
               	   2.0f*ResourceManager.getInstance().cameraScaleFactorX, 0.5f, 0.5f),new ParallelEntityModifier(new RotationAtModifier(0.25f, 0, 360,0,0)), 
               	   new FadeInModifier(0.250f)), new ParallelEntityModifier(new ScaleAtModifier(0.25f, 2.0f, 1f*scaleFactorX, 0.5f, 0.5f)))
               	   );
        	
        	linea = new Sprite(mCameraWidth*0.75f, mCameraHeight*0.62f+(contadorTiradas*35*scaleFactorX), ResourceManager.lineaEnteraTR, ResourceManager.getActivity().getVertexBufferObjectManager()); 
        	this.attachChild(linea);	
        	
        	linea.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleAtModifier(1.0f, 3.0f*ResourceManager.getInstance().cameraScaleFactorX, 
               	   2.0f*ResourceManager.getInstance().cameraScaleFactorX, 0.5f, 0.5f),new ParallelEntityModifier(new RotationAtModifier(0.25f, 0, 360,0,0)), 
               	   new FadeInModifier(0.250f)), new ParallelEntityModifier(new ScaleAtModifier(0.25f, 2.0f, 1f*scaleFactorX, 0.5f, 0.5f)))
               	   );
		}
		// Count 2: unflagged bit 0, lineaSeparadaTR in both columns.
		if(tirada[contadorTiradas-1] == 2){
			linea = new Sprite(mCameraWidth*0.25f, mCameraHeight*0.62f+(contadorTiradas*35*scaleFactorX), ResourceManager.lineaSeparadaTR, ResourceManager.getActivity().getVertexBufferObjectManager()); 
        	this.attachChild(linea);	
        	
        	linea.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleAtModifier(1.0f, 3.0f*ResourceManager.getInstance().cameraScaleFactorX, 
               	   2.0f*ResourceManager.getInstance().cameraScaleFactorX, 0.5f, 0.5f),new ParallelEntityModifier(new RotationAtModifier(0.25f, 0, 360,0,0)), 
               	   new FadeInModifier(0.250f)), new ParallelEntityModifier(new ScaleAtModifier(0.25f, 2.0f, 1f*scaleFactorX, 0.5f, 0.5f)))
               	   );
        	
        	linea = new Sprite(mCameraWidth*0.75f, mCameraHeight*0.62f+(contadorTiradas*35*scaleFactorX), ResourceManager.lineaSeparadaTR, ResourceManager.getActivity().getVertexBufferObjectManager()); 
        	this.attachChild(linea);	
        	
        	linea.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new ScaleAtModifier(1.0f, 3.0f*ResourceManager.getInstance().cameraScaleFactorX, 
               	   2.0f*ResourceManager.getInstance().cameraScaleFactorX, 0.5f, 0.5f),new ParallelEntityModifier(new RotationAtModifier(0.25f, 0, 360,0,0)), 
               	   new FadeInModifier(0.250f)), new ParallelEntityModifier(new ScaleAtModifier(0.25f, 2.0f, 1f*scaleFactorX, 0.5f, 0.5f)))
               	   );
		}
	}
	
}
