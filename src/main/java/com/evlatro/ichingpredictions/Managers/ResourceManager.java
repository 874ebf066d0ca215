/*
 * Keeps the app's textures, fonts and engine references in one singleton that is reached through
 * static methods. setup stores the activity, engine, context and camera sizes. Each scene then
 * calls one loadXxxResources entry point, which loads that scene's textures and afterwards the
 * shared textures, Facebook images and fonts. Each texture loader points AndEngine's asset base
 * path at one folder and builds an atlas for an image only while its static region is still null.
 * It then loads that atlas and puts back the earlier base path, so a later load of the same scene
 * creates nothing new. setup must come first, because the loaders get the texture manager from the
 * stored activity and the font managers from the stored engine. The hexagram atlas is built once,
 * and loadHexagramaTexture puts a new picture into it on each call.
 */
package com.evlatro.ichingpredictions.Managers;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.util.FloatMath;

import com.evlatro.ichingpredictions.CustomSmoothCamera;
import com.evlatro.ichingpredictions.GameActivity;
import com.evlatro.ichingpredictions.Layers.OptionsLayer;
import com.evlatro.ichingpredictions.SwitchableFixedStepEngine;

import org.andengine.audio.sound.Sound;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.color.Color;

/**
 * Singleton with eager creation; the static loaders and getters all work on the object that
 * getInstance returns, and the texture regions are static fields shared by every scene.
 */
public class ResourceManager {
    /**
     * Built when the class loads, so getInstance never returns null; its instance fields keep
     * their defaults until setup runs.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * activity, engine and context are null until setup; the loaders use activity for the texture
     * manager and assets, and engine for the font and texture managers.
     */
    public GameActivity activity;

    public SwitchableFixedStepEngine engine;
    public Context context;

    /**
     * Camera width and height as passed to setup; no code here reads them, they are kept for other
     * classes.
     */
    public float cameraWidth;
    public float cameraHeight;
    //Factor de escala utilizado para posicionar personajes y menues independiente de la resolucinn
    public float cameraScaleFactorX;
    /**
     * Vertical counterpart of cameraScaleFactorX; loadFonts uses only the X factor, to scale the
     * 48 px asset font.
     */
    public float cameraScaleFactorY;

    /**
     * Base path saved at the start of each texture loader and put back at its end; one field
     * serves all loaders, which works because no loader calls another between saving and
     * restoring.
     */
    private String mPreviousAssetBasePath = "";

    /**
     * Scratch state for getFont: updateTextBounds writes the Paint and mTextBounds, and getFont
     * overwrites the three size fields on every call, so each call depends only on its own
     * arguments.
     */
    private Paint mPaint;
    private int FontTextureRows;
    private float FontTextureWidth = 0;
    private float FontTextureHeight = 0;
    private Rect mTextBounds = new Rect();

    //Texturas publicas
    //Game
    public static BitmapTextureAtlas hexagramaImagenT;
    /**
     * gameSkyBackgroundTR is set once by loadGameTextures; hexagramaImagenTR is replaced by every
     * loadHexagramaTexture call.
     */
    public static TextureRegion gameSkyBackgroundTR, hexagramaImagenTR;
    /**
     * Tiled toggles split their image into 1 column by 2 rows, so each tile is half the image's
     * height; changeHexToggleTR is split into 2 columns by 1 row instead.
     */
    public static TiledTextureRegion significadoToggleTR, juicioToggleTR, lineasToggleTR, imagenToggleTR, changeHexToggleTR;
    /**
     * separatorTR comes from the game loader, while hexagramasBGTR is created in
     * loadSharedTextures.
     */
    public static TextureRegion separatorTR, hexagramasBGTR;

    //Level Selector
    public static TextureRegion levelSelectorBackgroundTR, lineaSeparadaTR, lineaEnteraTR;
    /**
     * The menu loader fills menuBackgroundTR, playButtonTR, findButtonTR and tituloTR; the level
     * selector loader fills originalTitleTR and complemetaryTitleTR.
     */
    public static TextureRegion menuBackgroundTR, BackgroundTR, playButtonTR, findButtonTR, tituloTR, gameParallaxBackdrop2TR, cloudTextureRegion, originalTitleTR, complemetaryTitleTR;

    /**
     * Both are 4 by 4 tile sheets created by loadLevelSelectorTextures.
     */
    public static TiledTextureRegion energyTR, monedasTR;

