/*
 * Tests the splash screen and the launch counter kept in the valorar shared preferences. A touch
 * skips the wait, and the splash then sends the main-menu intent from its own thread. Each launch
 * adds one to contador, and the third launch sets the valorar flag, which makes the main menu open
 * the rating prompt. The prompt's buttons either restart the count or stop the asking for good,
 * and one of them also starts an outside intent.
 */
package com.fenbevel.bolsadechistes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** A fresh launch from the launcher; returns whether it asks for the rating prompt. */
    private static boolean lanzar() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Start.skipSplash(splash);
        // Reads the flag that this launch left, falling back to false when it was never written.
        return preferencias(splash).getBoolean("valorar", false);
    }

    private static SharedPreferences preferencias(Context context) {
        return context.getSharedPreferences("com.fenbevel.bolsadechistes.valorar", Context.MODE_PRIVATE);
    }

    /** The prompt that the main menu opens when the splash set its flag. */
    private static ValoracionActivity prompt() throws Exception {
        return Start.follow(Start.mainMenu(), ValoracionActivity.class);
    }

    @Test
    public void aTouchOpensTheMainMenuAndCountsTheLaunch() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = Start.skipSplash(splash);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The first launch in a fresh test leaves the counter at 1.
        assertEquals(1, preferencias(splash).getInt("contador", 0));
    }

    @Test
    public void aRotatedSplashOpensTheMenuAndALeftOneDoesNot() throws Exception {
        ActivityController<SplashActivity> rotada = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity antes = rotada.get();
        // recreate acts as a rotation: the first instance is destroyed and a new one is built.
        // Only the new instance may open the menu.
        SplashActivity despues = rotada.recreate().get();
        assertEquals(MainMenuActivity.class.getName(), Start.skipSplash(despues).getComponent().getClassName());
        assertTrue(despues.isFinishing());

        ActivityController<SplashActivity> dejada = Robolectric.buildActivity(SplashActivity.class).setup();
        // A splash finished before its wait ends must not start the menu when its thread wakes.
        dejada.get().finish();
        dejada.pause().stop().destroy();
        // The thread field is private, so reflection fetches it in order to wait up to 2 s for
        // each thread to end.
        Field hilo = SplashActivity.class.getDeclaredField("splashThread");
        hilo.setAccessible(true);
        for (SplashActivity splash : new SplashActivity[] {antes, dejada.get()}) {
            ((Thread) hilo.get(splash)).join(2000);
            // Once its thread has run out, neither the rotated-away splash nor the finished one
            // may have started anything.
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void theThirdLaunchAsksAndLaterStartsTheCountAgain() throws Exception {
        // Launches 1 and 2 leave the flag unset, and the third sets it.
        assertFalse(lanzar());
        assertFalse(lanzar());
        assertTrue(lanzar());
        ValoracionActivity valoracion = prompt();
        // button2 puts the counter back to 0, so three more launches are needed before the prompt
        // is requested again.
        valoracion.findViewById(R.id.button2).performClick();
        assertTrue(valoracion.isFinishing());
        assertEquals(0, preferencias(valoracion).getInt("contador", -1));
        assertFalse(lanzar());
        assertFalse(lanzar());
        assertTrue(lanzar());
    }

    @Test
    public void rateOrNeverStopsTheAskingForGood() throws Exception {
        for (int boton : new int[] {R.id.button1, R.id.button3}) {
            // Each round starts from a count of 2 with every other key cleared, so the next launch
            // is the third and asks.
            preferencias(RuntimeEnvironment.getApplication()).edit().clear().putInt("contador", 2).commit();
            assertTrue(lanzar());
            ValoracionActivity valoracion = prompt();
            valoracion.findViewById(boton).performClick();
            assertTrue(valoracion.isFinishing());
            Intent market = shadowOf(valoracion).getNextStartedActivity();
            // Only button1 starts an intent; button3 starts none.
            assertEquals(boton == R.id.button1, market != null);
            if (market != null) {
                assertEquals("market://details?id=com.fenbevel.bolsadechistes", market.getDataString());
            }
            // After either button, later launches no longer ask.
            assertFalse(lanzar());
            assertFalse(lanzar());
        }
    }
}
