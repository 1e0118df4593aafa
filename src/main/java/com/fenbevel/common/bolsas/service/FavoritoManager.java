/*
 * Holds up to a configured number of favourite keys (element number plus category) in a fixed
 * array whose filled slots are packed at the front. Lookups use 1-based positions and resolve a
 * key through ElementoManager. setFavoritos restores a saved array, and the changed flag marks
 * edits made since then.
 */
package com.fenbevel.common.bolsas.service;

import android.util.Log;

import com.fenbevel.common.bolsas.domain.Elemento;
import com.fenbevel.common.bolsas.domain.KeyFavorito;

import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class FavoritoManager {

    private static final String LOG_TAG = "bolsacommon";
    /**
     * Set by add and delete and not cleared by this class, so a caller can tell whether to save.
     */
    public boolean changed = false;
    private ElementoManager elementoManager;
    private int maxNumber;
    /**
     * Slots 0..favIndex-1 are filled, and every later slot is null.
     */
    private int favIndex = 0;

    private KeyFavorito[] favoritos;

    public FavoritoManager(Map<String, Object> properties) {
        this.maxNumber = (Integer) properties.get("total.favoritos");
        this.favoritos = new KeyFavorito[maxNumber];
    }

    public void setElementoManager(ElementoManager elementoManager) {
        this.elementoManager = elementoManager;
    }

    /**
     * A repeated (numero, categoria) pair is ignored. Callers should check isFilled() first, since
     * adding to a full array throws ArrayIndexOutOfBoundsException.
     */
    public void addFavorito(int numero, int categoria) {
        for(int i = 0; i < favIndex; i++) {
            if (favoritos[i].categoria == categoria && favoritos[i].numero == numero) {
                return;
            }
        }
        Log.d(LOG_TAG, "se anyade favorito(" + favIndex + "): numero: " + numero + " categoria: " + categoria);
        favoritos[favIndex] = new KeyFavorito(numero, categoria);
        favIndex++;
        changed = true;
    }

    /**
     * index is 1-based, so index 1 reads slot 0. A failed lookup is logged and returns null.
     */
    public Elemento get(int index) {
        Elemento elemento = null;
        if(index - 1 < favIndex) {
            KeyFavorito key = favoritos[index-1];
            try {
                elemento = elementoManager.findByKey(key.numero, key.categoria);
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error obteniendo el favorito(" + (index - 1) + ")", e);
            }
        }
        return elemento;
    }

    public int getTotalFavoritos() {
        return favIndex;
    }

    public KeyFavorito[] getFavoritos() {
        // The array is copied, but the KeyFavorito entries are shared.
        return this.favoritos.clone();
    }

    /**
     * number is 1-based. All other entries are copied into a fresh array to close the gap, so
     * deleting 2 from [A,B,C] gives [A,C,null] and favIndex drops from 3 to 2. An out-of-range
     * number changes nothing.
     */
    public void deleteFavorito(int number) {
        KeyFavorito[] auxFavoritos = new KeyFavorito[maxNumber];
        int count = 0;
        boolean removed = false;
        for(int i = 0; i < favIndex; i++) {
            if(number - 1 != i) {
                auxFavoritos[count] = favoritos[i];
                count++;
            } else {
                removed = true;
            }
        }
        if(removed) {
            favIndex--;
            favoritos = auxFavoritos;
            changed = true;
        }
    }

    public boolean isFilled() {
        return favIndex >= maxNumber;
    }

    /**
     * The argument must be a KeyFavorito[]. favIndex counts the leading non-null slots, the array
     * length comes from the input, and changed is left untouched.
     */
    public void setFavoritos(Object readObject) {
        this.favoritos = ((KeyFavorito[]) readObject).clone();
        favIndex = 0;
        for(int i = 0; i < this.favoritos.length; i++) {
            if(this.favoritos[i] != null) {
                favIndex++;
            } else {
                break;
            }
        }
    }
}
