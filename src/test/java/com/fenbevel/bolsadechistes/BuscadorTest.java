/*
 * Drives the search screen under Robolectric. The buscar helper types a criterion and submits it
 * with either an Enter key press or the keyboard's search action. It then pumps the main looper
 * until the progress dialog closes and returns the result list. The tests reach the screen from
 * the main menu, from a category's viewer and from the readers' viewer. They expect searches to
 * ignore case and accents and to stay within the category they come from.
 */
package com.fenbevel.bolsadechistes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuscadorTest {

    /** Types the criterion, sends it as the keyboard does and waits for the search to end. */
    private static ListView buscar(BuscadorActivity buscador, String criterio, boolean enter) throws Exception {
        EditText texto = (EditText) buscador.findViewById(R.id.criterioBusqueda);
        texto.setText(criterio);
        // The enter flag picks which submit path is exercised: a hardware Enter key event or the
        // input method's search action.
        if (enter) {
            texto.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        } else {
            texto.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // Only the latest dialog is watched. If none was shown, progreso is null, the loop is
        // skipped and the list is read at once.
        Dialog progreso = ShadowDialog.getLatestDialog();
        // Waits at most 500 rounds of 10 ms, about 5 seconds, idling the main looper each round so
        // that posted results can reach the list. Once the limit passes, the list is returned as
        // it stands.
        for (int i = 0; i < 500 && progreso != null && progreso.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return buscador.getListView();
    }

    private static String fila(ListView lista, int posicion) {
        // Passing no recycled row makes the adapter inflate a fresh one, so the row's text can be
        // read without the list having been laid out.
        View row = lista.getAdapter().getView(posicion, null, lista);
        return ((TextView) row.findViewById(R.id.texto)).getText().toString();
    }

    @Test
    public void searchesIgnoreAccentsInOneCategoryAllOrTheReaders() throws Exception {
        MainMenuActivity menu = Start.mainMenu();
        shadowOf(menu).clickMenuItem(R.id.action_search);
        BuscadorActivity todas = Start.follow(menu, BuscadorActivity.class);
        ListView lista = buscar(todas, "CANCION", false);
        assertEquals(1, lista.getCount());
        assertTrue(fila(lista, 0).contains("canción"));
        assertEquals(3, buscar(todas, "reloj", true).getCount());

        ChisteActivity lepe = ChisteTest.categoria(menu, 4);
        shadowOf(lepe).clickMenuItem(R.id.action_search);
        // Category 4 is reached through the categories list. The criterion that gave 3 hits across
        // all categories gives 1 here.
        assertEquals(1, buscar(Start.follow(lepe, BuscadorActivity.class), "reloj", false).getCount());

        menu.mostrarChistesUsuarios(null);
        ChisteActivity lectores = Start.follow(menu, ChisteActivity.class);
        shadowOf(lectores).clickMenuItem(R.id.action_search);
        lista = buscar(Start.follow(lectores, BuscadorActivity.class), "reloj", false);
        assertEquals(1, lista.getCount());
        assertTrue(fila(lista, 0).contains("suegra"));
    }

    @Test
    public void theHintTellsWhenNothingIsFoundAndAShortCriterionStartsNothing() throws Exception {
        MainMenuActivity menu = Start.mainMenu();
        shadowOf(menu).clickMenuItem(R.id.action_search);
        BuscadorActivity buscador = Start.follow(menu, BuscadorActivity.class);
        TextView hint = (TextView) buscador.findViewById(R.id.buscadorHint);
        assertEquals(0, buscar(buscador, "zzzz", false).getCount());
        assertEquals("No se han encontrado chistes", hint.getText().toString());
        assertEquals(1, buscar(buscador, "cancion", false).getCount());
        // The padded two-letter criterion leaves the previous single result in place, which shows
        // that no new search ran.
        assertEquals(1, buscar(buscador, " ab ", false).getCount());
        // The hint is hidden once results are showing.
        assertEquals(View.GONE, hint.getVisibility());
    }
}
