/*
 * Shows a list of complaints filtered by one of three handled states chosen on a segmented radio
 * group. Picking a segment stores its label in mType and sends a SOAP list request for the
 * logged-in user's department. The reply arrives on the handler, which parses it into mData,
 * refreshes the adapter and closes the progress dialog opened with the request. Tapping a row
 * opens ComplaintInfoActivity using mData and mType from the last reply and selection.
 */
package com.company.consumers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.utilities.SegmentedRadioGroup;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.ComplaintList.ComplaintListRenponse;
import com.company.consumers.webservice.ComplaintList.ComplaintListRequest;

import org.ksoap2.serialization.SoapObject;

public class ProcessedFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,AdapterView.OnItemClickListener{
	private SegmentedRadioGroup yichuli;
	/**数据*/
	private PendingAdapter adapter;
	private ListView mListView;
	private ComplaintListRenponse.ComplaintListBean mData;
	private String mType;
	protected final static String TAG="ProcessedFragment";
	/**已处理*/
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.processed_fragment, null);
		mListView = (ListView) view.findViewById(R.id.pending_listview);
		adapter=new PendingAdapter(getActivity());
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		
		yichuli = (SegmentedRadioGroup) view.findViewById(R.id.yichuli);
		// The listener is set before the first button is checked, so that checking it calls
		// onCheckedChanged and starts the first list load while the view is being built.
		yichuli.setOnCheckedChangeListener(this);
		
		((RadioButton)yichuli.getChildAt(0)).setChecked(true);
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void requestPendingData(String type) {
		// Takes the department code from the first row of the login data, so a logged-in user with
		// at least one row is required.
		String code = HAApplication.getInstance().getLoginData()
				.getRows().get(0).getDepa_Code();
		ComplaintListRequest mRequest =  new ComplaintListRequest(handler, type,code);
		mRequest.getSOAPResponse();
		// The dialog is shown after the request starts and is closed by the handler whatever
		// message comes back.
		mProgressDialog = Utils.showOnlyProgressDialog(getActivity());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId==R.id.daihejie) {
			mType="已和解";
			requestPendingData(mType);
		}else if (checkedId==R.id.hejiezhong) {
			mType="调解成功";
			requestPendingData(mType);
		}else if (checkedId==R.id.daitiaojie) {
			mType="调解失败";
			requestPendingData(mType);
		}
	}
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 300 carries the SoapObject in msg.obj; a null object leaves the list as it was.
			case 300:
				SoapObject soapObj = (SoapObject) msg.obj;
				if (soapObj != null) {
					Log.e(TAG, "soapObj------------>" + soapObj.toString());
					ComplaintListRenponse mRenpose=new ComplaintListRenponse(soapObj);
					mRenpose.parseSoapObject();
					
					mData = mRenpose.getmComplaintList();
					
					//接受数据刷新数据
					adapter.notifyDataChanged(mData,"");
				}
				break;
			// Code 520 only shows a toast; any other code just falls through to closing the
			// dialog.
			case 520:
				Toast.makeText(getActivity(), "连接超时", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			// Runs for every message code, so the dialog closes on success, timeout or any other
			// reply.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		};

	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent mIntent = new Intent(getActivity(),ComplaintInfoActivity.class);
		// The row at position in the last loaded mData gives the complaint code, and mType sends
		// the current segment's label as the detail screen's title.
		mIntent.putExtra("strAppe_Code", mData.getRows().get(position).getAppe_Code());
			mIntent.putExtra("title",mType);
		startActivity(mIntent);
	}
}
