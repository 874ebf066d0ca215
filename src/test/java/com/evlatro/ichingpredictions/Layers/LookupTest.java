/*
 * Tests the FIND layer, OptionsLayer, opened from the main menu. A valid number closes the layer
 * and opens GameLevel with that hexagram in DataManager and the four tab buttons, but no switch.
 * Empty, out-of-range or cancelled answers keep the layer open and load nothing. The layer's back
 * arrow returns to the bare MainMenu.
 */
package com.evlatro.ichingpredictions.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evlatro.ichingpredictions.GameLevels.GameLevel;
import com.evlatro.ichingpredictions.GameTestBase;
import com.evlatro.ichingpredictions.Managers.DataManager;
import com.evlatro.ichingpredictions.Managers.ResourceManager;
import com.evlatro.ichingpredictions.Menus.MainMenu;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookupTest extends GameTestBase {

    @Test
    public void aNumberEnteredOpensItsReadingWithoutTheSwitch() {
        tapFind();
        // 11 is the row the database test checks: three Nine lines below and three Six lines
        // above.
        enterInField("11");
        assertFalse(OptionsLayer.getInstance().mIsOpened);
        assertTrue(scene() instanceof GameLevel);
        assertEquals("11", DataManager.numeroHexa);
        // The field (the layer's background, then the input field, then its text) shows the number
        assertEquals("11", ((Text) OptionsLayer.getInstance().getChildByIndex(0).getChildByIndex(0).getChildByIndex(0)).getText().toString());
        // The loading text grew by a line for each of the two loading steps
        assertEquals(3, ((GameLevel) scene()).mLoadingText.getText().toString().split("\n").length);
        assertEquals("Peace", DataManager.nombreHexa);
        assertEquals(6, DataManager.numLineas);
        assertEquals("Nine at the beginning", DataManager.lineaNombre.get(0));
        assertEquals("Six at the top", DataManager.lineaNombre.get(5));
        HUD hud = ResourceManager.getCamera().getHUD();
        assertNotNull(sprite(hud, ResourceManager.significadoToggleTR));
        assertNotNull(sprite(hud, ResourceManager.juicioToggleTR));
        assertNotNull(sprite(hud, ResourceManager.lineasToggleTR));
        assertNotNull(sprite(hud, ResourceManager.imagenToggleTR));
        // Only a thrown reading gets the switch; after a lookup it must be absent from the HUD.
        assertNull(sprite(hud, ResourceManager.changeHexToggleTR));
    }

    @Test
    public void emptyOutOfRangeOrCancelledAnswersAndTheBackArrowOpenNoReading() {
        tapFind();
        // 0 and 65 lie just outside 1..64, the empty string gives no number, and null presses
        // Cancel. Each time the layer must stay open as the child scene, with no hexagram chosen.
        for (String answer : new String[] { "", "0", "65", null }) {
            enterInField(answer);
            assertTrue(OptionsLayer.getInstance().mIsOpened);
            assertSame(OptionsLayer.getInstance(), scene().getChildScene());
            assertNull(DataManager.numeroHexa);
        }
        // The back arrow
        tapAt(mWidth * 0.5f, mHeight * 0.09f);
        idle(1);
        assertFalse(OptionsLayer.getInstance().mIsOpened);
        assertFalse(scene().hasChildScene());
        assertSame(MainMenu.getInstance(), scene());
    }
}
