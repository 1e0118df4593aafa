/*
 * Pull-parses an XML stream of item elements into Elemento objects, using tag names read from a
 * properties map. getAll walks the whole document and keeps the items whose text matches an
 * optional accent-insensitive criterion. getById stops at the first item whose first attribute
 * equals the wanted id. Both methods wrap every failure in a RuntimeException.
 */
package com.fenbevel.common.bolsas.dao;

import android.util.Xml;

import com.fenbevel.common.bolsas.domain.Elemento;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class XmlDAO {
	private final String ITEM;

	private final String TEXTO;
	private final String TITULO;

	public XmlDAO(Map<String, Object> properties){
		// The values must be Strings. A missing key leaves the tag name null, and
		// equalsIgnoreCase(null) is false, so that tag never matches.
		ITEM = (String)properties.get("xml.tag.elemento");
		TEXTO = (String)properties.get("xml.tag.texto");
		TITULO = (String)properties.get("xml.tag.titulo");
	}

    /**
     * The criterion is matched against each item's text only; titles are not searched.
     */
    public List<Elemento> getAll(InputStream input, String criterio) {
        Elemento curElem = null;
        List<Elemento> elementos = null;
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(input, "utf-8");
            int eventType = parser.getEventType();

            boolean done = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                String name;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                            // The parser's first event is START_DOCUMENT, so the list exists
                            // before any item can be added.
                            elementos = new ArrayList<Elemento>();
                        break;
                    case XmlPullParser.START_TAG:
                            name = parser.getName();
                            if (name.equalsIgnoreCase(ITEM)) {
                                curElem = new Elemento();
                                // The id comes from the item's first attribute. A missing or
                                // non-numeric attribute throws, and that ends up as the
                                // RuntimeException below.
                                curElem.id = Integer.parseInt(parser.getAttributeValue(0));
                            } else if (curElem != null){
                                if (name.equalsIgnoreCase(TITULO)) {
                                    curElem.titulo = parser.nextText();
                                } else if (name.equalsIgnoreCase(TEXTO)) {
                                    // nextText moves the parser to the closing tag, so the loop
                                    // never sees that END_TAG.
                                    String elem = parser.nextText();
                                    //Normalizo para saltarme los acentos
                                    String elemcompare = elem.toLowerCase(Locale.getDefault())
                                            .replace('á','a').replace('é','e').replace('í','i')
                                            .replace('ó','o').replace('ú','u').replace('ü','u');
                                    if (criterio != null) {
                                        // Both sides are lowercased and stripped of these accents,
                                        // so "ACCIÓN" becomes "accion" and matches text containing
                                        // "acción". Normalising again on later items changes
                                        // nothing.
                                        criterio = criterio.toLowerCase(Locale.getDefault())
                                                .replace('á','a').replace('é','e').replace('í','i')
                                                .replace('ó','o').replace('ú','u').replace('ü','u');
                                    }
                                    // With a null criterion every text is kept. On no match, texto
                                    // keeps the empty string set by Elemento's constructor.
                                    if((criterio == null) || (elemcompare.contains(criterio))) {
                                        curElem.texto = elem;
                                    }
                                }
                            }
                        break;
                    case XmlPullParser.END_TAG:
                            name = parser.getName();
                            if (name.equalsIgnoreCase(ITEM) && curElem != null) {
                                // Items whose text is empty are dropped, which filters out
                                // non-matches and items without a text tag.
                                if(curElem.texto.length() > 0) {
                                    elementos.add(curElem);
                                }
                            }
                        break;
                }
                eventType = parser.next();
            }
            return elementos;
        } catch (Exception e) {
            // Parse and I/O errors become unchecked, so callers don't need to declare them.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the first item whose first attribute equals id, or null when none does.
     */
    public Elemento getById(int id, InputStream input) {
        Elemento elem = null;
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(input, "utf-8");
            int eventType = parser.getEventType();
            boolean done = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                String name;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if (name.equalsIgnoreCase(ITEM) && parser.getAttributeCount() > 0 &&
                                parser.getAttributeValue(0).equals("" + id)) {
                                elem = new Elemento();
                                elem.id = id;
                        } else if(elem != null){
                            if (name.equalsIgnoreCase(TITULO)) {
                                elem.titulo = parser.nextText();
                            } else if (name.equalsIgnoreCase(TEXTO)) {
                                elem.texto = parser.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if (elem != null && name.equalsIgnoreCase(ITEM)){
                            // Stops at the end of the matched item, so later items and the rest of
                            // the stream are not read.
                            done = true;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return elem;
    }
}
