/*
 * Shows one I Ching hexagram read from the database as a scrolling scene with a fixed HUD of
 * buttons. onLoadLevel registers two loading steps. The first puts a sky background in a
 * camera-bound layer. The second queries the hexagram and its lines into DataManager, builds the
 * HUD and the tab buttons, and creates hidden text blocks from that data. Each tab click shows one
 * block, hides the rest, recentres the camera and sets the scroll floor minY, which onScroll then
 * enforces. Touches on the scene go to a SurfaceScrollDetector, which calls back onScroll.
 */
package com.evlatro.ichingpredictions.GameLevels;

import android.database.Cursor;

import com.evlatro.ichingpredictions.CustomSmoothCamera;
import com.evlatro.ichingpredictions.DataBaseManager;
import com.evlatro.ichingpredictions.Input.GrowButton;
import com.evlatro.ichingpredictions.Input.GrowToggleButton;
import com.evlatro.ichingpredictions.Managers.DataManager;
import com.evlatro.ichingpredictions.Managers.FacebookManager;
import com.evlatro.ichingpredictions.Managers.ResourceManager;
import com.evlatro.ichingpredictions.Managers.SFXManager;
import com.evlatro.ichingpredictions.Managers.SceneManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontUtils;
import org.andengine.util.adt.color.Color;

public class GameLevel extends ManagedGameScene implements ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener {

	/**
	 * Read once, when the class is first loaded, so the shared camera must already exist in
	 * ResourceManager by then.
	 */
	private static float CAMERA_WIDTH = ResourceManager.getCamera().getCameraSceneWidth();
	private static float CAMERA_HEIGHT = ResourceManager.getCamera().getCameraSceneHeight();
	/**
	 * Size given to the sky sprite before it is scaled to the camera in the first loading step.
	 */
	private static final float mSKY_BACKGROUND_DETAIL_X = 800;
	private static final float mSKY_BACKGROUND_DETAIL_Y = 1280;
	final static private float scaleFactorX = ResourceManager.getInstance().cameraScaleFactorX;
	final static private float scaleFactorY = ResourceManager.getInstance().cameraScaleFactorY;
	/** Loading Steps **/
	private static final String mLoadingPaso1 = "Loading..";
	private static final String mLoadingPaso2 = "Loading..";
	
	/** DataBase **/
	private DataBaseManager dataBase;

	/** Buttons **/
	private GrowToggleButton MusicToggleButton;
	private GrowToggleButton SoundToggleButton;
	private GrowToggleButton SignificadoToggleButton;
	/**
	 * Each tab button has one flag. After any tab click exactly one flag is true, and each
	 * button's checkState returns its flag so it draws as pressed.
	 */
	private boolean stateSignificado = false;
	private GrowToggleButton JuicioToggleButton;
	private boolean stateJuicio = false;
	private GrowToggleButton LineasToggleButton;
	private boolean stateLineas = false;
	private GrowToggleButton ImagenToggleButton;
	private boolean stateImagen = false;
	private GrowToggleButton changeHex;
	
	/** Texts **/
	private Text nombreLinea;
	private Text significadoLinea;
	private Text descripcionLinea;
	private Text nombreHexagrama;
	private Text above;
	private Text below;
	private Text textoSignificado;
	private Text textoImagen;
	private Text textoJuicio;
	
	/** Entities **/
	private Sprite hexagramaSprite; // img del hexa
	/**
	 * Container for every line entry built by crearTextoLineas, so the lines tab can show or hide
	 * them with one call.
	 */
	private Entity lineas = new Entity();
	
	/** Order Vars **/
	private static final float PADDING = 50f;
	/**
	 * Running vertical cursor used by crearTextoLineas. It starts at -100 and ends at the most
	 * negative y reached, which the lines tab uses as its scroll floor.
	 */
	float posicionY = 0f;
	
	/** Scoller Vars **/
	private SurfaceScrollDetector scrollDetector;
	/**
	 * currentY is the scroll offset since the last tab click, reset to 0 on each click. minY is
	 * its lower bound, set per tab. maxY stays 0, so scrolling can never go above the tab's start
	 * position.
	 */
	private float currentY = 0f;
	private float minY = 0f;
	private float maxY = 0f;
	private Rectangle scrollBar;

	private final CustomSmoothCamera mCamera = ResourceManager.getCamera();

