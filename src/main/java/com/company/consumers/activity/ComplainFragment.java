/*
 * Complaint screen fragment with four buttons. Submit opens RegDataActivity, contacts opens
 * RightsAgencies, and progress opens MessageDetailActivity with a fixed page address and title.
 * Cancel is wired to the same listener but has no case, so tapping it does nothing.
 */
package com.company.consumers.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.company.consumers.R;

public class ComplainFragment extends Fragment{
	private Button btnOK;
	private Button btnCanel;
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// With a null parent the root layout params from the XML are not applied. The fragment
    	// manager attaches the returned view itself.
    	View view = inflater.inflate(R.layout.complain_fragment, null);
    	btnOK = (Button) view.findViewById(R.id.btn_commit);
    	btnOK.setOnClickListener(listener);
    	btnCanel = (Button) view.findViewById(R.id.btnCanel);
    	btnCanel.setOnClickListener(listener);
    	view.findViewById(R.id.complaint_progress).setOnClickListener(listener);
    	view.findViewById(R.id.consumer_contact).setOnClickListener(listener);
		return view;
	}
    
    private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_commit:
				// Started through the host activity, while the other two cases call the fragment's
				// own startActivity. Both need the fragment to be attached.
				getActivity().startActivity(new Intent(getActivity(),RegDataActivity.class));
				break;
			case R.id.consumer_contact:
				Intent intent3 = new Intent();
           	    intent3.setClass(getActivity(), RightsAgencies.class);
           	    startActivity(intent3);
				break;
			case R.id.complaint_progress:
				
				Intent mIntent= new Intent(getActivity(),MessageDetailActivity.class);
				// MessageDetailActivity reads the page address and title from these two extras.
				mIntent.putExtra("detailUrl", "http://203.0.113.10:8127/WQT_WeiXin/Form/frm_ComplainQuery.html");
				mIntent.putExtra("titleName", "投诉单进度");
				startActivity(mIntent);
				

				break;
			default:
				break;
			}
		}
	};
    
}
