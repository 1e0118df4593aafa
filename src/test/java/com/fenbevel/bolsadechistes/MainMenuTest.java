/*
 * Checks the main menu's navigation by reading the intents it starts. It covers the three buttons
 * in the drawer layout's content, the search action, the drawer list's three entries and the home
 * icon, which opens and closes the drawer. The helper next pops the most recent intent, so each
 * check must directly follow the click it belongs to.
 */
package com.fenbevel.bolsadechistes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static Intent next(MainMenuActivity menu) {
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void buttonsAndSearchOpenTheirScreens() throws Exception {
        MainMenuActivity menu = Start.mainMenu();
        // The drawer layout's first child is the content view, whose buttons open categories, a
        // random joke and readers' jokes, in that order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(R.id.drawer_layout)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        assertEquals(CategoriasActivity.class.getName(), next(menu).getComponent().getClassName());
        buttons.getChildAt(1).performClick();
        assertTrue(next(menu).getBooleanExtra("aleatorio", false));
        buttons.getChildAt(2).performClick();
        assertTrue(next(menu).getBooleanExtra("deUsuarios", false));
        assertTrue(shadowOf(menu).clickMenuItem(R.id.action_search));
        assertEquals(BuscadorActivity.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void drawerEntriesAndHomeIcon() throws Exception {
        MainMenuActivity menu = Start.mainMenu();
        ListView drawer = (ListView) menu.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, 0, 0);
        assertTrue(next(menu).getBooleanExtra("favoritos", false));
        drawer.performItemClick(null, 1, 1);
        // Only checks that the About screen was requested, since follow fails when the intent
        // names another class.
        Start.follow(menu, AboutActivity.class);

        DrawerLayout layout = (DrawerLayout) menu.findViewById(R.id.drawer_layout);
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // The drawer moves through the looper and its scroller, so settle advances both before
        // isDrawerOpen is read.
        settle(layout);
        assertTrue(layout.isDrawerOpen(drawer));
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(layout);
        assertFalse(layout.isDrawerOpen(drawer));

        drawer.performItemClick(null, 2, 2);
        // The third drawer entry finishes the menu.
        assertTrue(menu.isFinishing());
    }

    private static void settle(DrawerLayout layout) {
        // Twenty steps of 50 ms give one second of looper time, and computeScroll after each step
        // moves the drawer along.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
    }
}