	/**
	 * The step bodies are passed to addLoadingStep. The scroll detector and scene touch setup at
	 * the end are run directly by this method.
	 */
	@Override
	public void onLoadLevel() {
			
		// ############ Paso 1 ############ //
				
		addLoadingStep( new LoadingRunnable( mLoadingPaso1 , this){
			@Override
			public void onLoad(){
				// A CameraScene is drawn in camera space, so the sky stays put while the camera is
				// moved by scrolling.
				CameraScene backgroundGameLevelScene = new CameraScene(mCamera);
				GameLevel.this.attachChild(backgroundGameLevelScene);
				
				/* Growing Background Image */
				// 1)Sky
				Sprite mFondoSprite = new Sprite(0f, 0f, ResourceManager.gameSkyBackgroundTR, ResourceManager.getActivity().getVertexBufferObjectManager());
				// With a bottom-left anchor, position (0,0) puts the sprite in the screen's
				// bottom-left corner.
				mFondoSprite.setAnchorCenter(0f, 0f);
				mFondoSprite.setSize(mSKY_BACKGROUND_DETAIL_X,mSKY_BACKGROUND_DETAIL_Y);
				backgroundGameLevelScene.attachChild(mFondoSprite);
				// Scale is camera size over texture size on each axis. For example, an 800-wide
				// camera over a 400-wide texture gives an x scale of 2.
				mFondoSprite.setScale(ResourceManager.getInstance().cameraWidth/ResourceManager.gameSkyBackgroundTR.getWidth(), ResourceManager.getInstance().cameraHeight/ResourceManager.gameSkyBackgroundTR.getHeight());
				ResourceManager.getCamera().flag = true;
		}		
    });			
		
		// ############ Paso 2 ############ //
		
			addLoadingStep( new LoadingRunnable( mLoadingPaso2 , this ){
			@SuppressWarnings("deprecation")
			@Override
			public void onLoad(){
				// 1 - Creamos y cargamos por primera vez la base de datos (la primera ejecución)
				dataBase = DataBaseManager.instance();
				
				// 2 - Creamos la HUD y la añadimos a la cámara
				HUD hud = new HUD();
				// Buttons go on the HUD so they stay fixed on screen while scrolling moves the
				// scene camera.
				mCamera.setHUD(hud);
				
				// Si la activity ha sido llamada desde Consultas
				if(DataManager.isConsulta){
					Cursor consulta = dataBase.select("SELECT * FROM hexagrama WHERE numero="+DataManager.numeroHexa);
					while(consulta.moveToNext()){
						DataManager.numHexaCalculo = Integer.parseInt(consulta.getString(consulta.getColumnIndex("ValorTirada")));
					}
					consulta.close();
				}else{
					DataManager.inicializar(); // Inicializamos y preparamos para volver a ejecutar
				}

				// 3 - A partir del numero calculado obtenemos el hexagrama de la base de datos
				Cursor hexa = dataBase.select("SELECT * FROM hexagrama WHERE valorTirada=" + DataManager.numHexaCalculo);
				// Every row matching the calculated value is passed to setHexa. With no row,
				// setHexa is never called and DataManager is not updated here.
				while(hexa.moveToNext()){
					// 4 - Lo añadimos al singleton
					DataManager.getInstance().setHexa(hexa.getString(hexa.getColumnIndex("numero")),hexa.getString(hexa.getColumnIndex("nombre")), hexa.getString(hexa.getColumnIndex("above")),
							hexa.getString(hexa.getColumnIndex("below")), hexa.getString(hexa.getColumnIndex("significado")),
							hexa.getString(hexa.getColumnIndex("juicio")), hexa.getString(hexa.getColumnIndex("imagen")),
							hexa.getString(hexa.getColumnIndex("urlImagen")), hexa.getString(hexa.getColumnIndex("urlWeb")));
				}
				hexa.close();

				// 5 - Por cada una de las lineas, vamos obteniendo los datos de las lineas asociadas al hexgarama actual.
   				Cursor c = dataBase.select("SELECT * FROM linea WHERE _idHexagrama="+DataManager.numHexaCalculo);
				
 				// Lines are matched on _idHexagrama against the same calculated value used above,
 				// not on the numero column. crearTextoLineas later reads them back by index.
 				while(c.moveToNext()) {
 					
 					// 6 - Lo vamos almacenando en un array para mostrarlos todos una vez ya estan cargados
					DataManager.getInstance().setLinea(c.getString(c.getColumnIndex("nombre")), 
							 c.getString(c.getColumnIndex("significado")),
							 c.getString(c.getColumnIndex("descripcion")));
				}
					
 				c.close();
 				
				//Toggle Music
				MusicToggleButton = new GrowToggleButton( 0f , 0f, ResourceManager.MusicToggleTTR, !SFXManager.isMusicMuted() ){
					 // The button shows pressed when music is not muted. A click flips the mute
					 // setting in SFXManager.
					 @Override
					public boolean checkState() {
						return !SFXManager.isMusicMuted();
					}
					@Override
					 public void onClick() {
						 SFXManager.toggleMusicMuted();
					 }
				};		 
				hud.attachChild(MusicToggleButton);	
				
				// Translucent black band across the top, centred at 85% of the height and 43%
				// tall. On a 1280-high camera it spans y 812.8 to 1363.2, so part of it lies above
				// the screen.
				Rectangle fadableBGRect = new Rectangle( CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.85f, CAMERA_WIDTH, (CAMERA_HEIGHT * 0.43f), ResourceManager.getActivity().getVertexBufferObjectManager());
				fadableBGRect.setColor(0f, 0f, 0f, 0.8f);
				hud.attachChild(fadableBGRect);		

				MusicToggleButton.setScale( MusicToggleButton.getScaleX()*scaleFactorX );
				// The button is anchored at its center, so offsetting by half its scaled size puts
				// its corner at the screen's bottom-left. The scale uses scaleFactorX on both
				// axes, and so do both offsets.
				MusicToggleButton.setPosition( ( MusicToggleButton.getWidth() * 0.5f) *scaleFactorX , ( MusicToggleButton.getHeight() * 0.5f )*scaleFactorX );
				
				hud.registerTouchArea( MusicToggleButton );
				
				//Toggle Sound
				SoundToggleButton = new GrowToggleButton( 0f , 0f, ResourceManager.SoundToggleTTR, SFXManager.isSoundMuted() ){
					 // Unlike the music button, this one shows pressed when sound is muted.
					 @Override
					public boolean checkState() {
						return SFXManager.isSoundMuted();
					}
					@Override
					 public void onClick() {
						 SFXManager.toggleSoundMuted();
					 }
				};
				hud.attachChild(SoundToggleButton);
				SoundToggleButton.setScale( SoundToggleButton.getScaleX()*scaleFactorX );
				// getWidth is the unscaled width, so multiplying it by the scale puts this button
				// right beside the music button on the same row.
				SoundToggleButton.setPosition( MusicToggleButton.getX() + MusicToggleButton.getWidth()*scaleFactorX , MusicToggleButton.getY() );
				hud.registerTouchArea( SoundToggleButton );
				
				//Facebook Login and Share Button
				GrowButton FBLoginAndShareButton = new GrowButton(SoundToggleButton.getX() + 125, SoundToggleButton.getY(), ResourceManager.facebookLoginAndShareTTR){
					public void onClick(){
						FacebookManager.facebookLoginAndShare();
				}};

				FBLoginAndShareButton.setScales( 0.90f*scaleFactorX , 1.3f*scaleFactorX );
				// Placed at 82.5% of the width, at 1.71 times the music button's height above the
				// bottom.
				FBLoginAndShareButton.setPosition( CAMERA_WIDTH*0.825f , MusicToggleButton.getY()*1.71f );
				hud.attachChild(FBLoginAndShareButton);
				hud.registerTouchArea(FBLoginAndShareButton);
				
				//Facebook Login and Invite Button
				GrowButton FBLoginAndInviteButton = new GrowButton(FBLoginAndShareButton.getX() + 125, SoundToggleButton.getY(), ResourceManager.facebookLoginAndInviteTTR){
					public void onClick(){
						FacebookManager.facebookLoginAndInvite();
				}};

				FBLoginAndInviteButton.setScales( 1*scaleFactorX , 1.40f*scaleFactorX );
				FBLoginAndInviteButton.setPosition( CAMERA_WIDTH*0.5f , MusicToggleButton.getY() );
				hud.attachChild(FBLoginAndInviteButton);
				hud.registerTouchArea(FBLoginAndInviteButton);
				
				// Binding keeps feeding later move events to the area that got the press.
				hud.setTouchAreaBindingOnActionDownEnabled(true);
				hud.setTouchAreaBindingOnActionMoveEnabled(true);
				
				// Cargamos el sprite del hexagrama 
				ResourceManager.loadHexagramaTexture(DataManager.urlImagen);
				// Attached to the scene, not the HUD, so it scrolls with the texts.
				hexagramaSprite = new Sprite (mCamera.getWidth()/2f, mCamera.getHeight()/2f, ResourceManager.hexagramaImagenTR, ResourceManager.getActivity().getVertexBufferObjectManager());
				GameLevel.this.attachChild(hexagramaSprite);
				
				// Creamos los botones
				if(DataManager.isOriginal==null){
					SignificadoToggleButton = new GrowToggleButton( 0f , 0f,ResourceManager.significadoToggleTR, stateSignificado ){
						 @Override
						public boolean checkState() {
							return stateSignificado;
						}
						@Override
						 public void onClick() {
							// A click on the tab already shown does nothing. Otherwise it moves
							// the camera centre to 60% of the height, resets the offset, and sets
							// the floor to minus the text height. For example, a 2560-high text
							// lets currentY fall to -2560.
							if(!stateSignificado){
								stateSignificado = true;
								stateImagen = false;
								stateLineas = false;
								stateJuicio = false;
								mostrarSignificado();ocultarImagen();ocultarJuicio();ocultarLineas();
								mCamera.setCenterDirect(mCamera.getCenterX(), CAMERA_HEIGHT*0.6f);
								currentY = 0f;
								minY = -textoSignificado.getHeight();
								CreateScrollBar();
									
							}
						 }
					};
					hud.attachChild(SignificadoToggleButton);
					SignificadoToggleButton.setScales( scaleFactorX , scaleFactorX +0.2f);
					SignificadoToggleButton.setPosition( CAMERA_WIDTH*0.25f , CAMERA_HEIGHT*0.82f );
					hud.registerTouchArea( SignificadoToggleButton );
		 			
		 			JuicioToggleButton = new GrowToggleButton( 0f , 0f, ResourceManager.juicioToggleTR, stateJuicio  ){
						 @Override
						public boolean checkState() {
							return stateJuicio;
						}
						@Override
						 public void onClick() {
							if(!stateJuicio){
								stateSignificado = false;
								stateImagen = false;
								stateLineas = false;
								stateJuicio = true;
								mostrarJuicio();ocultarImagen();ocultarSignificado();ocultarLineas();
								mCamera.setCenterDirect(mCamera.getCenterX(), CAMERA_HEIGHT*0.6f);
								currentY = 0f;
								minY = -textoJuicio.getHeight();
								CreateScrollBar();
								
							}
						 }
					};
					hud.attachChild(JuicioToggleButton);
					JuicioToggleButton.setScales( scaleFactorX , scaleFactorX +0.2f);
					JuicioToggleButton.setPosition( CAMERA_WIDTH*0.75f , CAMERA_HEIGHT*0.82f );
					hud.registerTouchArea( JuicioToggleButton );

		 			LineasToggleButton = new GrowToggleButton( 0f , 0f, ResourceManager.lineasToggleTR, stateLineas  ){
						 @Override
						public boolean checkState() {
							return stateLineas;
						}
						@Override
						 public void onClick() {
							if(!stateLineas){
								stateSignificado = false;
								stateImagen = false;
								stateLineas = true;
								stateJuicio = false;
								ocultarJuicio();ocultarImagen();ocultarSignificado();mostrarLineas();
								mCamera.setCenterDirect(mCamera.getCenterX(), CAMERA_HEIGHT*0.6f);
								currentY = 0f;
								// posicionY holds the negative y that crearTextoLineas reached, so
								// scrolling can reach the last line.
								minY = posicionY;
								CreateScrollBar();
								
							}
						 }
					};
					hud.attachChild(LineasToggleButton);
					LineasToggleButton.setScales( scaleFactorX , scaleFactorX +0.2f);
					LineasToggleButton.setPosition( CAMERA_WIDTH*0.25f , CAMERA_HEIGHT*0.69f );
					hud.registerTouchArea( LineasToggleButton );
				
					ImagenToggleButton = new GrowToggleButton( 0f , 0f, ResourceManager.imagenToggleTR, stateImagen ){
						 @Override
						public boolean checkState() {
							return stateImagen;
						}
						@Override
						 public void onClick() {
							if(!stateImagen){
								stateSignificado = false;
								stateImagen = true;
								stateLineas = false;
								stateJuicio = false;
								ocultarLineas();mostrarImagen();ocultarSignificado();ocultarJuicio();
								mCamera.setCenterDirect(mCamera.getCenterX(), CAMERA_HEIGHT*0.6f);
								currentY = 0f;
								minY = -textoImagen.getHeight();
								CreateScrollBar();
								
							}
						 }
					};
					hud.attachChild(ImagenToggleButton);
					ImagenToggleButton.setScales( scaleFactorX , scaleFactorX +0.2f);
					ImagenToggleButton.setPosition( CAMERA_WIDTH*0.75f , CAMERA_HEIGHT*0.69f );
					hud.registerTouchArea( ImagenToggleButton );	
				}else{
					SignificadoToggleButton = new GrowToggleButton( 0f , 0f,ResourceManager.significadoToggleTR, stateSignificado ){
						 @Override
						public boolean checkState() {
							return stateSignificado;
						}
						@Override
						 public void onClick() {
							if(!stateSignificado){
								stateSignificado = true;
								stateImagen = false;
								stateLineas = false;
								stateJuicio = false;
								mostrarSignificado();ocultarImagen();ocultarJuicio();ocultarLineas();
								mCamera.setCenterDirect(mCamera.getCenterX(), CAMERA_HEIGHT*0.6f);
								currentY = 0f;
								minY = -textoSignificado.getHeight();
								CreateScrollBar();
									
							}
						 }
					};
					hud.attachChild(SignificadoToggleButton);
					SignificadoToggleButton.setScales( scaleFactorX -0.1f , scaleFactorX +0.2f);
					SignificadoToggleButton.setPosition( CAMERA_WIDTH*0.2f , CAMERA_HEIGHT*0.82f );
					hud.registerTouchArea( SignificadoToggleButton );
				 			
					JuicioToggleButton = new GrowToggleButton( 0f , 0f, ResourceManager.juicioToggleTR, stateJuicio  ){
						 @Override
						public boolean checkState() {
							return stateJuicio;
						}
						@Override
						 public void onClick() {
							if(!stateJuicio){
								stateSignificado = false;
								stateImagen = false;
								stateLineas = false;
								stateJuicio = true;
								mostrarJuicio();ocultarImagen();ocultarSignificado();ocultarLineas();
								mCamera.setCenterDirect(mCamera.getCenterX(), CAMERA_HEIGHT*0.6f);
								currentY = 0f;
								minY = -textoJuicio.getHeight();
								CreateScrollBar();
								
							}
						 }
					};
					hud.attachChild(JuicioToggleButton);
					JuicioToggleButton.setScales( scaleFactorX -0.1f , scaleFactorX +0.2f);
					JuicioToggleButton.setPosition( CAMERA_WIDTH*0.5f , CAMERA_HEIGHT*0.82f );
					hud.registerTouchArea( JuicioToggleButton );

					LineasToggleButton = new GrowToggleButton( 0f , 0f, ResourceManager.lineasToggleTR, stateLineas  ){
						 @Override
						public boolean checkState() {
							return stateLineas;
						}
						@Override
						 public void onClick() {
							if(!stateLineas){
								stateSignificado = false;
								stateImagen = false;
								stateLineas = true;
								stateJuicio = false;
								ocultarJuicio();ocultarImagen();ocultarSignificado();mostrarLineas();
								mCamera.setCenterDirect(mCamera.getCenterX(), CAMERA_HEIGHT*0.6f);
								currentY = 0f;
								minY = posicionY;
								CreateScrollBar();
								
							}
						 }
					};
					hud.attachChild(LineasToggleButton);
					LineasToggleButton.setScales( scaleFactorX -0.1f , scaleFactorX +0.2f);
					LineasToggleButton.setPosition( CAMERA_WIDTH*0.2f - 0.05f, CAMERA_HEIGHT*0.69f );
					hud.registerTouchArea( LineasToggleButton );
				
					ImagenToggleButton = new GrowToggleButton( 0f , 0f, ResourceManager.imagenToggleTR, stateImagen ){
						 @Override
						public boolean checkState() {
							return stateImagen;
						}
						@Override
						 public void onClick() {
							if(!stateImagen){
								stateSignificado = false;
								stateImagen = true;
								stateLineas = false;
								stateJuicio = false;
								ocultarLineas();mostrarImagen();ocultarSignificado();ocultarJuicio();
								mCamera.setCenterDirect(mCamera.getCenterX(), CAMERA_HEIGHT*0.6f);
								currentY = 0f;
								minY = -textoImagen.getHeight();
								CreateScrollBar();
								
							}
						 }
					};
					hud.attachChild(ImagenToggleButton);
					ImagenToggleButton.setScales( scaleFactorX -0.1f , scaleFactorX +0.2f);
					ImagenToggleButton.setPosition( CAMERA_WIDTH*0.5f , CAMERA_HEIGHT*0.69f );
					hud.registerTouchArea( ImagenToggleButton );	
					
					if(DataManager.isOriginal!=null){
						// Shows pressed while DataManager.isOriginal is true.
						changeHex = new GrowToggleButton( 0f , 0f, ResourceManager.changeHexToggleTR, DataManager.isOriginal  ){
							 @Override
							public boolean checkState() {
								return DataManager.isOriginal;
							}
							@Override
							 public void onClick() {
								// Swaps the shown hexagram with its complement and loads a fresh
								// GameLevel, which queries the swapped value. For example, values
								// 3 and 8 become 8 and 3, and a second click swaps them back.
								DataManager.isOriginal=!DataManager.isOriginal;
								int aux = DataManager.numHexaCalculo;
								DataManager.numHexaCalculo = DataManager.numComplementoCalculo;
								DataManager.numComplementoCalculo = aux;
								SceneManager.getInstance().showScene(new GameLevel()); 
							}
						};
						hud.attachChild(changeHex);
						changeHex.setScales( scaleFactorX , scaleFactorX+0.2f);
						changeHex.setPosition( CAMERA_WIDTH*0.825f , CAMERA_HEIGHT*0.755f );
						hud.registerTouchArea( changeHex );
		 			}
				}
	 	 		// Each body is wrapped to 70% of the camera width. The texts must exist before a
	 	 		// tab click, which reads their heights.
	 	 		crearTextoImagen(getNormalizedText(ResourceManager.fontDefault48,DataManager.imagenHexa, CAMERA_WIDTH*0.7f));
				crearTextoJuicio(getNormalizedText(ResourceManager.fontDefault48,DataManager.juicioHexa, CAMERA_WIDTH*0.7f));
				crearTextoSignificado(getNormalizedText(ResourceManager.fontDefault48,  DataManager.significadoHexa, CAMERA_WIDTH*0.7f));	
				crearTextoLineas();
			}

		});
		// Scene touches go to the scroll detector through onSceneTouchEvent, and this scene is its
		// listener.
		ResourceManager.getEngine().EnableFixedStep();
				scrollDetector = new SurfaceScrollDetector(this);
				setTouchAreaBindingOnActionDownEnabled(true);
				setTouchAreaBindingOnActionMoveEnabled(true);
				this.setOnSceneTouchListener(this);
				setOnSceneTouchListenerBindingOnActionDownEnabled(true);
				
				lineas.setPosition(CAMERA_WIDTH/2f, CAMERA_HEIGHT/2f);
	}
	
