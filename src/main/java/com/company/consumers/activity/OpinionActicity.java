/*
 * Collects a free-text opinion and a phone number and submits them as feedback over SOAP. Tapping
 * done builds a FeedbackRequest from the two field values and the activity's handler, sends it,
 * and shows a progress dialog. The handler reacts to the reply code: it shows an outcome toast,
 * clears the fields on a zero result, and closes the dialog whatever code arrives.
 */
package com.company.consumers.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.Feedback.FeedbackRenponse;
import com.company.consumers.webservice.Feedback.FeedbackRequest;

import org.ksoap2.serialization.SoapObject;

public class OpinionActicity extends BaseActivity {

    protected static final String TAG = "OpinionActicity";

    private EditText opinion, tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.opinion);
        findViewById(R.id.back).setOnClickListener(onClickListener);
        findViewById(R.id.done).setOnClickListener(onClickListener);
        opinion = (EditText) findViewById(R.id.opinion);
        tel = (EditText) findViewById(R.id.tel);
    }

    /**
     * One listener serves both buttons and dispatches on view id. Back simply closes the screen.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.done:
                    // Field text is read at tap time, so empty fields are sent as empty strings
                    // rather than skipped.
                    FeedbackRequest feedbackRequest = new FeedbackRequest(handler, opinion.getText().toString(), tel.getText().toString());
                    feedbackRequest.getSOAPResponse();
                    mProgressDialog = Utils.showOnlyProgressDialog(OpinionActicity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the request's reply on the thread that created the activity. Code 300 carries a
     * SoapObject in msg.obj, while 520 and 500 only produce a failure toast or a network toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 300:
                    SoapObject soapObj = (SoapObject) msg.obj;
                    if (soapObj != null) {
                        Log.e(TAG, "soapObj------------>" + soapObj.toString());

                        FeedbackRenponse response = new FeedbackRenponse(soapObj);
                        response.parseSoapObject();
                        // Only a zero result counts as success. Any other result leaves the fields
                        // filled and shows no toast.
                        if (response.getResult() == 0) {
                            Toast.makeText(OpinionActicity.this, "提交成功", Toast.LENGTH_LONG).show();
                            clearUi();
                        }
                    }
                    break;
                case 520:
                    Toast.makeText(OpinionActicity.this, "提交失败", Toast.LENGTH_LONG).show();
                    break;
                case 500:
                    Toast.makeText(OpinionActicity.this, "网络异常", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
            // Runs after every message, including unhandled codes, so any reply closes the dialog.
            // The null check covers a reply arriving when no dialog is open.
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
                mProgressDialog = null;
            }
        }
    };

    private void clearUi() {
        tel.setText("");
        opinion.setText("");
    }

}
