/*
 * Tests XmlDAO against a two-joke document held in memory, with tag names given through the
 * properties map. getAll is expected to keep the elements whose text contains the criterion
 * regardless of case and accents, or every element when the criterion is null. getById is expected
 * to return the element with that id attribute, or null when there is none.
 */
package com.fenbevel.common.bolsas.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenbevel.common.bolsas.domain.Elemento;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class XmlDAOTest {
    private final XmlDAO dao;

    public XmlDAOTest() {
        // The keys map the element, text and title roles to the tag names used in the sample
        // document.
        Map<String, Object> propiedades = new HashMap<String, Object>();
        propiedades.put("xml.tag.elemento", "chiste");
        propiedades.put("xml.tag.texto", "texto");
        propiedades.put("xml.tag.titulo", "titulo");
        dao = new XmlDAO(propiedades);
    }

    private static InputStream xml() throws Exception {
        // A new stream is built for each call because a stream can be read only once.
        return new ByteArrayInputStream(("<chistes>"
                + "<chiste id=\"1\"><titulo>Uno</titulo><texto>Una CANCIÓN de pingüinos</texto></chiste>"
                + "<chiste id=\"2\"><titulo>Dos</titulo><texto>Otro más</texto></chiste>"
                + "</chistes>").getBytes("UTF-8"));
    }

    @Test
    public void theMatchIgnoresAccentsAndCaseAndNullMatchesAll() throws Exception {
        // Both sides are compared without accents or case, so CANCIÓN and pingüinos match cancion
        // and PINGUINOS.
        List<Elemento> encontrados = dao.getAll(xml(), "cancion de PINGUINOS");
        assertEquals(1, encontrados.size());
        assertEquals(1, encontrados.get(0).id);
        assertEquals("Una CANCIÓN de pingüinos", encontrados.get(0).texto);
        assertEquals(1, dao.getAll(xml(), "Canción").size());
        assertEquals(0, dao.getAll(xml(), "ninguno").size());
        assertEquals(2, dao.getAll(xml(), null).size());
    }

    @Test
    public void getByIdStopsAtItsItemAndMissesAnAbsentId() throws Exception {
        Elemento uno = dao.getById(1, xml());
        assertEquals("Uno", uno.titulo);
        assertEquals("Una CANCIÓN de pingüinos", uno.texto);
        assertEquals("Otro más", dao.getById(2, xml()).texto);
        // No element has id 3, so the result is null rather than an exception.
        assertNull(dao.getById(3, xml()));
    }
}
