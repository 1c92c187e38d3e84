/*
 * Form for recording how the complaint named by the strAppe_Code extra was handled: contacts and
 * phones, an outcome from a spinner, a settlement date, disputed and actual amounts, the process
 * and the details. Committing with the first outcome selected gathers the fields through getData
 * into a SavePeaceData and sends it with SavePeaceDataRequest, whose reply reaches the handler.
 * The other outcome opens MediateDataActivity and waits for its result instead. A return button
 * asks for a reason and sends a ReturnButtonRequest. The logged-in user is read from row 0 of the
 * application's login data, which must be present.
 */
package com.company.consumers.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.utilities.OnCusDialogInterface;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.ReturnButton.ReturnButtonRequest;
import com.company.consumers.webservice.SavePeaceData.SavePeaceData;
import com.company.consumers.webservice.SavePeaceData.SavePeaceDataRenponse;
import com.company.consumers.webservice.SavePeaceData.SavePeaceDataRequest;
import com.company.consumers.webservice.UserLogin.LoginRenponse;

import org.ksoap2.serialization.SoapObject;

public class PeaceDataActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = PeaceDataActivity.class.getSimpleName();
    private EditText jingbanren, jingbanphone, kefu, kefuphone;
    private Spinner chulijieguo;
    private TextView hejieriqi, appe_Code;// 和解日期
    private EditText zhengyijine, shijijine, chuliguocheng,
            jutineirong;
    /**
     * Holds the selected settlement date. initview sets it to the current time and the date picker
     * writes into it, so the initial text and every picked date are formatted from this one
     * object.
     */
    private Time time = new Time();
    /**
     * Complaint code from the launching intent. It is displayed, saved into the payload, and
     * forwarded to the mediation screen and to the return request.
     */
    private String strAppe_Code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peacedata);
        initview();
        initListener();
        strAppe_Code = getIntent().getStringExtra("strAppe_Code");
        appe_Code.setText(strAppe_Code);
        // Set after initview, this replaces the activity-level listener that initview attached to
        // the same view, so back just finishes without setting a result.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    private void initview() {

        time.setToNow();// 取得系统时间。

        appe_Code = (TextView) findViewById(R.id.complaintinfo_code);
        jingbanren = (EditText) findViewById(R.id.jingbanren);
        jingbanphone = (EditText) findViewById(R.id.jingbanrenphone);
        kefu = (EditText) findViewById(R.id.kefu);
        kefuphone = (EditText) findViewById(R.id.kefuphone);
        chulijieguo = (Spinner) findViewById(R.id.chulijieguo);
        hejieriqi = (TextView) findViewById(R.id.hejieriqi);
        // Time.month is zero-based and %m prints it one-based, so a month field of 2 is shown as
        // 03. The text is year, month and day joined by hyphens.
        hejieriqi.setText(time.format("%Y-%m-%d"));
        zhengyijine = (EditText) findViewById(R.id.zhengyijine);
        shijijine = (EditText) findViewById(R.id.jiejuejine);
        chuliguocheng = (EditText) findViewById(R.id.chuliguocheng);
        jutineirong = (EditText) findViewById(R.id.jutineirong);
        // These four views route to onClick below, which handles commit, hejie_back and
        // hejie_return and has no case for btn_back.
        findViewById(R.id.hejie_back).setOnClickListener(this);
        findViewById(R.id.hejie_return).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initListener() {
        hejieriqi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens on the date currently held in time, so reopening it starts from
                // the last picked date.
                DatePickerDialog dialog = new DatePickerDialog(PeaceDataActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months are zero-based like Time.month, so the value
                                // is copied without adjustment.
                                time.year = year;
                                time.month = monthOfYear;
                                time.monthDay = dayOfMonth;
                                hejieriqi.setText(time.format("%Y-%m-%d"));

                            }
                        }, time.year, time.month, time.monthDay
                );
                dialog.show();

            }
        });
        // 处理列表
        String[] weat_types = {"达成和解", "申请消协调解"};
        // The spinner labels double as the values compared in onClick and sent as the result.
        // Changing this text changes both what is submitted and which branch commit takes.
        ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
                R.layout.spinner_, weat_types);
        // 加载一个下拉列表样式
        ad.setDropDownViewResource(R.layout.spinner_drop_item);
        // 装配器对象和视图对象关联
        chulijieguo.setAdapter(ad);

    }

    /**
     * Builds the save payload. Each optional field is set only when its text is non-empty, so an
     * empty field leaves that SavePeaceData property at its default. The complaint code and the
     * user and department fields are always set.
     */
    private SavePeaceData getData() {

        SavePeaceData temp = new SavePeaceData();

        temp.setCp_Appe_Code(strAppe_Code);

        // getSelectedItem returns an Object, so equals("") only matches when the selected item is
        // itself an empty String.
        if (chulijieguo.getSelectedItem() != null && !chulijieguo.getSelectedItem().equals("")) {
            temp.setCp_Results(chulijieguo.getSelectedItem().toString());
        }
        if (hejieriqi.getText() != null && !hejieriqi.getText().toString().equals("")) {
            temp.setCp_PeaceTime(hejieriqi.getText().toString());
        }
        if (zhengyijine.getText() != null && !zhengyijine.getText().toString().equals("")) {
            temp.setCp_DispMoney(zhengyijine.getText().toString());
        }
        if (shijijine.getText() != null && !shijijine.getText().toString().equals("")) {
            temp.setCp_ActMoney(shijijine.getText().toString());
        }
        if (jingbanren.getText() != null && !jingbanren.getText().toString().equals("")) {
            temp.setCp_Attn(jingbanren.getText().toString());
        }
        if (jingbanphone.getText() != null && !jingbanphone.getText().toString().equals("")) {
            temp.setCp_AttnPhone(jingbanphone.getText().toString());
        }
        if (kefu.getText() != null && !kefu.getText().toString().equals("")) {
            temp.setCp_Head(kefu.getText().toString());
        }
        if (kefuphone.getText() != null && !kefuphone.getText().toString().equals("")) {
            temp.setCp_HeadPhone(kefuphone.getText().toString());
        }
        if (chuliguocheng.getText() != null && !chuliguocheng.getText().toString().equals("")) {
            temp.setCp_Process(chuliguocheng.getText().toString());
        }
        if (jutineirong.getText() != null && !jutineirong.getText().toString().equals("")) {
            temp.setCp_Reason(jutineirong.getText().toString());
        }
        // The user name and department come from the first login row. An empty row list would
        // throw here before anything is sent.
        temp.setU_Name(HAApplication.getInstance().getLoginData().getRows().get(0).getU_Name());
        temp.setxDepa_Code(HAApplication.getInstance().getLoginData().getRows().get(0).getDepa_Code());
        temp.setxDepa_Name(HAApplication.getInstance().getLoginData().getRows().get(0).getDepa_Name());


        return temp;

    }

    /**
     * Sends the request, then shows a progress dialog that the handler dismisses once a reply
     * arrives.
     */
    private void setPeaceData(SavePeaceData data) {
        SavePeaceDataRequest csr = new SavePeaceDataRequest(
                handler, data);
        csr.getSOAPResponse();
        mProgressDialog = Utils.showOnlyProgressDialog(PeaceDataActivity.this);


    }

    /**
     * On code 300 the reply is parsed and isFlag picks the success or failure toast. The activity
     * finishes in either case without setting a result. Code 520 only shows a timeout toast and
     * keeps the form open.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300:

                    SoapObject soapObj = (SoapObject) msg.obj;
                    if (soapObj != null) {
                        Log.e(TAG, "soapObj------------>" + soapObj.toString());
                        SavePeaceDataRenponse response = new SavePeaceDataRenponse(soapObj);
                        response.parseSoapObject();
                        Toast.makeText(PeaceDataActivity.this, response.isFlag() ? "提交成功" : "提交失败", Toast.LENGTH_LONG).show();
                        finish();
                    }
                    break;
                case 520:
                    Toast.makeText(PeaceDataActivity.this, "登录超时", Toast.LENGTH_LONG).show();
                    break;
            }
            // Runs for every message, so the dialog from setPeaceData is closed even for unhandled
            // codes.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Nothing happens when no outcome is selected.
                if (null != chulijieguo.getSelectedItem() && !chulijieguo.getSelectedItem().equals("")) {
                    if (chulijieguo.getSelectedItem().equals("达成和解")) {
                        setPeaceData(getData());
                    } else {
                        // The second outcome hands the complaint code to the mediation form. Its
                        // result returns through onActivityResult with request code 0x1002.
                        Intent intent = new Intent(PeaceDataActivity.this, MediateDataActivity.class);
                        intent.putExtra("strAppe_Code", strAppe_Code);
                        startActivityForResult(intent, 0x1002);
                    }
                }
                break;
            case R.id.hejie_back:
                // Reports RESULT_OK to the caller before closing, which the save path through the
                // handler does not do.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.hejie_return:
                final EditText txt = new EditText(this);
                txt.setHint("请输入退回原因");
                // The EditText is placed in the dialog so that onConfirmClick can read the typed
                // reason from it.
                Utils.showReturnDialog(this, txt, new OnCusDialogInterface() {

                    @Override
                    public void onConfirmClick() {
                        String msg = txt.getText().toString();
                        LoginRenponse.UserInfo userInfo = HAApplication.getInstance().getLoginData().getRows().get(0);
                        // The reply goes to a plain new Handler that does not override
                        // handleMessage, so its outcome is not inspected. The screen finishes
                        // right after sending.
                        ReturnButtonRequest request = new ReturnButtonRequest(new Handler(), strAppe_Code,
                                userInfo.getU_Name(), msg);
                        request.getSOAPResponse();
                        finish();

                    }

                    // Cancelling sends nothing and leaves the form open.
                    @Override
                    public void onCancelClick() {


                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A mediation form that was saved closes this one with RESULT_OK; a cancel leaves it open.
        if (requestCode == 0x1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