	/**
	 * Rebuilds the red scroll bar for the current minY, removing any earlier bar so only one is
	 * attached.
	 */
	public void CreateScrollBar(){
		if(scrollBar!=null){
			this.detachChild(scrollBar);
		}
		// The bar height is CAMERA_HEIGHT squared over -minY. For example, with H=1280 and
		// minY=-2560, scaleHeight is 2 and the bar is 640 tall. minY must be negative for the
		// height to be positive.
		float scaleHeight = -minY/CAMERA_HEIGHT;
		float rectHeight = CAMERA_HEIGHT/scaleHeight;
		scrollBar = new Rectangle(CAMERA_WIDTH - 20f, CAMERA_HEIGHT, 5f, rectHeight, ResourceManager.getEngine().getVertexBufferObjectManager());
		scrollBar.setColor(1f, 0f, 0f);
		this.attachChild(scrollBar);
	}
	
	/**
	 * Greedy word wrap. Words are added to the current line until the measured width passes
	 * desiredWidth, and then a newline starts a new line. Text with no space is returned
	 * unchanged. A null ptext throws NullPointerException.
	 */
	public static String getNormalizedText(Font font, String ptext,
			float desiredWidth) {
		String text = ptext;

		if (text.contains(" ")) {

			String actualLine = "";
			StringBuilder ret = new StringBuilder();

			String[] words = text.split(" ");

			for (int i = 0; i < words.length; i++) {
				// Measured without the joining space. For example, with 40-wide words and a limit
				// of 100, "aa bb cc" becomes "aa bb\ncc", because "aa bbcc" measures over 100.
				float width = FontUtils.measureText(font, actualLine + words[i]);

				// The line so far is flushed before the word that would overflow it, and that word
				// starts the next line.
				if (width > desiredWidth) {
					ret.append(actualLine).append('\n');
					actualLine = "";
				}
				if (actualLine.length() == 0)
					actualLine += words[i];
				else
					actualLine += ' ' + words[i];
				// Only the last word appends the final, unflushed line to the result.
				if (i == words.length - 1)
					ret.append(actualLine);
			}

			text = ret.toString();
		}

		return text;
	}

