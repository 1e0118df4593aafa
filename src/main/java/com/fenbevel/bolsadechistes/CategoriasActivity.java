/*
 * Lists the fixed joke categories and opens the joke viewer for the one tapped. The tapped row's
 * position is sent as the "categoria" extra, which ChisteActivity reads as its category index.
 */
package com.fenbevel.bolsadechistes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenbevel.common.bolsas.domain.Categoria;

import java.util.ArrayList;
import java.util.List;

public class CategoriasActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.categorias);
		ListView lv = (ListView) findViewById(R.id.lvCategorias);
		
		// Order matters here: each label's position in this list is the category index sent on
		// tap. The _lbCategoria_adivinanza row is 0, _lbCategoria_el_colmo_de is 1 and
		// _lbCategoria_varios2 is 10, so inserting or reordering rows changes which category every
		// later row opens.
		List<Categoria> listCategorias = new ArrayList<Categoria>();
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_adivinanza), 0));
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_el_colmo_de), 0));
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_como_se_dice), 0));
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_doctorDoctor), 0));
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_lepe), 1));
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_mamaMama), 0));
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_tan_tan), 0));
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_telon), 0));
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_verdes), 0));
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_varios), 0));
		listCategorias.add(new Categoria(getString(R.string._lbCategoria_varios2), 0));
		
		lv.setAdapter(new CategoriaListAdapter(this, listCategorias));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int posicion, long id) {
				Intent intent = new Intent(CategoriasActivity.this, ChisteActivity.class);
				// Only the position is passed, so ChisteActivity starts in category mode at its
				// default first joke.
				intent.putExtra("categoria", posicion);
				startActivity(intent);
			}
		});
	}
}
