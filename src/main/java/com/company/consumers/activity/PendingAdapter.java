/*
 * List adapter for complaint rows, fed a ComplaintListBean and a tab label by the caller through
 * notifyDataChanged. Each row shows the complaint's code, shop, brand and description, and
 * inflated views are reused through a ViewHolder stored as the view tag. An action button appears
 * only for one tab label combined with one department type of the logged-in user. Tapping it opens
 * PeaceDataActivity for that complaint and sends a ComplaintRequest, whose reply the adapter's
 * handler parses.
 */
package com.company.consumers.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.webservice.ComplaintList.ComplaintListRenponse;
import com.company.consumers.webservice.updateComplaint.ComplaintRenponse;
import com.company.consumers.webservice.updateComplaint.ComplaintRequest;

import org.ksoap2.serialization.SoapObject;

public class PendingAdapter extends BaseAdapter {

    private static final String TAG = PendingAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private Activity activity;
    private ComplaintListRenponse.ComplaintListBean data;

    public PendingAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
        this.activity = context;
    }

    /**
     * Tab label from the caller, compared in getView to decide the button's visibility.
     * notifyDataSetChanged(bean) leaves it unchanged.
     */
    private String Type;

    public void notifyDataChanged(ComplaintListRenponse.ComplaintListBean complaintList, String type) {
        data = complaintList;
        Type = type;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count comes from the bean's total rather than from the size of its row list, so
        // getView relies on at least that many rows being present.
        return data == null ? 0 : data.getTotal();
    }

    @Override
    public Object getItem(int position) {
        return data.getRows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView();
        }
        // This works for recycled views too, since createView always stores the holder as the tag.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final ComplaintListRenponse.ComplaintListInfo info = data.getRows().get(position);
        holder.code.setText(info.getAppe_Code());
        holder.tradeName.setText(info.getAppe_ShopName());
        // A literal backslash followed by n becomes a paragraph tag before HTML parsing. Text a\nb
        // written with those two characters therefore renders as two paragraphs.
        holder.description.setText(Html.fromHtml(info.getAppe_ShopAsk().replace("\\n", "<p>")));
        holder.brand.setText(info.getAppe_ShopBrandName());
        // The service type field is filled with the same brand name value as the brand field.
        holder.serviceType.setText(info.getAppe_ShopBrandName());

        // Both conditions are checked on every bind, and the else branch resets recycled rows.
        // INVISIBLE keeps the button's space in the layout.
        if (Type.equals("待和解") && HAApplication.getInstance().getLoginData().getRows().get(0).getDepa_Type().equals("D00003")) {
            holder.btn.setVisibility(View.VISIBLE);
        } else {
            holder.btn.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on each bind so that the captured info always matches the row
        // currently shown.
        holder.btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, PeaceDataActivity.class);
                intent.putExtra("strAppe_Code", info.getAppe_Code());
                activity.startActivity(intent);
                // The status update is sent after the screen is started, with the fixed value "1",
                // and its reply goes to the handler below.
                changeComplaint(info.getAppe_Code());
            }
        });
        return convertView;
    }

    private void changeComplaint(String code) {
        ComplaintRequest csr = new ComplaintRequest(
                handler, code, "1");
        csr.getSOAPResponse();
    }

    /**
     * Parses a 300 reply but uses nothing from it. A 520 reply shows a timeout toast through the
     * hosting activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300:

                    SoapObject soapObj = (SoapObject) msg.obj;
                    if (soapObj != null) {
                        Log.e(TAG, "soapObj------------>" + soapObj.toString());
                        ComplaintRenponse response = new ComplaintRenponse(soapObj);
                        response.parseSoapObject();
                    }
                    break;
                case 520:
                    Toast.makeText(activity, "登录超时", Toast.LENGTH_LONG).show();
                    break;
            }
        }

        ;
    };

    private View createView() {
        // Inflating with a null parent means the row root's layout parameters are not resolved
        // against the list.
        View convertView = inflater.inflate(R.layout.complaint_item, null);
        ViewHolder holder = new ViewHolder();
        holder.code = (TextView) convertView.findViewById(R.id.complaint_number);
        holder.tradeName = (TextView) convertView.findViewById(R.id.trade_name);
        holder.brand = (TextView) convertView.findViewById(R.id.brand);
        holder.serviceType = (TextView) convertView.findViewById(R.id.service_type);
        holder.description = (TextView) convertView.findViewById(R.id.description);
        holder.btn = (Button) convertView.findViewById(R.id.complaintinfo_accept);
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Replaces the data without touching Type, so button visibility keeps the last label passed to
     * notifyDataChanged.
     */
    public void notifyDataSetChanged(ComplaintListRenponse.ComplaintListBean complaintList) {
        data = complaintList;
        super.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView code;
        TextView tradeName;
        TextView brand;
        TextView serviceType;
        TextView description;
        Button btn;
    }
}