	/**
	 * Builds the meaning body plus the name, above and below labels, all hidden until the meaning
	 * tab shows them together.
	 */
	public void crearTextoSignificado(String texto){
		textoSignificado = new Text(CAMERA_WIDTH*0.5f,CAMERA_HEIGHT*0.4f , ResourceManager.fontDefault48, texto, ResourceManager.getEngine().getVertexBufferObjectManager());
		textoSignificado.setColor(Color.BLACK);
		this.attachChild(textoSignificado);
		// Text is centred on its position, so moving it down by half its height leaves its top at
		// 40% of the screen. For example, a 600-high text on a 1280 camera moves from 512 to 212.
		textoSignificado.setPosition(textoSignificado.getX(), textoSignificado.getY() - textoSignificado.getHeight()*0.5f);
		textoSignificado.setVisible(false);
		
		// The header labels sit at fixed heights of 70%, 64% and 60% of the camera, above the body
		// text.
		nombreHexagrama = new Text(CAMERA_WIDTH*0.5f,CAMERA_HEIGHT*0.7f , ResourceManager.fontDefault48, DataManager.nombreHexa, ResourceManager.getEngine().getVertexBufferObjectManager());
		nombreHexagrama.setColor(Color.BLACK);
		this.attachChild(nombreHexagrama);
		nombreHexagrama.setVisible(false);
		
		above = new Text(CAMERA_WIDTH*0.5f,CAMERA_HEIGHT*0.64f , ResourceManager.fontDefault48, DataManager.aboveHexa, ResourceManager.getEngine().getVertexBufferObjectManager());
		above.setColor(Color.BLACK);
		this.attachChild(above);
		above.setVisible(false);
		
		below = new Text(CAMERA_WIDTH*0.5f,CAMERA_HEIGHT*0.6f , ResourceManager.fontDefault48, DataManager.belowHexa, ResourceManager.getEngine().getVertexBufferObjectManager());
		below.setColor(Color.BLACK);
		this.attachChild(below);
		below.setVisible(false);
	}
	/**
	 * Same layout as the meaning body: the top edge at 40% of the height, hidden until its tab is
	 * chosen.
	 */
	public void crearTextoJuicio(String texto){
		textoJuicio = new Text(CAMERA_WIDTH*0.5f,CAMERA_HEIGHT*0.4f , ResourceManager.fontDefault48, texto, ResourceManager.getEngine().getVertexBufferObjectManager());
		textoJuicio.setColor(Color.BLACK);
		this.attachChild(textoJuicio);
		textoJuicio.setPosition(textoJuicio.getX(), textoJuicio.getY() - textoJuicio.getHeight()*0.5f);
		textoJuicio.setVisible(false);
 	}
	/**
	 * Same layout as the other bodies: the top edge at 40% of the height, hidden until its tab is
	 * chosen.
	 */
	public void crearTextoImagen(String texto){
		textoImagen = new Text(CAMERA_WIDTH*0.5f,CAMERA_HEIGHT*0.4f , ResourceManager.fontDefault48, texto, ResourceManager.getEngine().getVertexBufferObjectManager());
		textoImagen.setColor(Color.BLACK);
		this.attachChild(textoImagen);
		textoImagen.setPosition(textoImagen.getX(), textoImagen.getY() - textoImagen.getHeight()*0.5f);
		textoImagen.setVisible(false);
	}
	/**
	 * Stacks every line's name, meaning and description down the lineas container, with a
	 * separator before each entry after the first. The lists in DataManager must hold at least
	 * numLineas items.
	 */
	public void crearTextoLineas(){
		// Reset here so a new stack starts at the same place each time.
		posicionY =-100f;
		Sprite separatorSprite;
		// The nombreLinea, significadoLinea and descripcionLinea fields are replaced on each pass,
		// so after the loop they hold the last line's texts.
		for (int i = 0; i < DataManager.numLineas;i++){
			if(i>0){
				separatorSprite = new Sprite(mCamera.getWidth()/2f, mCamera.getHeight()/2f, ResourceManager.separatorTR, ResourceManager.getActivity().getVertexBufferObjectManager());
				separatorSprite.setScale(1*scaleFactorX);
				// Each item moves the cursor down half its height, is centred there, then moves
				// down the other half plus PADDING. For example, a 60-high name from -100 is
				// centred at -130 and leaves the cursor at -210.
				posicionY -= separatorSprite.getHeight()/2f;
				lineas.attachChild(separatorSprite);
				separatorSprite.setPosition(separatorSprite.getX(), posicionY);
				posicionY -= separatorSprite.getHeight()/2f + PADDING;
			}
			
			// The meaning and description texts take this text's x, which is half the camera
			// width, so the whole column is centred.
			nombreLinea = new Text(CAMERA_WIDTH*0.5f,CAMERA_HEIGHT*0.4f , ResourceManager.fontDefault48, getNormalizedText(ResourceManager.fontDefault48,DataManager.lineaNombre.get(i), CAMERA_WIDTH*0.7f), ResourceManager.getEngine().getVertexBufferObjectManager());
			nombreLinea.setColor(Color.BLACK);
			lineas.attachChild(nombreLinea);
			posicionY -= nombreLinea.getHeight()/2f;
			nombreLinea.setPosition(nombreLinea.getX(), posicionY);
			posicionY -= nombreLinea.getHeight()/2f + PADDING;
			
			significadoLinea = new Text(0f,0f , ResourceManager.fontDefault48, getNormalizedText(ResourceManager.fontDefault48,DataManager.lineaSignificado.get(i), CAMERA_WIDTH*0.7f), ResourceManager.getEngine().getVertexBufferObjectManager());
			significadoLinea.setColor(Color.BLACK);
			lineas.attachChild(significadoLinea);
			posicionY -= significadoLinea.getHeight()/2f;
			significadoLinea.setPosition(nombreLinea.getX(), posicionY);
			posicionY -= significadoLinea.getHeight()/2f + PADDING;
			
			descripcionLinea = new Text(0f,0f , ResourceManager.fontDefault48, getNormalizedText(ResourceManager.fontDefault48,DataManager.lineaDescripcion.get(i), CAMERA_WIDTH*0.7f), ResourceManager.getEngine().getVertexBufferObjectManager());
			descripcionLinea.setColor(Color.BLACK);
			lineas.attachChild(descripcionLinea);
			posicionY -= descripcionLinea.getHeight()/2f;
			descripcionLinea.setPosition(nombreLinea.getX(), posicionY);
			posicionY -= descripcionLinea.getHeight()/2f + PADDING;
		}
		this.attachChild(lineas);
		// Child y values are relative to the container, which sits at half the camera height.
		lineas.setPosition(0f, CAMERA_HEIGHT*0.5f);
		lineas.setVisible(false);
	}
		
