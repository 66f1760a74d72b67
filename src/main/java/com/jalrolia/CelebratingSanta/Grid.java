/*
 * Fills a GridView from the PICTURES array and saves the tapped cell's index as the chosen sprite.
 * The adapter maps each cell position straight to the same array index, so the stored value is an
 * index into PICTURES order. The tests show santaID 3 making the wallpaper show santa_4.
 */
package com.jalrolia.CelebratingSanta;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Sprite picker: a tap saves the picture's position as "santaID" and returns result code 2.
 */
public class Grid extends Activity
{
	/**
	 * Order matters: a cell's position is what gets stored, so reordering this array changes which
	 * sprite a saved santaID picks.
	 */
	private static final int[] PICTURES = {R.drawable.pr0, R.drawable.pr1, R.drawable.pr2, R.drawable.pr3};

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);

		GridView gridview = findViewById(R.id.gridview);
		gridview.setAdapter(new BaseAdapter() {
			public int getCount() { return PICTURES.length; }
			public Object getItem(int position) { return PICTURES[position]; }
			public long getItemId(int position) { return position; }

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled cell when the grid offers one; the image is still set every
				// time, because a recycled view keeps its old picture.
				View item = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.griditem, parent, false);
				((ImageView) item.findViewById(R.id.picture)).setImageResource(PICTURES[position]);
				return item;
			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// commit writes synchronously, so the choice is stored before the result code
				// reaches the settings screen.
				PreferenceManager.getDefaultSharedPreferences(Grid.this).edit().putInt("santaID", position).commit();
				setResult(2);
				finish();
			}
		});
	}
}
