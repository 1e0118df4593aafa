/*
 * Adapts a list of Elemento objects to rows inflated from a layout that the caller chooses,
 * setting each row's texto view to the element's texto.
 */
package com.fenbevel.bolsadechistes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenbevel.common.bolsas.domain.Elemento;

import java.util.List;

/**
 * Rows of the search results: each shows the text of a found joke.
 */
public class ChisteListAdapter extends ArrayAdapter<Elemento> {
	/**
	 * The layout given to the constructor is kept so that getView can inflate new rows from it.
	 * That layout must contain a TextView with id texto.
	 */
	private final int resource;

	public ChisteListAdapter(Context context, int resource, List<Elemento> chistes) {
		super(context, resource, chistes);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		((TextView) row.findViewById(R.id.texto)).setText(getItem(position).texto);
		return row;
	}
}
