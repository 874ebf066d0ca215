/*
 * Follows the main menu's routes. It checks the engine's first logged scenes, PLAY to the coin
 * scene and back, and FIND opening OptionsLayer as a child scene that back closes. It also checks
 * a rebuilt menu after unloading, and back from the bare menu finishing the activity.
 */
package com.evlatro.ichingpredictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evlatro.ichingpredictions.Layers.OptionsLayer;
import com.evlatro.ichingpredictions.Managers.SceneManager;
import com.evlatro.ichingpredictions.Menus.LevelSelectorScene;
import com.evlatro.ichingpredictions.Menus.MainMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestBase {
    @Test
    public void menuLeadsToTheCoinsAndTheFindLayerAndBackReturns() {
        List<String> scenes = new ArrayList<String>();
        // Scene changes are read from the AndEngine log tag; the engine shows a plain Scene before
        // the menu.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndEngine")) {
            scenes.add(item.msg);
        }
        assertEquals("Engine scene: Scene", scenes.get(0));
        assertEquals("Engine scene: MainMenu", scenes.get(1));

        tapPlay();
        assertTrue(scene() instanceof LevelSelectorScene);
        pressBack();
        assertSame(MainMenu.getInstance(), scene());

        tapFind();
        assertSame(OptionsLayer.getInstance(), scene().getChildScene());
        assertTrue(OptionsLayer.getInstance().mIsOpened);
        pressBack();
        assertFalse(OptionsLayer.getInstance().mIsOpened);
        assertFalse(scene().hasChildScene());
        assertSame(MainMenu.getInstance(), scene());

        // Unloaded and shown again, the menu is built anew
        MainMenu.getInstance().onUnloadManagedScene();
        SceneManager.getInstance().showScene(MainMenu.getInstance());
        idle(1);
        tapPlay();
        assertTrue(scene() instanceof LevelSelectorScene);
        pressBack();

        // Back on the menu with nothing open finishes the activity.
        pressBack();
        assertTrue(mActivity.isFinishing());
    }
}
