/*
 * Builds the home grid from the nine icons here and the titles in the home_menu array. A tapped
 * entry opens the notice list, passing that entry's title and a one-based type.
 */
package com.company.consumers.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.company.consumers.R;
import com.company.consumers.activity.adapter.ImageAdapter;

/**
 * 首页: one grid entry per home_menu title. Entry i lists the notices of type i + 1.
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {
	private int[] images = new int[] { R.drawable.home_icon0, R.drawable.home_icon1,
			R.drawable.home_icon2, R.drawable.home_icon3, R.drawable.home_icon4,
			R.drawable.home_icon5, R.drawable.home_icon6, R.drawable.home_icon7,
			R.drawable.home_icon8, };
	private String[] titles;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		// Titles are kept in a field because onItemClick reads them back by grid position.
		titles = getResources().getStringArray(R.array.home_menu);
		GridView grid = (GridView) view.findViewById(R.id.indexGrid);
		grid.setAdapter(new ImageAdapter(getActivity(), images, titles));
		grid.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), MessageListActivity.class);
		intent.putExtra("title", titles[position]);
		// The type is sent as a string: position 0 becomes "1" and position 8 becomes "9".
		intent.putExtra("type", String.valueOf(position + 1));
		startActivity(intent);
	}
}
