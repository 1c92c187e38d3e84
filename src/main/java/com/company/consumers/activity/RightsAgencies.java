/*
 * Lists organizations for the app's current city. onCreate sends a SOAP organization list request
 * with the city's code and opens a progress dialog. The handler then builds the list adapter from
 * the parsed reply, or shows a toast on any other result, and closes the dialog.
 */
package com.company.consumers.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.activity.adapter.AgenciesAdapter;
import com.company.consumers.app.HAApplication;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.OrganizationList.OrganizationListRenponse;
import com.company.consumers.webservice.OrganizationList.OrganizationListRequest;

import org.ksoap2.serialization.SoapObject;

public class RightsAgencies extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listAgencies;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agencies);
		((TextView) findViewById(R.id.headTitle)).setText("维权机构");
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listAgencies = (ListView) findViewById(R.id.list_messgae);
		// The reply comes back through handler; the dialog opened right after the request is
		// closed there.
		OrganizationListRequest mRequest = new OrganizationListRequest(handler,
				HAApplication.getInstance().getMyCity().getSa_Code());
		mRequest.getSOAPResponse();
		mProgressDialog = Utils.showOnlyProgressDialog(RightsAgencies.this);
	}
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only code 300 builds the list; every other code shows a network error toast and sets
			// no adapter, so the list stays empty.
			if (msg.what==300) {
				OrganizationListRenponse renpose=new OrganizationListRenponse((SoapObject) msg.obj);
				renpose.parseSoapObject();
				listAgencies.setAdapter(new AgenciesAdapter(RightsAgencies.this, renpose.getOrganizationInfos()));
			}else {
				Toast.makeText(RightsAgencies.this, "网络异常", Toast.LENGTH_LONG).show();
			}
			// Cancelled for any reply code, so the dialog from onCreate closes once the request
			// answers.
			if (mProgressDialog != null) {
				mProgressDialog.cancel();
				mProgressDialog = null;
			}
		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
