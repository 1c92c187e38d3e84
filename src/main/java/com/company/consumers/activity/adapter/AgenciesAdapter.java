/*
 * Shows a list of organization records, one row each with name, phone and address, and opens the
 * phone dialer when a row's phone text is tapped. createView inflates a row once and stores a
 * ViewHolder in the view's tag. getView reuses recycled rows by reading that tag back and then
 * rebinds their text. notifyDataChanged swaps in a new backing list and asks the list to redraw.
 */
package com.company.consumers.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.company.consumers.R;
import com.company.consumers.webservice.OrganizationList.OrganizationListRenponse;

import java.util.ArrayList;

public class AgenciesAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;

    /**
     * The list is not copied, and getCount and getView read it directly, so it must be non-null
     * before the list view asks for rows.
     */
    ArrayList<OrganizationListRenponse.OrganizationListInfo> organizationList;

    public AgenciesAdapter(Activity context, ArrayList<OrganizationListRenponse.OrganizationListInfo> organizationList) {
        activity = context;
        inflater = LayoutInflater.from(context);
        this.organizationList = organizationList;
    }

    /**
     * 数据变化，刷新列表
     */
    public void notifyDataChanged(ArrayList<OrganizationListRenponse.OrganizationListInfo> organizationList) {
        // The reference is replaced rather than merged, and the later notify makes the list call
        // getCount and getView again against the new list.
        this.organizationList = organizationList;
        super.notifyDataSetChanged();
    }

    public int getCount() {
        return organizationList.size();
    }

    public Object getItem(int position) {
        return organizationList.get(position);
    }

    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow a record if the list is replaced.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = createView();
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        OrganizationListRenponse.OrganizationListInfo info = organizationList.get(position);
        holder.title.setText(info.getDepa_Name());
        holder.phone.setText(info.getDepa_Phone());
        holder.add.setText(info.getDepa_Address());

        // A listener is set on every bind, so a recycled row never keeps the previous row's
        // listener.
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the tapped view's text at click time, so it matches
                // whatever record is bound to that row; ACTION_DIAL only fills in the dialer and
                // does not place the call.
                String number = ((TextView) v).getText().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    private View createView() {
        View convertView = inflater.inflate(R.layout.list_agencies, null);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) convertView.findViewById(R.id.agenciesTitle);
        holder.phone = (TextView) convertView.findViewById(R.id.agenciesPhone);
        holder.add = (TextView) convertView.findViewById(R.id.agenciesAddress);

        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Holds the row's child views so that rebinding a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView title;
        TextView post;
        TextView add;
        TextView phone;
    }

}
