/*
 * Drives the reading scene, GameLevel, reached after six throws or a looked-up number. It checks
 * which hexagram DataManager and ResourceManager hold, that each of the four HUD tabs shows only
 * its own text, and that vertical drags scroll the camera within the text's height. It also checks
 * that the switch swaps to the complementary hexagram. The private helpers find the level's direct
 * children by type: visible Text entities, the plain Entity holding the lines, and the Rectangle
 * used as scroll bar.
 */
package com.evlatro.ichingpredictions.GameLevels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.evlatro.ichingpredictions.DataBaseManager;
import com.evlatro.ichingpredictions.GameTestBase;
import com.evlatro.ichingpredictions.Input.GrowToggleButton;
import com.evlatro.ichingpredictions.Managers.DataManager;
import com.evlatro.ichingpredictions.Managers.ResourceManager;
import com.evlatro.ichingpredictions.Menus.MainMenu;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends GameTestBase {

    @Test
    public void readingShowsTheThrownHexagramInFourTabsScrollsAndSwitches() {
        playSixThrows();
        // The seven extra seconds let the coin scene hand over to the reading before scene() is
        // cast to GameLevel.
        idle(7);
        GameLevel level = (GameLevel) scene();
        // Saved before any tap, so it can be compared with what the switch loads later.
        int complement = DataManager.numComplementoCalculo;
        String numero = numeroOf(DataManager.numHexaCalculo);
        assertEquals(numero, DataManager.numeroHexa);
        // The texture holds exactly one source, the thrown hexagram's image, named by its numero.
        assertEquals(Arrays.asList("gfx/Game/Hexagramas/" + numero + ".png"), ResourceManager.hexagramaImagenT.getTextureAtlasSources());
        assertSame(ResourceManager.hexagramaImagenTR, sprite(level, ResourceManager.hexagramaImagenTR).getTextureRegion());

        // Texts are wrapped to 70% of the camera width, so the expected strings are normalized
        // with the same font and width.
        float width = mWidth * 0.7f;
        showTab(ResourceManager.significadoToggleTR);
        assertEquals(set(DataManager.nombreHexa, DataManager.aboveHexa, DataManager.belowHexa,
                GameLevel.getNormalizedText(ResourceManager.fontDefault48, DataManager.significadoHexa, width)), visibleTexts(level));
        assertFalse(lineas(level).isVisible());

        // A drag down the screen scrolls into the text and moves the bar; one back past the top is refused
        float top = ResourceManager.getCamera().getCenterY();
        float barY = scrollBar(level).getY();
        drag(mWidth / 2, mHeight * 0.45f, mWidth / 2, mHeight * 0.6f);
        float scrolled = ResourceManager.getCamera().getCenterY();
        assertTrue(scrolled < top);
        // The delta form of assertNotEquals: the bar must move by more than 0.01.
        assertNotEquals(barY, scrollBar(level).getY(), 0.01f);
        // The return drag is longer than the first and would pass the top. The camera must end
        // between the scrolled point and the top, never above the top.
        drag(mWidth / 2, mHeight * 0.6f, mWidth / 2, mHeight * 0.1f);
        assertTrue(ResourceManager.getCamera().getCenterY() <= top);
        assertTrue(ResourceManager.getCamera().getCenterY() >= scrolled);

        showTab(ResourceManager.juicioToggleTR);
        assertEquals(set(GameLevel.getNormalizedText(ResourceManager.fontDefault48, DataManager.juicioHexa, width)), visibleTexts(level));
        showTab(ResourceManager.imagenToggleTR);
        assertEquals(set(GameLevel.getNormalizedText(ResourceManager.fontDefault48, DataManager.imagenHexa, width)), visibleTexts(level));

        showTab(ResourceManager.lineasToggleTR);
        // With the lines tab open, no direct Text child is visible; the line texts live inside the
        // lineas Entity instead.
        assertEquals(set(), visibleTexts(level));
        Entity lineas = lineas(level);
        assertTrue(lineas.isVisible());
        // Six lines of three texts, with a separator between two lines, stacked downwards
        assertEquals(6 * 3 + 5, lineas.getChildCount());
        // The first child is the first line's name, wrapped like every other text.
        assertEquals(GameLevel.getNormalizedText(ResourceManager.fontDefault48, DataManager.lineaNombre.get(0), width),
                ((Text) lineas.getChildByIndex(0)).getText().toString());
        // Each child sits strictly lower than the one before it, separators included.
        for (int i = 1; i < lineas.getChildCount(); i++) {
            assertTrue(lineas.getChildByIndex(i).getY() < lineas.getChildByIndex(i - 1).getY());
        }

        // The switch shows the complementary hexagram, then the original again
        tap(sprite(hud(), ResourceManager.changeHexToggleTR), true);
        idle(2);
        assertEquals(numeroOf(complement), DataManager.numeroHexa);
        assertFalse(DataManager.isOriginal);
        // Tile 1 marks the switch as showing the complement.
        assertEquals(1, ((GrowToggleButton) sprite(hud(), ResourceManager.changeHexToggleTR)).getCurrentTileIndex());
        tap(sprite(hud(), ResourceManager.changeHexToggleTR), true);
        idle(2);
        assertEquals(numero, DataManager.numeroHexa);

        // Back from the reading returns to the shared MainMenu instance and leaves the camera
        // without a HUD.
        pressBack();
        assertSame(MainMenu.getInstance(), scene());
        assertNull(hud());
    }

    @Test
    public void scrollingStaysWithinTheText() {
        // Hexagram 1 is opened by lookup, so no throws are needed.
        tapFind();
        enterInField("1");
        GameLevel level = (GameLevel) scene();
        // A sideways swipe before any tab has made the scroll bar
        drag(mWidth * 0.2f, mHeight * 0.5f, mWidth * 0.8f, mHeight * 0.5f);
        showTab(ResourceManager.significadoToggleTR);
        float top = ResourceManager.getCamera().getCenterY();
        // The scroll range is the height of the wrapped meaning text, found among the level's
        // children by its string.
        float height = textOf(level, GameLevel.getNormalizedText(ResourceManager.fontDefault48, DataManager.significadoHexa, mWidth * 0.7f)).getHeight();

        // onScroll is called directly with a null event; its fourth argument is the y distance,
        // and a positive value lowers the camera. A scroll that would leave the range 0..height is
        // dropped whole, not clamped. From the top, -1 and height + 1 both leave the camera still.
        // Exactly height reaches the end, where a further 1 is refused and -height returns to the
        // top.
        level.onScroll(null, 0, 0, -1);
        assertEquals(top, ResourceManager.getCamera().getCenterY(), 0.001f);
        level.onScroll(null, 0, 0, height + 1);
        assertEquals(top, ResourceManager.getCamera().getCenterY(), 0.001f);
        level.onScroll(null, 0, 0, height);
        assertEquals(top - height, ResourceManager.getCamera().getCenterY(), 0.001f);
        level.onScroll(null, 0, 0, 1);
        assertEquals(top - height, ResourceManager.getCamera().getCenterY(), 0.001f);
        level.onScroll(null, 0, 0, -height);
        assertEquals(top, ResourceManager.getCamera().getCenterY(), 0.001f);
    }

    @Test
    public void normalizedTextWrapsWordsAtTheWidth() {
        // Each character is half the font size wide: 10 pixels here
        Font font = new Font(new FontManager(), null, null, 20, true, 0);
        // Width 70 fits "aaa bbb" (7 characters, 70 px) but not all 11 characters (110 px), so the
        // break comes before ccc. At 59 even "aaa bbb" overflows, so each word gets its own line.
        assertEquals("aaa bbb\nccc", GameLevel.getNormalizedText(font, "aaa bbb ccc", 70));
        assertEquals("aaa\nbbb\nccc", GameLevel.getNormalizedText(font, "aaa bbb ccc", 59));
        assertEquals("aaa bbb ccc", GameLevel.getNormalizedText(font, "aaa bbb ccc", 110));
        // A single word of 120 px against a width of 30 is kept whole, not split.
        assertEquals("abcdefghijkl", GameLevel.getNormalizedText(font, "abcdefghijkl", 30));
    }

    /**
     * Taps a tab on the HUD, then checks the tiles: the chosen tab shows tile 0 and the other
     * three show tile 1.
     */
    private void showTab(ITextureRegion pTab) {
        tap(sprite(hud(), pTab), true);
        for (ITextureRegion tab : new ITextureRegion[] { ResourceManager.significadoToggleTR, ResourceManager.juicioToggleTR,
                ResourceManager.lineasToggleTR, ResourceManager.imagenToggleTR }) {
            assertEquals(tab == pTab ? 0 : 1, ((GrowToggleButton) sprite(hud(), tab)).getCurrentTileIndex());
        }
    }

    private static HUD hud() {
        return ResourceManager.getCamera().getHUD();
    }

    /**
     * Maps a throw value to its hexagram numero. Throw values are unique, so only the first row is
     * read.
     */
    private static String numeroOf(int pValorTirada) {
        Cursor cursor = DataBaseManager.instance().getReadableDatabase().rawQuery(
                "SELECT numero FROM hexagrama WHERE ValorTirada = ?", new String[] { String.valueOf(pValorTirada) });
        cursor.moveToFirst();
        String numero = cursor.getString(0);
        cursor.close();
        return numero;
    }

    private static Set<String> set(String... pTexts) {
        return new HashSet<String>(Arrays.asList(pTexts));
    }

    /**
     * Only direct children are searched, so texts inside the lineas Entity are never counted.
     */
    private static Set<String> visibleTexts(GameLevel pLevel) {
        Set<String> texts = new HashSet<String>();
        for (int i = 0; i < pLevel.getChildCount(); i++) {
            IEntity child = pLevel.getChildByIndex(i);
            if (child instanceof Text && child.isVisible()) {
                texts.add(((Text) child).getText().toString());
            }
        }
        return texts;
    }

    private static Text textOf(GameLevel pLevel, String pText) {
        for (int i = 0; i < pLevel.getChildCount(); i++) {
            IEntity child = pLevel.getChildByIndex(i);
            if (child instanceof Text && ((Text) child).getText().toString().equals(pText)) {
                return (Text) child;
            }
        }
        return null;
    }

    /**
     * Matches the exact class Entity, not subclasses, so Text, sprites and the Rectangle are
     * skipped; the first such child wins.
     */
    private static Entity lineas(GameLevel pLevel) {
        for (int i = 0; i < pLevel.getChildCount(); i++) {
            if (pLevel.getChildByIndex(i).getClass() == Entity.class) {
                return (Entity) pLevel.getChildByIndex(i);
            }
        }
        return null;
    }

    /**
     * The first Rectangle among the direct children is taken as the scroll bar.
     */
    private static Rectangle scrollBar(GameLevel pLevel) {
        for (int i = 0; i < pLevel.getChildCount(); i++) {
            if (pLevel.getChildByIndex(i) instanceof Rectangle) {
                return (Rectangle) pLevel.getChildByIndex(i);
            }
        }
        return null;
    }
}
