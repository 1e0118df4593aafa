/*
 * Exercises the joke viewer under Robolectric, reached from the main menu by category, at random,
 * through readers' jokes or through favourites. Helpers read the text that the TextSwitcher
 * currently displays, open a category by clicking its row in the 11-row categories list, and fake
 * a horizontal swipe with three touch events. The tests expect browsing to stop at the first joke
 * and menu actions and swipes to move between jokes. They also expect the speak, share, favourite
 * and search actions to act on the shown text and category.
 */
package com.fenbevel.bolsadechistes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ChisteTest {

    static String shown(ChisteActivity viewer) {
        TextSwitcher switcher = (TextSwitcher) viewer.findViewById(R.id.chisteSwitcher);
        // The switcher holds two TextViews, and only the one it is currently displaying has the
        // joke on screen.
        return ((TextView) switcher.getCurrentView()).getText().toString();
    }

    /** Opens the viewer on a category, through the main menu's button and the categories' list. */
    static ChisteActivity categoria(MainMenuActivity menu, int posicion) {
        menu.mostrarCategorias(null);
        CategoriasActivity categorias = Start.follow(menu, CategoriasActivity.class);
        ListView lista = (ListView) categorias.findViewById(R.id.lvCategorias);
        // Fails early unless the categories list holds exactly 11 rows, so a wrong position cannot
        // silently open another category.
        assertEquals(11, lista.getCount());
        // With a null view, the position is passed as both position and id, which is all the
        // list's click listener receives.
        lista.performItemClick(null, posicion, posicion);
        return Start.follow(categorias, ChisteActivity.class);
    }

    private static void fling(ChisteActivity viewer, float fromX, float toX) {
        // All three events share one down time so that they form a single gesture. Each swipe
        // covers 500 px in 100 ms at a fixed y of 400.
        long t = SystemClock.uptimeMillis();
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 400, 0));
    }

    @Test
    public void aCategoryIsBrowsedBetweenItsFirstAndLastJoke() throws Exception {
        ChisteActivity viewer = categoria(Start.mainMenu(), 4);
        String first = shown(viewer);
        assertTrue(first, first.contains("reloj de sol"));
        // On the first joke, previous leaves the text unchanged.
        shadowOf(viewer).clickMenuItem(R.id.action_previous);
        assertEquals(first, shown(viewer));
        shadowOf(viewer).clickMenuItem(R.id.action_next);
        assertTrue(shown(viewer).contains("semáforo"));
        // A right-to-left swipe moves forward, as next does, and a left-to-right swipe goes back.
        fling(viewer, 600, 100);
        assertTrue(shown(viewer).contains("escalera"));
        fling(viewer, 100, 600);
        assertTrue(shown(viewer).contains("semáforo"));
        // Starting from the second joke, six more nexts reach the eighth joke of category 4.
        for (int i = 0; i < 6; i++) {
            shadowOf(viewer).clickMenuItem(R.id.action_next);
        }
        assertTrue(shown(viewer).contains("biblioteca"));
    }

    @Test
    public void randomAndReadersJokesShowText() throws Exception {
        MainMenuActivity menu = Start.mainMenu();
        menu.mostrarChiste(null);
        ChisteActivity random = Start.follow(menu, ChisteActivity.class);
        // Checks twenty random jokes for non-empty text. clickMenuItem must return true, meaning
        // that the random action was handled.
        for (int i = 0; i < 20; i++) {
            assertTrue(shown(random).length() > 0);
            assertTrue(shadowOf(random).clickMenuItem(R.id.action_random));
        }
        // The same menu's readers button opens a viewer that starts at the joke containing
        // cocinar.
        menu.mostrarChistesUsuarios(null);
        ChisteActivity readers = Start.follow(menu, ChisteActivity.class);
        assertTrue(shown(readers).contains("cocinar"));
        shadowOf(readers).clickMenuItem(R.id.action_next);
        assertTrue(shown(readers).contains("nube"));
    }

    @Test
    public void actionsSpeakShareSaveAndSearch() throws Exception {
        ChisteActivity viewer = categoria(Start.mainMenu(), 4);
        String texto = shown(viewer);

        shadowOf(viewer).clickMenuItem(R.id.action_speak);
        // Robolectric records what the last TextToSpeech instance was asked to speak, and that
        // must be the shown text.
        assertEquals(texto, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        shadowOf(viewer).clickMenuItem(R.id.compartir);
        // The share action starts an intent that wraps, under EXTRA_INTENT, a SEND intent carrying
        // the shown text.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(texto, send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(viewer).clickMenuItem(R.id.addfavorito);
        assertEquals("Chiste añadido a favoritos", ShadowToast.getTextOfLatestToast());
        // Adding a favourite must write the favourites file in the app's files directory.
        assertTrue(new File(viewer.getFilesDir(), "favoritos_bolsachistes").exists());

        shadowOf(viewer).clickMenuItem(R.id.action_search);
        Intent search = shadowOf(viewer).getNextStartedActivity();
        assertEquals(BuscadorActivity.class.getName(), search.getComponent().getClassName());
        // The search intent carries the viewer's current category, here 4, under the extra
        // categoria.
        assertEquals(4, search.getIntExtra("categoria", -1));
    }

    @Test
    public void favouritesAreReadBackAndKeepTheirCategory() throws Exception {
        ChisteActivity lepe = categoria(Start.mainMenu(), 4);
        shadowOf(lepe).clickMenuItem(R.id.action_next);
        shadowOf(lepe).clickMenuItem(R.id.addfavorito);

        // The app starts again, and its main menu is created twice.
        Start.mainMenu();
        // This second menu is built without resetting the shared Application, and the rest of the
        // test uses it. The favourite saved before both starts must still be there.
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        // Adds the first joke of category 0 after the earlier one, so the favourites hold two
        // entries.
        shadowOf(categoria(menu, 0)).clickMenuItem(R.id.addfavorito);

        ((ListView) menu.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
        // The first drawer entry opened the favourites viewer, which shows them in the order they
        // were added.
        ChisteActivity favoritos = Start.follow(menu, ChisteActivity.class);
        assertTrue(shown(favoritos).contains("semáforo"));
        shadowOf(favoritos).clickMenuItem(R.id.action_next);
        assertTrue(shown(favoritos).contains("cartera"));
        // Next on the last favourite keeps it shown, and previous then returns to the first.
        shadowOf(favoritos).clickMenuItem(R.id.action_next);
        assertTrue(shown(favoritos).contains("cartera"));
        shadowOf(favoritos).clickMenuItem(R.id.action_previous);
        assertTrue(shown(favoritos).contains("semáforo"));
    }
}
