/*
 * Builds and manages the app's main menu scene as a single shared instance: a full-screen
 * background, a title, play and find buttons, music and sound toggles, and a Facebook
 * login-and-invite button. onLoadScene creates every element once, guarded by the background
 * sprite being null. onUnloadScene clears the scene on the update thread and nulls that sprite, so
 * the next load builds everything again. While the loading screen is shown, menu resources are
 * loaded. Hiding the loading screen detaches the background, and onShowScene reattaches it and
 * re-sorts the children so it stays behind everything else.
 */
package com.evlatro.ichingpredictions.Menus;

import com.evlatro.ichingpredictions.CustomSmoothCamera;
import com.evlatro.ichingpredictions.Input.GrowButton;
import com.evlatro.ichingpredictions.Input.GrowToggleButton;
import com.evlatro.ichingpredictions.Layers.OptionsLayer;
import com.evlatro.ichingpredictions.ManagedScene;
import com.evlatro.ichingpredictions.Managers.FacebookManager;
import com.evlatro.ichingpredictions.Managers.ResourceManager;
import com.evlatro.ichingpredictions.Managers.SFXManager;
import com.evlatro.ichingpredictions.Managers.SceneManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class MainMenu extends ManagedScene {
    // ===========================================================
    //Propiedades de la clase
    // ===========================================================
    private static final MainMenu INSTANCE = new MainMenu();

    // ===========================================================
    //Constructors and Getters
    // ===========================================================

    public static MainMenu getInstance() {
        return INSTANCE;
    }

    public MainMenu() {
        super(0.001f);


    	// With binding on, later down and move events in a touch gesture keep going to the area
    	// that received the action-down, even if the finger slides off it.
    	setTouchAreaBindingOnActionDownEnabled(true);
    	setTouchAreaBindingOnActionMoveEnabled(true);
    }

    // ===========================================================
    //Método del ciclo de vida de la escena
    // ===========================================================

    @Override
    public void onLoadScene() {
    	//Los elementos del menú se crean solo la primera vez y tras cada descarga
    		if (mFondoMenuSprite == null) {
    			mFondoMenuSprite = new Sprite(0, 0,
    					ResourceManager.menuBackgroundTR,
    					ResourceManager.getActivity().getVertexBufferObjectManager());
    			// Stretches the texture to fill the camera exactly. For example, an 800-wide
    			// camera and a 400-wide texture give an X scale of 2.
    			mFondoMenuSprite.setScale(
    				    ResourceManager.getInstance().cameraWidth
    				            / ResourceManager.menuBackgroundTR.getWidth(),
    				    ResourceManager.getInstance().cameraHeight
    				            / ResourceManager.menuBackgroundTR.getHeight());
    			// Places the centre at half the scaled size so the sprite covers the camera from
    			// the origin. In the same example, x = 400 * 2 / 2 = 400.
    			mFondoMenuSprite
					.setPosition(
							mFondoMenuSprite.getWidth()
									* mFondoMenuSprite.getScaleX() / 2,
							mFondoMenuSprite.getHeight()
									* mFondoMenuSprite.getScaleY() / 2);

    			// Only takes effect when children are sorted, as onShowScene does, which keeps the
    			// background drawn behind the buttons and title.
    			mFondoMenuSprite.setZIndex(-999);

		    	attachChild(mFondoMenuSprite);


    		    float titleOffsetY = 25 * ResourceManager.getInstance().cameraScaleFactorY;
	    		mTitulo = new Sprite(mCameraWidth * 0.5f, mCameraHeight * 0.63f,
	    				ResourceManager.tituloTR,
	    				ResourceManager.getActivity().getVertexBufferObjectManager());
		    	attachChild(mTitulo);

		        //Music toggle button
		        MusicToggleButton =  new GrowToggleButton(0, 0, ResourceManager.MusicToggleTTR, !SFXManager.isMusicMuted()) {
		        	@Override
		        	public boolean checkState() {
		        		return !SFXManager.isMusicMuted();
		        	}

		        	@Override
		        	public void onClick() {
		        		SFXManager.toggleMusicMuted();
					}
		        };

		        //sfx toggle button
		        SoundToggleButton =  new GrowToggleButton(0, 0, ResourceManager.SoundToggleTTR, SFXManager.isSoundMuted()) {
		        	@Override
		        	public boolean checkState() {
		        		return SFXManager.isSoundMuted();
		        	}

		        	@Override
		        	public void onClick() {
		        		SFXManager.toggleSoundMuted();
					}
		        };

		        //play
		        playButton = new GrowButton(mCameraWidth * 0.5f, mCameraHeight * 0.32f, ResourceManager.playButtonTR) {
					@Override
					public void onClick() {
						// Each click builds a fresh level selector scene rather than reusing one.
						SceneManager.getInstance().showScene(new LevelSelectorScene(0));
					}
		        };
		        attachChild(playButton);
		        registerTouchArea(playButton);
		        playButton.setScales(scaleFactorX *0.7f, scaleFactorX *0.9f);

				// Find Button
		        findButton = new GrowButton(mCameraWidth * 0.5f, mCameraHeight * 0.18f, ResourceManager.findButtonTR) {
		        	@Override
		        	public void onClick() {
		        		SceneManager.getInstance().showLayer(OptionsLayer.getInstance(), false, false, true);
		        	}
		        };
		        attachChild(findButton);
		        registerTouchArea(findButton);
		        findButton.setScales(scaleFactorX *0.7f, scaleFactorX *0.9f);

		        //facebook
		        GrowButton FBLoginAndInviteButton = new GrowButton(0, 0, ResourceManager.facebookLoginAndInviteTTR) {
		        	@Override
		        	public void onClick() {
		        		FacebookManager.facebookLoginAndInvite();
		        	}
		        };
		        attachChild(FBLoginAndInviteButton);
		        registerTouchArea(FBLoginAndInviteButton);

		        //Attach buttons
		        attachChild(MusicToggleButton);
		        // Both toggles scale by scaleFactorX on both axes, which keeps their aspect ratio.
		        MusicToggleButton.setScale(MusicToggleButton.getScaleX() * scaleFactorX);
		        // Moves the music toggle's centre half a scaled size in from the origin, putting
		        // it in the corner.
		        MusicToggleButton.setPosition(MusicToggleButton.getWidth() * 0.5f * scaleFactorX, MusicToggleButton.getHeight() * 0.5f * scaleFactorX);

		        attachChild(SoundToggleButton);
		        SoundToggleButton.setScale(SoundToggleButton.getScaleX() * scaleFactorX);
		        // Must run after the music toggle is positioned. It places the sound toggle one
		        // scaled width to the right, on the same row.
		        SoundToggleButton.setPosition(MusicToggleButton.getX() + MusicToggleButton.getWidth() * scaleFactorX, MusicToggleButton.getY());

		        //Register buttons that we want to receive touches on
		        registerTouchArea(MusicToggleButton);
		        registerTouchArea(SoundToggleButton);

		        //Set facebook button
		        FBLoginAndInviteButton.setScales((MusicToggleButton.getHeight() / FBLoginAndInviteButton.getHeight()) * scaleFactorX * 0.48f, (MusicToggleButton.getHeight() / FBLoginAndInviteButton.getHeight() + 0.4f) * scaleFactorX * 0.48f);
		        // Shares the toggles' Y, so the Facebook button sits on the same row.
		        FBLoginAndInviteButton.setPosition(mCameraWidth * 0.66f , MusicToggleButton.getY());


		        mTitulo.setScale(1f * scaleFactorX);
    		}
    }

    @Override
    public void onShowScene() {
		CustomSmoothCamera.setupForMenus();

    	// The background may have been detached when the loading screen was hidden, so it is
    	// reattached here. sortChildren then moves it back to the bottom.
    	if (!mFondoMenuSprite.hasParent()) {
    		attachChild(mFondoMenuSprite);
    		sortChildren();
    	}
    }

    @Override
    public void onHideScene() {

    }

    @Override
    public void onUnloadScene() {
    	// Posted to the update thread so children and touch areas are not removed while the engine
    	// is iterating over them.
    	ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
    		@Override
    		public void run() {
    			//Quita todos los children del arreglo de entidades y vacía el arreglo
    			MainMenu.this.detachChildren();
    			//Vacía todos los Entity Modifiers
    			MainMenu.this.clearEntityModifiers();
    			//Elimina las referencias a todas las áreas de toque (touch areas)
    			MainMenu.this.clearTouchAreas();
    			//Elimina todos los elementos del manejador de eventos OnUpdate
    			MainMenu.this.clearUpdateHandlers();
    			//La próxima carga vuelve a crear los elementos
    			mFondoMenuSprite = null;
    		}
    	});
    }


    @Override
    public Scene onLoadingScreenLoadAndShown() {
    	// Loads the menu textures that onLoadScene reads, then returns a plain scene with centred
    	// loading text.
    	ResourceManager.loadMenuResources();
		CustomSmoothCamera.setupForMenus();
    	final Scene MenuLoadingScene = new Scene();
		MenuLoadingScene.attachChild(new Text(mHalfCameraWidth, mHalfCameraHeight, ResourceManager.fontDefault48, "Loading...", ResourceManager.getActivity().getVertexBufferObjectManager()));
    	return MenuLoadingScene;
    }

    @Override
    public void onLoadingScreenUnloadAndHidden() {
    	// Leaves the background detached until onShowScene reattaches it.
    	mFondoMenuSprite.detachSelf();
    }


	// ===========================================================
	//Propiedades de la clase
	// ===========================================================

    private static final float mCameraHeight = ResourceManager.getInstance().cameraHeight;
    private static final float mCameraWidth = ResourceManager.getInstance().cameraWidth;
    private static final float mHalfCameraHeight = ResourceManager.getInstance().cameraHeight / 2;
    private static final float mHalfCameraWidth = ResourceManager.getInstance().cameraWidth / 2;

	private static final float scaleFactorX = ResourceManager.getInstance().cameraScaleFactorX;
	private static final float scaleFactorY = ResourceManager.getInstance().cameraScaleFactorY;


    private GrowToggleButton MusicToggleButton;
    private GrowToggleButton SoundToggleButton;

    private GrowButton playButton;
    private GrowButton OptionsButton;
    private GrowButton findButton;

	/**
	 * Doubles as the loaded flag: null means the menu elements must be created on the next
	 * onLoadScene.
	 */
	private Sprite mFondoMenuSprite;
	private Sprite mTitulo;
}
