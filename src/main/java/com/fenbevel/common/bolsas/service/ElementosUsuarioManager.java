/*
 * Reads Elemento objects from a single XML asset file through XmlDAO, fetching one by id or
 * searching by text. The file name and total come from the properties map, and setXmlDAO and load
 * must both run before a lookup. Read errors are logged and give null or an empty list.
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

@SuppressWarnings("UnusedDeclaration")
public class ElementosUsuarioManager {
    public int totalElementos;
    private String source;

    private XmlDAO xmlDAO;
    private AssetManager assetManager;
    private final String LOG_TAG = "bolsacommon";

    public ElementosUsuarioManager(Map<String, Object> properties) {
        // Both keys must be present with Integer and String values; a missing total throws on
        // unboxing.
        this.totalElementos = (Integer) properties.get("total.elementos.usuario");
        this.source = (String) properties.get("fichero.usuarios");
    }

    public int getTotalElementos() {
        return totalElementos;
    }

    public void setXmlDAO(XmlDAO xmlDAO) {
        this.xmlDAO = xmlDAO;
    }

    public void load(AssetManager asset) {
        assetManager = asset;
    }

    /**
     * Returns null when no item has this id or when the file is missing.
     */
    public final Elemento findByKey(int key) throws Exception {
        Elemento elem = null;
        try {
            elem = xmlDAO.getById(key, assetManager.open(source));
        } catch (FileNotFoundException e) {
            Log.e(LOG_TAG, "Error leyendo fichero " + source, e);
        }
        return elem;
    }

    public List<Elemento> findByCriterial(String criterial) {
        List<Elemento> finded = new ArrayList<Elemento>();
        try {
            // Adding at index 0 of an empty list simply appends. Results past the first 100 are
            // cut off.
            finded.addAll(0, xmlDAO.getAll(assetManager.open(source), criterial));
            if (finded.size() >= 100) {
                finded = finded.subList(0, 100);
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error leyendo fichero " + source, e);
        }
        return finded;
    }
}