    //Facebook
    public static TextureRegion facebookLoginAndShareTTR, facebookLoginAndInviteTTR;

    //Compartidas por menu y juego
    public static TiledTextureRegion MusicToggleTTR, SoundToggleTTR;
    /**
     * Created by loadSharedTextures, so they exist after any of the three scene entry points has
     * run.
     */
    public static TextureRegion gameLevelLayerBGTR, menuArrowTR;
    //Sonidos
    public static Sound clickSound;
    //Fuentes
    public static Font fontDefault32Bold, fontDefault48, fontDefault72Bold, fontSearch24Bold, fontMonospace72Bold;
    //Texturas privadas
    private static final TextureOptions mNormalTextureOption = TextureOptions.BILINEAR;
    /**
     * Linear filtering, clamped on one wrap axis and repeating on the other, without premultiplied
     * alpha.
     */
    private static final TextureOptions mStretchableBeamTextureOption = new TextureOptions( GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_REPEAT, false);
    /**
     * Same value as mNormalTextureOption, so choosing either one gives identical sampling.
     */
    private static final TextureOptions mTransparentTextureOption = TextureOptions.BILINEAR;
    private static final TextureOptions mTransparentRepeatingTextureOption = TextureOptions.REPEATING_BILINEAR;

    /**
     * Default set measured by the three-argument getFont to size a font atlas; it includes a space
     * and escaped quote and backslash.
     */
    private static String DEFAULT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890~`!@#$%^&*()-_=+[] {};:'\",<.>?/\\";
    /**
     * Multiplies both computed font atlas dimensions, so each comes out 4 percent larger than the
     * measured text needs.
     */
    private static float FONT_TEXTURE_PADDING_RATIO = 1.04f;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any load method or getter that dereferences the stored objects; it only
     * assigns fields and loads nothing.
     */
    public static void setup(final GameActivity pActivity, final SwitchableFixedStepEngine pEngine, final Context pContext, final float pCameraWidth, final float pCameraHeight, final float pCameraScaleX, final float pCameraScaleY){
        getInstance().activity = pActivity;
        getInstance().engine = pEngine;
        getInstance().context = pContext;
        getInstance().cameraWidth = pCameraWidth;
        getInstance().cameraHeight = pCameraHeight;
        getInstance().cameraScaleFactorX = pCameraScaleX;
        getInstance().cameraScaleFactorY = pCameraScaleY;
    }

    /**
     * Game textures load first and the shared set second, so the game scene gets both.
     */
    public static void loadGameResources(){
        getInstance().loadGameTextures();
        getInstance().loadSharedResources();
    }

    /**
     * OptionsLayer.onLoadLayer runs last, after the shared textures and fonts have been created.
     */
    public static void loadMenuResources(){
        getInstance().loadMenuTextures();
        getInstance().loadSharedResources();
        OptionsLayer.getInstance().onLoadLayer();
    }

    /**
     * Same order as the other entry points: scene textures, then the shared set.
     */
    public static void loadLevelSelectorResources(){
        getInstance().loadLevelSelectorTextures();
        //Cargar el backbutton para volver al menu principal
        getInstance().loadSharedResources();
    }

    public static SwitchableFixedStepEngine getEngine() {
        return getInstance().engine;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    public static GameActivity getActivity(){
        return getInstance().activity;
    }

    /**
     * Casts the engine's camera, so it throws ClassCastException if the engine was built with any
     * other camera type.
     */
    public static CustomSmoothCamera getCamera(){
        return ((CustomSmoothCamera) getInstance().engine.getCamera());
    }

    /**
     * Textures come before fonts; all three steps skip whatever is already non-null, so running
     * them for every scene costs nothing after the first time.
     */
    private void loadSharedResources(){
        loadSharedTextures();
        loadFacebookTextures();
        loadFonts();
    }

    private void loadGameTextures(){
        mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Game/");

        // Null checks make each region a load-once value: a second call to loadGameResources finds
        // them set and builds no new atlases.
        if (gameSkyBackgroundTR== null){
            // The image is placed at 0,0 in a 512 by 1024 atlas, so it must fit inside those
            // bounds.
            BitmapTextureAtlas skyT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512, 1024, mNormalTextureOption);
            gameSkyBackgroundTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(skyT, getActivity(), "Sky01.jpg", 0, 0);
            skyT.load();
        }

        // The atlas is created once; loadHexagramaTexture puts each hexagram image into it.
        if (hexagramaImagenT== null){
            // Created and loaded with no source; the picture is added later by
            // loadHexagramaTexture.
            hexagramaImagenT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256, 256, mTransparentTextureOption);
            hexagramaImagenT.load();
        }

        if (significadoToggleTR == null) {
            BitmapTextureAtlas significadoToggleT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256, 256, mTransparentTextureOption);
            // Arguments 1 and 2 mean 1 column and 2 rows: a 256 px tall image gives two 128 px
            // tall tiles.
            significadoToggleTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(significadoToggleT, getActivity() , "significadoToggle.png",0,0,1,2);
            significadoToggleT.load();
        }

        if (changeHexToggleTR == null) {
            BitmapTextureAtlas changeHexToggleT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512, 512, mTransparentTextureOption);
            // 2 columns by 1 row here, so each tile is half the image's width.
            changeHexToggleTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(changeHexToggleT, getActivity() , "changehex.png",0,0,2,1);
            changeHexToggleT.load();
        }

        if (juicioToggleTR == null) {
            BitmapTextureAtlas juicioToggleT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256, 256, mTransparentTextureOption);
            juicioToggleTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(juicioToggleT, getActivity() , "juicioToggle.png",0,0,1,2);
            juicioToggleT.load();
        }

        if (lineasToggleTR == null) {
            BitmapTextureAtlas lineasToggleT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256, 256, mTransparentTextureOption);
            lineasToggleTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(lineasToggleT, getActivity() , "lineasToggle.png",0,0,1,2);
            lineasToggleT.load();
        }

        if (imagenToggleTR == null) {
            BitmapTextureAtlas imagenToggleT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256, 256, mTransparentTextureOption);
            imagenToggleTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(imagenToggleT, getActivity() , "imagenesToggle.png",0,0,1,2);
            imagenToggleT.load();
        }

        if (separatorTR == null) {
            BitmapTextureAtlas separatorT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512, 128, mTransparentTextureOption);
            separatorTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(separatorT, getActivity(), "separator.png", 0, 0);
            separatorT.load();
        }



        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }

    /**
     * Needs loadGameTextures to have run first, because hexagramaImagenT is null until then and
     * the clear call would throw NullPointerException; the image must fit in 256 by 256 at 0,0.
     */
    public static void loadHexagramaTexture(String nombreImagen){
        getInstance().mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Game/Hexagramas/");
        // Removes the previous picture's source so that only the new one sits at 0,0 when the
        // atlas is loaded again.
        hexagramaImagenT.clearTextureAtlasSources();
        // The region is replaced, so code must read hexagramaImagenTR again after each call to get
        // the current picture.
        hexagramaImagenTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hexagramaImagenT, getActivity(), nombreImagen, 0, 0);
        hexagramaImagenT.load();

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(getInstance().mPreviousAssetBasePath);
    }


    private void loadMenuTextures(){
        mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Menu/");
        // The menu images are read from gfx/Menu/; the base path saved above is put back at the
        // end of this method.
        BuildableBitmapTextureAtlas BoxBorderedT = new BuildableBitmapTextureAtlas(getActivity().getTextureManager(),32,32);

        if (menuBackgroundTR == null){
            BitmapTextureAtlas fondoT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512,512, mNormalTextureOption);
            menuBackgroundTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fondoT, getActivity(), "BG.jpg", 0, 0);
            fondoT.load();
        }

        if (playButtonTR == null) {
            BitmapTextureAtlas playT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512, 256, mTransparentTextureOption);
            playButtonTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(playT, getActivity(), "playButton.png", 0, 0);
            playT.load();
        }

        if (findButtonTR == null) {
            BitmapTextureAtlas findT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512, 256, mTransparentTextureOption);
            findButtonTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(findT, getActivity(), "findButton.png", 0, 0);
            findT.load();
        }

        if (tituloTR == null){
            BitmapTextureAtlas tituloT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512,512, mTransparentTextureOption);
            tituloTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tituloT, getActivity(), "titulo.png", 0, 0);
            tituloT.load();
        }



            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }

    private void loadLevelSelectorTextures(){
        mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        // Uses the same gfx/Menu/ folder as loadMenuTextures, so the coin and line images live
        // beside the menu images.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Menu/");

        if (monedasTR == null) {
            // 4 columns by 4 rows: tile size is the image size divided by 4, so a 1024 px image
            // gives 256 px tiles, as the inline note says.
            BitmapTextureAtlas monedasT = new BitmapTextureAtlas(getActivity().getTextureManager(), 1024, 1024/* 4*256 */, mTransparentTextureOption);
            monedasTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monedasT, getActivity() , "monedas.png",0,0,4,4);
            monedasT.load();
        }

        if (energyTR == null) {
            BitmapTextureAtlas energyT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512, 512, mTransparentTextureOption);
            // Also 4 by 4, in a 512 atlas: a 512 px image gives 128 px tiles.
            energyTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(energyT, getActivity() , "energy2.png",0,0,4,4);
            energyT.load();
        }

        if (lineaSeparadaTR == null){
            BitmapTextureAtlas lineaSeparadaT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256,32, mNormalTextureOption);
            lineaSeparadaTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lineaSeparadaT, getActivity(), "lineaseparada.png", 0, 0);
            lineaSeparadaT.load();
        }

        if (lineaEnteraTR == null){
            BitmapTextureAtlas lineaEnteraT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256,32, mNormalTextureOption);
            lineaEnteraTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lineaEnteraT, getActivity(), "lineaentera.png", 0, 0);
            lineaEnteraT.load();
        }

        if (originalTitleTR == null){
            BitmapTextureAtlas originalTitleT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256,64, mNormalTextureOption);
            originalTitleTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(originalTitleT, getActivity(), "originalTitle.png", 0, 0);
            originalTitleT.load();
        }

        if (complemetaryTitleTR == null){
            BitmapTextureAtlas complemetaryTitleT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512,64, mNormalTextureOption);
            complemetaryTitleTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(complemetaryTitleT, getActivity(), "compTitle.png", 0, 0);
            complemetaryTitleT.load();
        }


        if (levelSelectorBackgroundTR == null){
            // A JPEG in the transparent option, which has the same value as the normal option.
            BitmapTextureAtlas LevelBackgroundT = new BitmapTextureAtlas(getActivity().getTextureManager(), 1024,1024, mTransparentTextureOption);
            levelSelectorBackgroundTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LevelBackgroundT, getActivity(), "LevelSelBackground.jpg", 0, 0);
            LevelBackgroundT.load();
        }

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }

    private void loadSharedTextures(){
        mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        // Shared images sit directly under gfx/, one level above the scene folders.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        if (MusicToggleTTR == null) {
            BitmapTextureAtlas musicToggleT = new BitmapTextureAtlas(getActivity().getTextureManager(), 128, 256, mTransparentTextureOption);
            MusicToggleTTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(musicToggleT, getActivity() , "MusicToggle.png",0,0,1,2);
            musicToggleT.load();
        }

        if (SoundToggleTTR == null){
            BitmapTextureAtlas soundToggleT = new BitmapTextureAtlas(getActivity().getTextureManager(), 128,256, mTransparentTextureOption);
            SoundToggleTTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(soundToggleT, getActivity(), "SoundToggle.png", 0, 0,1,2);
            soundToggleT.load();
        }

        if (gameLevelLayerBGTR == null){
            BitmapTextureAtlas LevelLayerT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512,512, mTransparentTextureOption);
            gameLevelLayerBGTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LevelLayerT, getActivity(), "optionsframe.png", 0, 0);
            LevelLayerT.load();
        }

        if (hexagramasBGTR == null){
            BitmapTextureAtlas hexagramasBGT = new BitmapTextureAtlas(getActivity().getTextureManager(), 512,512, mTransparentTextureOption);
            hexagramasBGTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(hexagramasBGT, getActivity(), "hexagramas.png", 0, 0);
            hexagramasBGT.load();
        }

        if (menuArrowTR == null){
            BitmapTextureAtlas menuArrowT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256,256,  mTransparentTextureOption);
            menuArrowTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuArrowT, getActivity(), "BackMenuButton.png", 0, 0);
            menuArrowT.load();
        }

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }

    private void loadFacebookTextures(){
        mPreviousAssetBasePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
        // Facebook button images come from their own gfx/facebook/ folder and, like the other
        // shared textures, load for every scene.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/facebook/");

        if (facebookLoginAndShareTTR == null){
            BitmapTextureAtlas facebookLoginAndShareT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256,256,  mTransparentTextureOption);
            facebookLoginAndShareTTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(facebookLoginAndShareT, getActivity(), "facebookShare.png", 0, 0);
            facebookLoginAndShareT.load();
        }

        if (facebookLoginAndInviteTTR == null){
            BitmapTextureAtlas facebookLoginAndInviteT = new BitmapTextureAtlas(getActivity().getTextureManager(), 256,64,  mTransparentTextureOption);
            facebookLoginAndInviteTTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(facebookLoginAndInviteT, getActivity(), "inviteFriendsFacebook.png", 0, 0);
            facebookLoginAndInviteT.load();
        }

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(mPreviousAssetBasePath);
    }

    /**
     * Fonts use the stored engine's managers, so setup must have run; each font is created and
     * loaded only while its field is null.
     */
    private void loadFonts(){
        if (fontDefault32Bold==null) {
            fontDefault32Bold = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.WHITE_ARGB_PACKED_INT);
            fontDefault32Bold.load();
        }

        if (fontSearch24Bold==null) {
            // Same face and atlas size as fontDefault32Bold but 24 px and black.
            fontSearch24Bold = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24, true, Color.BLACK_ARGB_PACKED_INT);
            fontSearch24Bold.load();
        }

        if (fontDefault72Bold == null) {
            fontDefault72Bold = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 512, 512, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 72, true, Color.WHITE_ARGB_PACKED_INT);
            fontDefault72Bold.load();
        }

        if (fontMonospace72Bold == null) {
            fontMonospace72Bold = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 512, 512, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD), 72, true, Color.WHITE_ARGB_PACKED_INT);
            fontMonospace72Bold.load();
        }

        if (fontDefault48 == null){
            // Its size follows the screen scale: with cameraScaleFactorX 1.5 the font is 72 px;
            // the atlas is sized by getFont instead of being fixed.
            fontDefault48 = getFont(Typeface.createFromAsset(activity.getAssets(), "fonts/X_SCALE_by_Factor_i.ttf"), 48*cameraScaleFactorX, true);
            fontDefault48.load();
        }
    }

    /**
     * Measures DEFAULT_CHARS to size the atlas.
     */
    public Font getFont(final Typeface pTypeface, final float pSize, final boolean pAntiAlias) {
        return getFont(pTypeface, pSize, pAntiAlias, DEFAULT_CHARS);
    }

    /**
     * The characters only size the atlas and are not passed to the Font; the returned Font is not
     * loaded, so the caller must call load().
     */
    public Font getFont(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, String pCharsToUse) {
        this.updateTextBounds(pTypeface, pSize, pAntiAlias, pCharsToUse);
        // Width is right minus twice left and height adds the distance above the baseline: bounds
        // left 2, right 2002, top -45, bottom 12 give 1998 by 102.
        this.FontTextureWidth = mTextBounds.width() - mTextBounds.left;
        this.FontTextureHeight = mTextBounds.height() - mTextBounds.top;
        // Rows is the rounded square root of the width-to-height ratio, which folds one long line
        // into a near-square block: 1998/102 is about 19.6, its root about 4.4, so 4 rows.
        this.FontTextureRows = Math.round(FloatMath.sqrt(this.FontTextureWidth / this.FontTextureHeight));
        // Width is split across the rows and height is multiplied by them, each scaled by 1.04:
        // 1998/4*1.04 is about 519.5 and 102*4*1.04 is about 424.3, giving a 519 by 424 atlas
        // after the int casts.
        this.FontTextureWidth = this.FontTextureWidth / this.FontTextureRows * FONT_TEXTURE_PADDING_RATIO;
        this.FontTextureHeight = this.FontTextureHeight * this.FontTextureRows * FONT_TEXTURE_PADDING_RATIO;

        return new Font(engine.getFontManager(), new BitmapTextureAtlas(engine.getTextureManager(), (int)this.FontTextureWidth, (int)this.FontTextureHeight, BitmapTextureFormat.RGBA_8888, TextureOptions.DEFAULT), pTypeface, pSize, pAntiAlias, Color.WHITE_ARGB_PACKED_INT);
    }

    /**
     * Uses a new Paint on each call and writes the bounds of the whole string, measured as one
     * line, into mTextBounds for getFont to read.
     */
    private void updateTextBounds(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final String pCharacterAsString) {
        mPaint = new Paint();
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.getTextBounds(pCharacterAsString, 0, pCharacterAsString.length(), mTextBounds);
    }
}