	/**
	 * Clears camera tracking, removes and disposes this level's HUD and its buttons, then returns
	 * the shared camera to its menu setup.
	 */
	public void disposeLevel() {
		mCamera.setChaseEntity(null);
		HUD hud = mCamera.getHUD();
		if(hud != null) {
			hud.detachSelf();
			hud.dispose();
			mCamera.setHUD(null);
		}
		CustomSmoothCamera.setupForMenus();
	}
	
	@Override
    public void onUnloadScene() {
        // The scene graph is cleared on the engine's update thread, not the caller's thread.
        ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                    GameLevel.this.detachChildren();
                    GameLevel.this.clearEntityModifiers();
                    GameLevel.this.clearTouchAreas();
                    GameLevel.this.clearUpdateHandlers();
            }
        });
    }

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		// A step that would leave [minY, maxY] is dropped entirely. Before any tab both bounds are
		// 0, so every drag is ignored. For example, with minY -2560, a 50-unit drag from currentY
		// -100 gives -150 and is applied.
		if((currentY-pDistanceY)<minY || (currentY-pDistanceY)>maxY)return;
		mCamera.setCenterDirect(mCamera.getCenterX(), mCamera.getCenterY()-pDistanceY);
		currentY -= pDistanceY;
		// The bar y is H plus the camera's offset, stretched by that offset over H-minY. For
		// example, with H=1280, minY=-2560 and the camera centre at -640, tempY goes from -1280 to
		// -1706.7 and the bar sits at -426.7.
		float tempY = mCamera.getCenterY()-CAMERA_HEIGHT/2;
		float relationTemp = tempY/(CAMERA_HEIGHT-minY);
		tempY += relationTemp*CAMERA_HEIGHT;
		// There is no bar until a tab has been chosen.
		if(scrollBar!=null)
			scrollBar.setPosition(scrollBar.getX(), CAMERA_HEIGHT+tempY);
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
			// Returning false leaves the event unconsumed after the scroll detector has seen it.
			scrollDetector.onTouchEvent(pSceneTouchEvent);
		return false;
	}
	/**
	 * The meaning tab shows its four texts as one group, and ocultarSignificado hides the same
	 * four.
	 */
	public void mostrarSignificado(){
		textoSignificado.setVisible(true);
		nombreHexagrama.setVisible(true);
		above.setVisible(true);
		below.setVisible(true);
	}
	public void ocultarSignificado(){
		textoSignificado.setVisible(false);
		nombreHexagrama.setVisible(false);
		above.setVisible(false);
		below.setVisible(false);
	}
	/**
	 * Each of these helpers sets the visibility of its tab's one text.
	 */
	public void mostrarImagen(){
		textoImagen.setVisible(true);
	}
	public void ocultarImagen(){
		textoImagen.setVisible(false);
	}
	public void mostrarJuicio(){
	 	textoJuicio.setVisible(true);
	}
	public void ocultarJuicio(){
		textoJuicio.setVisible(false);
	}
	/**
	 * One call on the container shows or hides every line entry at once.
	 */
	public void mostrarLineas(){
		lineas.setVisible(true);
	}
	public void ocultarLineas(){
		lineas.setVisible(false);

	}

}
