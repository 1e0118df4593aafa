package com.fenbevel.bolsadechistes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void aTouchOpensTheMainMenuAndCountsTheLaunch() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = Start.skipSplash(splash);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SharedPreferences prefs = splash.getSharedPreferences("com.fenbevel.bolsadechistes.valorar", 0);
        assertEquals(1, prefs.getInt("contador", 0));
    }
}
