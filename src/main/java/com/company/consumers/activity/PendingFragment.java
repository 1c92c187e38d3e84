/*
 * Fragment listing complaints for the user's department, split into three tabs by a segmented
 * radio group. Checking a tab stores its label in mType and requests that list through
 * ComplaintListRequest. The handler parses the reply into mData and passes it, with mType, to the
 * PendingAdapter. Item clicks open ComplaintInfoActivity for the clicked complaint, reading it
 * from mData and using mType as the title.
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

public class PendingFragment extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    private SegmentedRadioGroup daichuli;
    private ListView mListView;
    private ComplaintListRenponse.ComplaintListBean mData;
    private PendingAdapter adapter;
    private String mType;
    protected static final String TAG = "PendingFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pending_fragment, null);
        mListView = (ListView) view.findViewById(R.id.pending_listview);
        adapter = new PendingAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        daichuli = (SegmentedRadioGroup) view.findViewById(R.id.daichuli);
        daichuli.setOnCheckedChangeListener(this);
        // Checking the first child after the listener is attached fires onCheckedChanged. The
        // first list therefore loads during view creation, provided that child is one of the three
        // handled tabs.
        RadioButton mRadioButton = (RadioButton) daichuli.getChildAt(0);
        mRadioButton.setChecked(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestPendingData(String type) {
        // The department code comes from the first login row, so login data must already be loaded
        // when any tab is checked.
        String code = HAApplication.getInstance().getLoginData().getRows().get(0).getDepa_Code();
        ComplaintListRequest csr = new ComplaintListRequest(
                handler, type, code);
        csr.getSOAPResponse();
        mProgressDialog = Utils.showOnlyProgressDialog(getActivity());
    }

    /**
     * Code 300 replaces mData and hands it to the adapter together with the current mType. A null
     * reply object leaves the previous list in place.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300:

                    SoapObject soapObj = (SoapObject) msg.obj;
                    if (soapObj != null) {
                        Log.e(TAG, "soapObj------------>" + soapObj.toString());
                        ComplaintListRenponse response = new ComplaintListRenponse(soapObj);
                        response.parseSoapObject();
                        mData = response.getmComplaintList();
                        // mType was set before the request was sent, so the adapter receives the
                        // label of the tab checked most recently.
                        adapter.notifyDataChanged(mData, mType);
                    }
                    break;
                case 520:
                    Toast.makeText(getActivity(), "登录超时", Toast.LENGTH_LONG).show();
                    break;
            }
            // Runs for every message, closing the dialog that requestPendingData opened.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }

        ;
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch sets mType before requesting because the handler reads it when the reply
        // arrives. Checked ids other than these three are ignored.
        if (checkedId == R.id.daihejie) {
            mType = "待和解";
            requestPendingData(mType);
        } else if (checkedId == R.id.hejiezhong) {
            mType = "和解中";
            requestPendingData(mType);
        } else if (checkedId == R.id.daitiaojie) {
            mType = "调解中";
            requestPendingData(mType);
        }
    }

    /*
     * Opens the details of the clicked complaint; arg2 is its position in the
     * data source.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Positions in mData line up with the adapter's rows because both come from the same bean.
        // The title extra carries the tab label.
        Intent intent = new Intent(getActivity(), ComplaintInfoActivity.class);
        intent.putExtra("strAppe_Code", mData.getRows().get(arg2).getAppe_Code());
        intent.putExtra("title", mType);
        startActivity(intent);
    }

}
