/*
 * Adapts a list of notices to rows reused through a view holder. Rows only display data and set no
 * click handling. The list is stored by reference rather than copied.
 */
package com.company.consumers.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.consumers.R;
import com.company.consumers.webservice.MessageList.MessageListRenponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Binds notices to rows showing the title, content, date, praise count and picture.
 */
public class MessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    ArrayList<MessageListRenponse.MessageListInfo> MessageList;

    public MessageAdapter(Activity context, ArrayList<MessageListRenponse.MessageListInfo> MessageList) {
        inflater = LayoutInflater.from(context);
        this.MessageList = MessageList;
    }

    public int getCount() {
        return MessageList.size();
    }

    public Object getItem(int position) {
        return MessageList.get(position);
    }

    public long getItemId(int position) {
        // The row position is used as the item id.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only new rows are inflated; a recycled row brings its holder in its tag.
        if (convertView == null) {
            convertView = createView();
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        MessageListRenponse.MessageListInfo info = MessageList.get(position);
        holder.title.setText(info.getPub_Title());
        holder.content.setText(info.getPub_Content());
        holder.date.setText(info.getJoinDate());
        // Shows the count after a label; for example, 5 gives "点赞 5".
        holder.praise.setText("点赞 " + info.getPub_Praise());
        // Called on every bind, recycled rows included, with the current notice's picture address.
        ImageLoader.getInstance().displayImage(info.getPub_Pic(), holder.pic);

        return convertView;
    }

    private View createView() {
        // No parent is passed, so layout_* attributes on the row's root view are not applied.
        View convertView = inflater.inflate(R.layout.list_message, null);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) convertView.findViewById(R.id.txtTitle);
        holder.content = (TextView) convertView.findViewById(R.id.txtContent);
        holder.date = (TextView) convertView.findViewById(R.id.shijian);
        holder.praise = (TextView) convertView.findViewById(R.id.txtPraise);
        holder.pic = (ImageView) convertView.findViewById(R.id.txtPic);

        // getView casts this tag back to the holder, so every row must come from here.
        convertView.setTag(holder);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView content;
        TextView date;
        TextView praise;
        ImageView pic;
    }

}
