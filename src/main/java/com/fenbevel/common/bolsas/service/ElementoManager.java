/*
 * Looks up Elemento objects across a set of XML asset files, one file per category, through
 * XmlDAO. load lists the files in the "elementos" asset folder, and a file's position in that list
 * is its category number. setXmlDAO and load must both run before any lookup. Lookups fetch one
 * item by id, search one or all categories by text, or pick a random item.
 */
package com.fenbevel.common.bolsas.service;

import android.content.res.AssetManager;
import android.util.Log;

import com.fenbevel.common.bolsas.dao.XmlDAO;
import com.fenbevel.common.bolsas.domain.Elemento;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

@SuppressWarnings("UnusedDeclaration")
public class ElementoManager {

    private static final String LOG_TAG = "bolsacommon";
    private static final Random random = new Random();

    private int totalElementos;
    private int totalTipos;
    private String[] elementos;
    private AssetManager assetManager;
    private XmlDAO xmlDAO;

    public ElementoManager(Map<String, Object> properties) {
        // Both keys must hold Integer values; a missing key throws NullPointerException when
        // unboxed.
        this.totalElementos = (Integer) properties.get("total.elementos");
        this.totalTipos = (Integer) properties.get("total.tipos");
    }

    public void setXmlDAO(XmlDAO xmlDAO) {
        this.xmlDAO = xmlDAO;
    }

    public int getTotalElementos() {
        return totalElementos;
    }

    /**
     * Records the AssetManager and the file list. If listing fails, the error is only logged and
     * the array keeps its previous value.
     */
    public void load(AssetManager asset) {
        try {
            assetManager = asset;
            elementos = assetManager.list("elementos");
            for (String elemento : elementos) {
                Log.i(LOG_TAG, elemento);
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error cargando la informacion de elementoManager", e);
        }
    }

    /**
     * type indexes the listed files, and a value outside the array throws
     * ArrayIndexOutOfBoundsException. The found item is tagged with type as its category. A
     * missing file is logged and yields null.
     */
    public final Elemento findByKey(int key, int type) throws Exception {
        Elemento elemento = null;
        try {
            Log.d(LOG_TAG, elementos[type]);
            elemento = xmlDAO.getById(key, assetManager.open("elementos/" + elementos[type]));
            if (elemento != null) {
                elemento.categoria = type;
            }
        } catch (FileNotFoundException e) {
            Log.e(LOG_TAG, "Error leyendo fichero de elementos", e);
        }
        return elemento;
    }

    public final List<Elemento> findByCriterial(String criterial, int categoria) {
        List<Elemento> elementos;
        List<Elemento> found = new ArrayList<Elemento>();
        int initIndex = 0;
        // A category of 0 or more searches only that file; for example, 2 scans index 2 alone. A
        // negative value scans every file.
        if (categoria >= 0) {
            initIndex = categoria;
        }
        int maxIndex;
        if (categoria >= 0) {
            maxIndex = categoria + 1;
        } else {
            maxIndex = this.elementos.length;
        }
        for (int i = initIndex; i < maxIndex; i++) {
            try {
                elementos = xmlDAO.getAll(assetManager.open("elementos/" + this.elementos[i]), criterial);
                for (int j = 0; j < elementos.size(); j++) {
                    // Each result is tagged with the index of the file it came from.
                    elementos.get(j).categoria = i;
                }
                // Inserting at the front puts later files' matches ahead of earlier ones.
                found.addAll(0, elementos);
                // Caps results at 100 and stops scanning. For example, 60 found so far plus 50 new
                // gives 110, which keeps the 50 new and the first 50 older ones.
                if (found.size() >= 100) {
                    found = found.subList(0, 100);
                    break;
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, "Error leyendo fichero de elementos", e);
            }
        }
        return found;

    }

    public Elemento elementoAleatorio() throws Exception {
        // The id falls in 1..totalElementos and the category in 0..totalTipos-1. If that id is
        // absent from the chosen file, the result is null.
        int nextNumero = random.nextInt(totalElementos) + 1;
        int nextCategoria = random.nextInt(totalTipos);
        return findByKey(nextNumero, nextCategoria);
    }

}
