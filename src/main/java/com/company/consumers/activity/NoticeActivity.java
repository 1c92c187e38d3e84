/*
 * Inflates the notice screen layout in onCreate, then initView finds the message ListView and
 * keeps it in mMsgListView for the class to use.
 */
package com.company.consumers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.company.consumers.R;

/** 消息列表 */
public class NoticeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private ListView mMsgListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice);
		initView();
	}

	private void initView() {
		mMsgListView = (ListView) findViewById(R.id.msgListView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
