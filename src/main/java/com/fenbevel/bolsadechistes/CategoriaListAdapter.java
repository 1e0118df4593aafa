/*
 * Adapts a list of Categoria objects to rows of R.layout.row, filling each row's text view with
 * the category's texto and its image view with the drawable resource id held in idImagen.
 */
package com.fenbevel.bolsadechistes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevel.common.bolsas.domain.Categoria;

import java.util.List;

/**
 * A row per category: its label, with its image resource beside it.
 */
public class CategoriaListAdapter extends ArrayAdapter<Categoria> {

	public CategoriaListAdapter(Context context, List<Categoria> categorias) {
		super(context, R.layout.row, categorias);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A row that the list passes back for recycling is reused, and a new one is inflated only
		// when there is none. It is inflated with the parent's layout parameters but not attached,
		// because the list adds it itself.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.row, parent, false);
		}
		Categoria categoria = getItem(position);
		((TextView) row.findViewById(R.id.texto)).setText(categoria.texto);
		((ImageView) row.findViewById(R.id.imagen)).setImageResource(categoria.idImagen);
		return row;
	}
}
