/*
 * Tests the coin-throwing scene, LevelSelectorScene. Six drags must draw two columns of six lines
 * whose bit values equal DataManager's hexagram and complement before the reading opens. The three
 * coin faces must give each throw's count and moving flag. The line rules are checked on a fresh
 * instance, and private fields are read by reflection.
 */
package com.evlatro.ichingpredictions.Menus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.evlatro.ichingpredictions.GameLevels.Elements.Moneda;
import com.evlatro.ichingpredictions.GameLevels.GameLevel;
import com.evlatro.ichingpredictions.GameTestBase;
import com.evlatro.ichingpredictions.Managers.DataManager;
import com.evlatro.ichingpredictions.Managers.ResourceManager;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThrowTest extends GameTestBase {

    @Test
    public void sixThrowsDrawTheHexagramAndItsComplementThenOpenTheReading() {
        tapPlay();
        LevelSelectorScene coins = (LevelSelectorScene) scene();
        // Entering the coin scene shows this toast.
        assertEquals("Drag and Drop", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 6; i++) {
            drag(mWidth * 0.5f, mHeight * 0.7f, mWidth * 0.3f, mHeight * 0.4f);
            // The drag's joint replaces the one that held the ball at rest
            assertEquals(1, mouseJoints(coins));
            idle(9.5);
        }
        // Each column read from the drawn lines, bottom (the first throw) first
        int[] drawn = new int[2];
        int[] count = new int[2];
        // Drawn lines are found by their texture and placed by position. The column comes from
        // which half of the width a line lies in. The line number comes from rounding its distance
        // above 62% of the height in steps of 35 scaled pixels.
        float bottom = mHeight * 0.62f;
        float step = 35 * ResourceManager.getInstance().cameraScaleFactorX;
        for (int i = 0; i < coins.getChildCount(); i++) {
            IEntity child = coins.getChildByIndex(i);
            if (child instanceof Sprite && (((Sprite) child).getTextureRegion() == ResourceManager.lineaEnteraTR
                    || ((Sprite) child).getTextureRegion() == ResourceManager.lineaSeparadaTR)) {
                int column = child.getX() < mWidth / 2 ? 0 : 1;
                int line = Math.round((child.getY() - bottom) / step);
                count[column]++;
                if (((Sprite) child).getTextureRegion() == ResourceManager.lineaEnteraTR) {
                    drawn[column] += 1 << (6 - line);
                }
            }
        }
        // Each column must have exactly six lines.
        assertArrayEquals(new int[] { 6, 6 }, count);
        assertEquals(drawn[0], DataManager.numHexaCalculo);
        assertEquals(drawn[1], DataManager.numComplementoCalculo);

        idle(5);
        idle(1.5);
        assertTrue(scene() instanceof GameLevel);
        // A thrown reading starts on the original hexagram, with isConsulta clear.
        assertTrue(DataManager.isOriginal);
        assertFalse(DataManager.isConsulta);
    }

    @Test
    public void coinFacesGiveTheLineCountAndMovingFlag() throws Exception {
        tapPlay();
        LevelSelectorScene coins = (LevelSelectorScene) scene();
        // First throw: its slot is 0
        int[][] cases = { { 0, 0, 0, 0, 1 }, { 15, 15, 15, 3, 1 }, { 0, 0, 15, 1, 0 }, { 0, 7, 15, 2, 0 },
                { 3, 0, 0, 1, 0 }, { 15, 0, 15, 2, 0 } };
        for (int[] c : cases) {
            for (int m = 0; m < 3; m++) {
                ((Moneda) field(coins, "moneda" + (m + 1))).monedaSprite.setCurrentTileIndex(c[m]);
            }
            coins.calcularValorMonedas();
            // Every case is read back from slot 0 of the tirada array.
            assertEquals(c[3], ((Integer[]) field(coins, "tirada"))[0].intValue());
            assertEquals(c[4] == 1, ((boolean[]) field(coins, "granYingYang"))[0]);
        }
    }

    @Test
    public void linesMakeTheHexagramAndMovingLinesItsComplement() throws Exception {
        // A scene built outside the scene flow is enough to test the rules alone.
        LevelSelectorScene rules = new LevelSelectorScene(0);
        // Odd counts (3 and 1) make solid lines and even ones broken lines; the all-alike counts 3
        // and 0 also flag the line as moving.
        int[] counts = { 3, 2, 1, 0, 1, 2 };
        for (int i = 0; i < 6; i++) {
            rules.calculaTirada(counts[i], i);
        }
        // Solid lines 1, 3 and 5 from the bottom: 32 + 8 + 2
        assertEquals(42, rules.calculaHexagrama());
        assertArrayEquals(new boolean[] { true, false, false, true, false, false }, (boolean[]) field(rules, "granYingYang"));
        // The moving lines 1 and 4 flip: 8 + 4 + 2
        assertEquals(14, rules.calculaComplementario());
        // The complement changes the stored lines: calculaHexagrama afterwards also gives 14.
        assertEquals(14, rules.calculaHexagrama());

        // A count outside 0..3 leaves the slot as it was
        rules.calculaTirada(7, 2);
        assertEquals(14, rules.calculaHexagrama());
    }

    /**
     * Counts only the MouseJoints in the scene's physics world; other joint kinds are ignored.
     */
    private static int mouseJoints(LevelSelectorScene pCoins) {
        int count = 0;
        for (Iterator<Joint> it = pCoins.mPhysicsWorld.getJoints(); it.hasNext();) {
            count += it.next() instanceof MouseJoint ? 1 : 0;
        }
        return count;
    }

    private static Object field(Object pObject, String pName) throws Exception {
        // Fields are looked up on LevelSelectorScene itself, so one declared in a superclass is
        // not found.
        Field field = LevelSelectorScene.class.getDeclaredField(pName);
        field.setAccessible(true);
        return field.get(pObject);
    }
}
