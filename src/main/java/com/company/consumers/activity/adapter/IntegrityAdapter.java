/*
 * Adapts a list of company summaries to rows that reuse their views through a holder. Each bound
 * row gets a click listener that opens the company's detail screen with its code. The list is
 * stored by reference, not copied, so changes to it appear once the adapter is told its data
 * changed.
 */
package com.company.consumers.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.consumers.R;
import com.company.consumers.activity.StoreActivity;
import com.company.consumers.webservice.BusinessList.BusinessListRenponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 诚信企业列表：每行显示企业名称、地址、电话和标志，点击打开企业详情（StoreActivity）。
 */
public class IntegrityAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;

    ArrayList<BusinessListRenponse.BusinessListInfo> businessList;

    public IntegrityAdapter(Activity context, ArrayList<BusinessListRenponse.BusinessListInfo> businessList) {
        activity = context;
        inflater = LayoutInflater.from(context);
        this.businessList = businessList;
    }

    public int getCount() {
        return businessList.size();
    }

    public Object getItem(int position) {
        return businessList.get(position);
    }

    /**
     * The row position doubles as the item id.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row already carries its holder from createView, so only new rows are
        // inflated.
        if (convertView == null) {
            convertView = createView();
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        final BusinessListRenponse.BusinessListInfo info = businessList.get(position);
        holder.name.setText(info.getDepa_Name());
        holder.address.setText(info.getDepa_Address());
        holder.phone.setText(info.getDepa_Phone());
        ImageLoader.getInstance().displayImage(info.getDepa_Logo(), holder.logo);

        // The listener is replaced on every bind; otherwise a recycled row would open the company
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                // The company code is the extra StoreActivity reads to fetch the details.
                intent.putExtra("code", info.getDepa_Code());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    private View createView() {
        // No parent is passed, so layout_* attributes on the row's root view in XML are not
        // applied.
        View convertView = inflater.inflate(R.layout.list_item, null);
        ViewHolder holder = new ViewHolder();
        holder.logo = (ImageView) convertView.findViewById(R.id.title_image);
        holder.name = (TextView) convertView.findViewById(R.id.business_name);
        holder.address = (TextView) convertView.findViewById(R.id.address);
        holder.phone = (TextView) convertView.findViewById(R.id.phone1);

        // This tag is the holder that getView casts back.
        convertView.setTag(holder);
        return convertView;
    }

    class ViewHolder {
        ImageView logo;
        TextView name;
        TextView address;
        TextView phone;
    }

}
