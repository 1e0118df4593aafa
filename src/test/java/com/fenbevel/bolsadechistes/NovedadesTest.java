/*
 * Checks that a click on the siguiente view of the news screen finishes the activity.
 */
package com.fenbevel.bolsadechistes;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NovedadesTest {

    @Test
    public void siguienteClosesIt() {
        NovedadesActivity novedades = Robolectric.setupActivity(NovedadesActivity.class);
        novedades.findViewById(R.id.siguiente).performClick();
        assertTrue(novedades.isFinishing());
    }
}
