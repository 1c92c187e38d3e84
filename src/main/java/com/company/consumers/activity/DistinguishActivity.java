/*
 * Builds the category screen: a grid of twelve fixed sub-category names, a list of five categories
 * each with an icon, title and subtitle, and a back button that closes the screen. The grid rows
 * come from getData as single-key maps, and SimpleAdapter binds the "name" key to
 * list_item_textview in simple_item.
 */
package com.company.consumers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.company.consumers.R;
import com.company.consumers.activity.adapter.DistinguishAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistinguishActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private GridView grid;
	private ListView listDistinguish;
	/**
	 * ImageId, titleInfo and subtitle are index-aligned, so entry i of each describes the same
	 * category; for example, index 1 is the shipin icon with "食品类" and "进口  休闲  肉脯".
	 */
	private int[] ImageId = new int[]{
			R.drawable.jiazhuang,
			R.drawable.shipin,
			R.drawable.fushi,
			R.drawable.piju,
			R.drawable.huazhuangpin,
	};
	private String[] titleInfo = new String[]{
			 "家装类","食品类","服饰类","皮具类","化妆品类",
	};
	
	private String[] subtitle = new String[]{
		 "饰品  家装  壁纸","进口  休闲  肉脯","男装  女装  运动","箱包  配饰  洗护","套装  美容  彩妆",
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distinguish);
		((TextView) findViewById(R.id.headTitle)).setText("分类");
			grid = (GridView)findViewById(R.id.distinguishGrid);
			SimpleAdapter mAdapter = new SimpleAdapter(this, getData(),
				R.layout.simple_item, new String[] { "name" },
				new int[] { R.id.list_item_textview });
			// Sets 10-pixel gaps between grid cells in both directions.
			grid.setVerticalSpacing(10);
			grid.setHorizontalSpacing(10);
			grid.setAdapter(mAdapter);
			grid.setOnItemClickListener(this);

			listDistinguish = (ListView)findViewById(R.id.list_distinguish);
			DistinguishAdapter listAdapter = new DistinguishAdapter(this,ImageId,titleInfo,subtitle);
			listDistinguish.setAdapter(listAdapter);
			
			findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DistinguishActivity.this.finish();
				}
			});
	}
	
	/**
	 * Turns each title into a HashMap with one "name" entry, keeping the order, so grid position i
	 * shows titleString[i]; position 11 is "全部分类".
	 */
	private List<? extends Map<String, ?>> getData() {
		String[] titleString = new String[] { "木地板", "陶瓷", "布料", "饰品", "电影院", "箱包", "套装", "配饰", "洗护", "木地板","休闲", "全部分类" };
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < titleString.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", titleString[i]);
			data.add(map);
		}
		return data;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch(position){
		case 0:
			break;
		}
		
	}
	
}
