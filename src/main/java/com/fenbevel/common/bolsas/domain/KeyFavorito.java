package com.fenbevel.common.bolsas.domain;

import java.io.Serializable;

public class KeyFavorito implements Serializable {

    /**
     * Changing this makes previously serialized favorites unreadable.
     */
    private static final long serialVersionUID = 3793887349625236182L;

	public final int numero;

    public final int categoria;

    public KeyFavorito(int numero, int categoria) {
        this.numero = numero;
        this.categoria = categoria;
    }
}
