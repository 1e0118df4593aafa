/*
 * Tests FavoritoManager with room for three favourites. A repeated pair is added only once, a
 * delete shifts later entries forward and leaves nulls at the end, and setFavoritos counts entries
 * only up to the first null.
 */
package com.fenbevel.common.bolsas.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenbevel.common.bolsas.domain.KeyFavorito;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavoritoManagerTest {
    private final FavoritoManager manager =
            new FavoritoManager(Collections.<String, Object>singletonMap("total.favoritos", 3));

    @Test
    public void aRepeatIsIgnoredAndADeleteCompacts() {
        manager.addFavorito(1, 4);
        manager.addFavorito(1, 4);
        assertEquals(1, manager.getTotalFavoritos());
        manager.addFavorito(2, 4);
        manager.addFavorito(3, 0);
        assertTrue(manager.isFilled());
        // deleteFavorito takes the numero, and neither 0 nor 4 is the numero of any stored entry,
        // so nothing is removed and the total stays 3.
        manager.deleteFavorito(0);
        manager.deleteFavorito(4);
        assertEquals(3, manager.getTotalFavoritos());
        assertNull(manager.get(4));
        // Removing numero 2 moves numero 3 into the second slot and leaves the third slot null.
        manager.deleteFavorito(2);
        KeyFavorito[] quedan = manager.getFavoritos();
        assertEquals(2, manager.getTotalFavoritos());
        assertEquals(1, quedan[0].numero);
        assertEquals(3, quedan[1].numero);
        assertNull(quedan[2]);
    }

    @Test
    public void setFavoritosCountsOnlyLeadingEntriesEachTime() {
        KeyFavorito[] guardados = {new KeyFavorito(5, 1), null, new KeyFavorito(6, 1)};
        // Setting the same array twice still gives 1, so the count is recomputed rather than added
        // to. The next add then goes to index 1, over the null.
        manager.setFavoritos(guardados);
        manager.setFavoritos(guardados);
        assertEquals(1, manager.getTotalFavoritos());
        manager.addFavorito(7, 2);
        assertEquals(7, manager.getFavoritos()[1].numero);
    }
}
