package com.evlatro.ichingpredictions;

import static org.junit.Assert.assertSame;

import com.evlatro.ichingpredictions.Menus.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestBase {
    @Test
    public void opensOnMainMenu() {
        assertSame(MainMenu.getInstance(), scene());
    }
}
