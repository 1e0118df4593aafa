package com.fenbevel.bolsadechistes;

import static org.robolectric.Shadows.shadowOf;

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

    static MainMenuActivity launch() throws InterruptedException {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        return Robolectric.buildActivity(MainMenuActivity.class, skipSplash(splash)).setup().get();
    }

    @Test
    public void start() throws Exception {
        MainMenuActivity menu = launch();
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
