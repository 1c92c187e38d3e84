/*
 * Fills a list with city names from the application-wide city list. Names are added in list order,
 * so a row's position equals its city's index. A tap stores the tapped row's index as the current
 * city and closes the screen.
 */
package com.company.consumers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.webservice.CityList.CityInfo;

import java.util.ArrayList;

/**
 * Lists the cities MainActivity stored in HAApplication. A tap makes that city the current one.
 */
public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citylist);
		((TextView) findViewById(R.id.headTitle)).setText("选择城市");
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// If the shared city list is empty, the screen shows no rows and nothing can be chosen.
		ArrayList<String> names = new ArrayList<String>();
		for (CityInfo info : HAApplication.getInstance().getCityInfos()) {
			names.add(info.getSa_Name());
		}
		listCity = (ListView) findViewById(R.id.list_city);
		listCity.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_item,
				R.id.list_item_textview, names));
		listCity.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is passed unchanged; for example, tapping the third row stores index 2.
		HAApplication.getInstance().setMyCity(position);
		finish();
	}
}
