package com.fenbevel.common.bolsas.domain;

/**
 * Pairs a label with an image resource id.
 */
public class Categoria {
    public final String texto;
    public final int idImagen;

    public Categoria(String texto, int idImagen) {
        this.texto = texto;
        this.idImagen = idImagen;
    }
}
