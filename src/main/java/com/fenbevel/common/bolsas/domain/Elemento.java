package com.fenbevel.common.bolsas.domain;

public class Elemento {
    public int id;
    public String titulo;
    public String texto;
    public int categoria;

    /**
     * Empty strings instead of null let XmlDAO call texto.length() safely.
     */
    public Elemento() {
        id = -1;
        titulo = "";
        texto = "";
    }
}
