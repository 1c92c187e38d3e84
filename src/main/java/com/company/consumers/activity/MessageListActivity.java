/*
 * Loads a list of published messages for the type given in the Intent and the current city, and
 * shows it in a ListView. onCreate starts a MessageListRequest and shows a progress dialog. The
 * Handler parses the reply into messageListInfos, binds it through MessageAdapter and closes the
 * dialog. Tapping a row opens MessageDetailActivity with a detail page URL built from that row's
 * Pub_Code.
 */
package com.company.consumers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.activity.adapter.MessageAdapter;
import com.company.consumers.app.HAApplication;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.MessageList.MessageListRenponse;
import com.company.consumers.webservice.MessageList.MessageListRequest;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private ListView listMessage;
	/**
	 * Starts empty and is replaced by the handler; onItemClick indexes into it by position, so it
	 * must be the same list the adapter shows.
	 */
	private ArrayList<MessageListRenponse.MessageListInfo> messageListInfos = new ArrayList<MessageListRenponse.MessageListInfo>();
	private MessageListRenponse renpose;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagelist);
		TextView title = (TextView)this.findViewById(R.id.headTitle);
		title.setText(getIntent().getStringExtra("title"));
		listMessage = (ListView)findViewById(R.id.list_messgae);
		listMessage.setOnItemClickListener(this);
		type = this.getIntent().getStringExtra("type");
		String city = HAApplication.getInstance().getMyCity().getSa_Name();
		MessageListRequest request = new MessageListRequest(handler,type, city);
		request.getSOAPResponse();
		mProgressDialog = Utils.showOnlyProgressDialog(this);
		this.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MessageListActivity.this.finish();
			}
		});
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			 // Any code other than 300 is reported as a network error; an empty or null list only
			 // shows a toast and leaves the ListView without an adapter.
			 if (msg.what == 300) {
				renpose = new MessageListRenponse((SoapObject)msg.obj);
				renpose.parseSoapObject();
				messageListInfos = renpose.getMessageListInfos();
				if (messageListInfos == null || messageListInfos.size() == 0) {
					Toast.makeText(MessageListActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
				}else {
					listMessage.setAdapter(new MessageAdapter(MessageListActivity.this, messageListInfos));
				}
			 }else {
				 Toast.makeText(MessageListActivity.this, "网络异常", Toast.LENGTH_LONG).show();
			}
			if (mProgressDialog!=null) {
				mProgressDialog.cancel();
				mProgressDialog=null;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent mIntent = new Intent(this,MessageDetailActivity.class);
		// The tapped row's Pub_Code is appended as the query value of a fixed page address and
		// passed on as the detailUrl extra.
		String url = "http://203.0.113.10:8127/WQT_WeiXin/Form/frm_ComplaintsExposureDts.html?Pub_Code="+messageListInfos.get(position).getPub_Code();
		mIntent.putExtra("detailUrl", url);
		mIntent.putExtra("titleName", "信息详情");
		startActivity(mIntent);
	}
	
}
