/*
 * Tests ElementoManager over assets built at run time: a zip holding three XML files of 30, 40 and
 * 80 jokes, loaded through an AssetManager as an added asset path. A search in one category is
 * expected to return all of its matches. A search across all categories is expected to stop at 100
 * and to start from the last file.
 */
package com.fenbevel.common.bolsas.service;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;

import com.fenbevel.common.bolsas.dao.XmlDAO;
import com.fenbevel.common.bolsas.domain.Elemento;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ElementoManagerTest {
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    /** Assets with three files of 30, 40 and 80 jokes that all hold "pato". */
    private AssetManager assets() throws Exception {
        File apk = carpeta.newFile("assets.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        int[] cuantos = {30, 40, 80};
        for (int f = 0; f < cuantos.length; f++) {
            zip.putNextEntry(new ZipEntry("assets/elementos/" + f + ".xml"));
            StringBuilder xml = new StringBuilder("<chistes>");
            for (int i = 1; i <= cuantos[f]; i++) {
                // Each joke's text is "pato" followed by its file index, so every joke matches the
                // criterion.
                xml.append("<chiste id=\"").append(i).append("\"><texto>pato ").append(f).append("</texto></chiste>");
            }
            zip.write(xml.append("</chistes>").toString().getBytes("UTF-8"));
        }
        zip.close();
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        return assets;
    }

    @Test
    public void oneCategoryOrAllCappedAtAHundredNewestFileFirst() throws Exception {
        Map<String, Object> propiedades = new HashMap<String, Object>();
        propiedades.put("total.elementos", 5);
        propiedades.put("total.tipos", 3);
        propiedades.put("xml.tag.elemento", "chiste");
        propiedades.put("xml.tag.texto", "texto");
        ElementoManager manager = new ElementoManager(propiedades);
        manager.setXmlDAO(new XmlDAO(propiedades));
        manager.load(assets());

        List<Elemento> una = manager.findByCriterial("pato", 1);
        // Category 1 is the second file, so all 40 of its jokes match.
        assertEquals(40, una.size());
        assertEquals(1, una.get(0).categoria);

        List<Elemento> todas = manager.findByCriterial("pato", -1);
        // The 80 jokes of file 2 come first, then 20 of file 1, making 100. File 0 adds none, and
        // index 80 is the first joke of category 1.
        assertEquals(100, todas.size());
        assertEquals(2, todas.get(0).categoria);
        assertEquals(1, todas.get(80).categoria);
        // Joke id 7 of category 2 comes back with its category set.
        assertEquals(2, manager.findByKey(7, 2).categoria);
    }
}
