/*
 * A slide-in panel for picking a hexagram, kept as one shared instance, that builds its children
 * once and then animates a single background sprite between an off-screen and a centered position.
 * Showing it registers an engine update handler that moves the sprite down to rest, and hiding it
 * registers another that moves it back up. When the exit slide ends, the layer is hidden, and a
 * new GameLevel scene is shown only if DataManager.numeroHexa was set to a non-null value after
 * onShowLayer cleared it.
 */
package com.evlatro.ichingpredictions.Layers;

import com.evlatro.ichingpredictions.GameLevels.Elements.InputText;
import com.evlatro.ichingpredictions.GameLevels.GameLevel;
import com.evlatro.ichingpredictions.Input.GrowButton;
import com.evlatro.ichingpredictions.Managers.DataManager;
import com.evlatro.ichingpredictions.Managers.ResourceManager;
import com.evlatro.ichingpredictions.Managers.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class OptionsLayer extends ManagedLayer {

	/**
	 * Built eagerly at class load, so ResourceManager must already hold its camera sizes at that
	 * point, because the fields below copy them.
	 */
	private static final OptionsLayer INSTANCE = new OptionsLayer();

	// Layer graficos
	private Sprite LayerBG ,hexagramasBG;
	private Text  TitleText;
	public Text TitleText3;
	private float cameraHeight = ResourceManager.getInstance().cameraHeight;
	private float cameraWidth = ResourceManager.getInstance().cameraWidth;
	private float posicion =0.38f;
	private boolean flagSelect ;
	float layerWidth,layerHeigth ;

	/**
	 * Flips when show or hide is requested, not when the slide animation finishes.
	 */
	public boolean mIsOpened = false;

	//---------------------------------------------
	// GETTERS AND SETTERS
	//---------------------------------------------

	public static OptionsLayer getInstance() {
		return INSTANCE;
	}

	//---------------------------------------------
	// METHODS FROM SUPERCLASS
	//---------------------------------------------


	/* The motion handlers respectively slide the layer in and out of the screen. */
	IUpdateHandler mSlideInUpdateHandler = new IUpdateHandler() {
		@Override
		public void reset() {  }

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Moves 3000 units per second and clamps at 0 so the sprite never overshoots, for
			// example Y=30 with a 0.0167 s frame gives max(30-50, 0) = 0, and the next frame
			// unregisters the handler.
			if (LayerBG.getY() > 0) {
				LayerBG.setY( Math.max(LayerBG.getY() - (pSecondsElapsed * 3000f), 0) );
			} else {
				ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
				
			}
		}
	};

	IUpdateHandler mSlideOutUpdateHandler = new IUpdateHandler() {
		@Override
		public void reset() {  }

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// The target is half the camera height plus half the sprite's own height, the position
			// where the sprite sits fully above the layer's center.
			if ( LayerBG.getY() < cameraHeight / 2 + ( LayerBG.getHeight() / 2)) {
				LayerBG.setY( Math.min(LayerBG.getY() + (pSecondsElapsed * 3000f), ResourceManager.getInstance().cameraHeight / 2 + ( LayerBG.getHeight() / 2)) );
				
			} else {
				ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
				// The layer is hidden before any scene switch, so GameLevel is shown with no layer
				// still on top.
				SceneManager.getInstance().hideLayer();
				if(DataManager.numeroHexa!=null){
					SceneManager.getInstance().showScene(new GameLevel());
				}
			}
		}
	};

	@Override
	public void onLoadLayer() {
		// Guards against rebuilding and re-registering children, because the singleton layer is
		// loaded again on every show.
		if (!mHasLoaded) {
			mHasLoaded = true;
			// Binding keeps move and up events going to the touch area that took the initial down,
			// even if the finger slides off it.
			setTouchAreaBindingOnActionDownEnabled(true);
			setTouchAreaBindingOnActionMoveEnabled(true);

			final Rectangle coverRect = new Rectangle(0,0,cameraWidth,cameraHeight, ResourceManager.getActivity().getVertexBufferObjectManager());
			coverRect.setColor(0, 0, 0, 0.8f);

			// Starts at half the camera height plus half the texture height, which places the
			// panel off-screen so the first show slides it in.
			LayerBG = new Sprite(0,cameraHeight / 2 + ( (ResourceManager.gameLevelLayerBGTR.getHeight()) / 2),cameraWidth,cameraHeight,ResourceManager.gameLevelLayerBGTR,ResourceManager.getActivity().getVertexBufferObjectManager());
			attachChild(LayerBG);
			// Search View ----------------------------------------
			InputText search = new InputText(cameraWidth/2, cameraHeight * 0.45f,
					"Choose a Hexagram", "Enter Number", ResourceManager.hexagramasBGTR,
					ResourceManager.fontDefault32Bold, (int)(ResourceManager.hexagramasBGTR.getWidth()/2), (int)(ResourceManager.hexagramasBGTR.getHeight()/2),
					ResourceManager.getEngine().getVertexBufferObjectManager(), ResourceManager.getActivity());
			
			search.setPassword(false);
			// Scales the field so its width is 52% of the camera width, for example 720/400*0.52 =
			// 0.936, which gives 374.4 units.
			search.setScale(cameraWidth/search.getWidth()*0.52f);
			LayerBG.attachChild(search);
			registerTouchArea(search);

			TitleText = new Text(0, 0, ResourceManager.fontDefault48, "Read a Hexagram", ResourceManager.getActivity().getVertexBufferObjectManager());
			TitleText.setScale(cameraWidth/TitleText.getWidth()*0.65f);
			TitleText.setPosition(cameraWidth/2, cameraHeight * 0.8f);
			TitleText.setColor(0, 0, 0);
			LayerBG.attachChild(TitleText);

			GrowButton BackToTitleButton = new GrowButton(cameraWidth * 0.5f, cameraHeight * 0.09f, ResourceManager.menuArrowTR) {
				@Override
				public void onClick() {
					// Clearing the number first makes the exit slide end without opening
					// GameLevel, so the user just returns to the previous scene.
					DataManager.numeroHexa=null;
					onHideLayer();
				}
			};
			// Both scale values are relative to camera width, one at 20% and one at 24%.
			BackToTitleButton.setScales(cameraWidth/BackToTitleButton.getWidth()*.2f, cameraWidth/BackToTitleButton.getWidth()*.24f);
			LayerBG.attachChild(BackToTitleButton);
			registerTouchArea(BackToTitleButton);

			// Centers the layer on the camera, so a child Y of 0 means vertically centered on
			// screen.
			this.setPosition(ResourceManager.getInstance().cameraWidth / 2, ResourceManager.getInstance().cameraHeight / 2);
		}
	}

	@Override
	public void onUnloadLayer() {

	}

	@Override
	public void onShowLayer() {
		ResourceManager.getInstance().engine.registerUpdateHandler(mSlideInUpdateHandler);
		mIsOpened = true;
		// Clearing the number on every show means only a value set while the panel is open
		// triggers GameLevel on hide.
		DataManager.numeroHexa=null;

	}



	@Override
	public void onHideLayer() {
		ResourceManager.getInstance().engine.registerUpdateHandler(mSlideOutUpdateHandler);
		mIsOpened = false;
	}
}
