/*
 * Builds one shared set of managers on first use and hands them out through instance(). The
 * constructor fills a single properties map and passes that same map to all three managers and to
 * one XmlDAO. The DAO is then wired into the two element managers, while the favourites manager
 * gets the element manager instead of a DAO. Activities read the public fields directly, so each
 * one sees the same manager objects.
 */
package com.fenbevel.bolsadechistes;

import com.fenbevel.common.bolsas.ad.AdManager;
import com.fenbevel.common.bolsas.ad.AdType;
import com.fenbevel.common.bolsas.dao.XmlDAO;
import com.fenbevel.common.bolsas.service.ElementoManager;
import com.fenbevel.common.bolsas.service.ElementosUsuarioManager;
import com.fenbevel.common.bolsas.service.FavoritoManager;

import java.util.HashMap;
import java.util.Map;

public class Application {

    public AdManager adManager = new AdManager(AdType.REAL);
    public ElementoManager elementoManager;
    public ElementosUsuarioManager elementoUsuarioManager;
    public FavoritoManager favoritoManager;

    private static Application APP = null;

    /**
     * Creates the instance only on the first call; every later call returns that same object.
     */
    public static Application instance() {
        if (APP == null) {
            APP = new Application();
        }
        return APP;
    }

    private Application(){
        Map<String, Object> propiedades = new HashMap<String, Object>();
        propiedades.put("total.elementos", 5);
        propiedades.put("total.favoritos", 200);
        propiedades.put("total.tipos", 11);
        propiedades.put("total.elementos.usuario", 5);
        propiedades.put("fichero.usuarios", "chistes-usuarios.xml");
        propiedades.put("xml.tag.elemento", "chiste");
        propiedades.put("xml.tag.texto" ,"texto");
        propiedades.put("xml.tag.titulo", "titulo");

        elementoManager = new ElementoManager(propiedades);
        elementoUsuarioManager = new ElementosUsuarioManager(propiedades);
        favoritoManager = new FavoritoManager(propiedades);

        XmlDAO xmlDAO = new XmlDAO(propiedades);

        elementoManager.setXmlDAO(xmlDAO);
        elementoUsuarioManager.setXmlDAO(xmlDAO);

        favoritoManager.setElementoManager(elementoManager);
    }
}
