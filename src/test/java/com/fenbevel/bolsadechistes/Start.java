package com.fenbevel.bolsadechistes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The README's start: launches the app as its launcher does, touches the splash to end its wait,
 * follows the intent that it sends and prints what the main menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Touches the splash and waits for the intent that its thread then sends. */
    static Intent skipSplash(SplashActivity splash) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    /** A main menu in a fresh process: the shared Application is built anew. */
    static MainMenuActivity mainMenu() throws Exception {
        Field app = Application.class.getDeclaredField("APP");
        app.setAccessible(true);
        app.set(null, null);
        return Robolectric.setupActivity(MainMenuActivity.class);
    }

    /** Opens the activity that the given one asked for last, with the intent that it sent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, skipSplash(splash)).setup().get();
        System.out.println(menu.getActionBar().getTitle());
        ViewGroup content = (ViewGroup) ((ViewGroup) menu.findViewById(R.id.drawer_layout)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            System.out.println("[" + ((Button) content.getChildAt(i)).getText() + "]");
        }
        ListView drawer = (ListView) menu.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("  " + drawer.getItemAtPosition(i));
        }
    }
}
