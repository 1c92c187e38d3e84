/*
 * Shows a fixed menu built from three parallel arrays, where index i gives row i's image resource,
 * title and subtitle. Each row is inflated once by createView, with a ViewHolder in its tag, and
 * getView reuses and rebinds recycled rows.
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

public class DistinguishAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] mSubTitle;
    private String[] mTitle;

    private int[] mImgArray;

    public DistinguishAdapter(Activity context, int[] imgArray, String[] title, String[] subTitle) {
        inflater = LayoutInflater.from(context);
        mImgArray = imgArray;
        mTitle = title;
        mSubTitle = subTitle;
    }

    public int getCount() {
        // The count comes only from the image array, so the title and subtitle arrays need at
        // least as many entries; with 4 images and 3 titles, getView(3) throws
        // ArrayIndexOutOfBoundsException.
        return mImgArray.length;
    }

    public Object getItem(int position) {
        // The item is the image resource id, boxed as an Integer, not the title.
        return mImgArray[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = createView();
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // The drawable is set as the background, so it is stretched to the view's bounds.
        holder.Img.setBackgroundResource(mImgArray[position]);
        holder.title.setText(mTitle[position]);
        holder.subTitle.setText(mSubTitle[position]);

        return convertView;
    }

    private View createView() {
        View convertView = inflater.inflate(R.layout.list_distinguish, null);
        ViewHolder holder = new ViewHolder();
        holder.Img = (ImageView) convertView.findViewById(R.id.distinguishImg);
        holder.title = (TextView) convertView.findViewById(R.id.distinguishTitle);
        holder.subTitle = (TextView) convertView.findViewById(R.id.distinguishSub);

        convertView.setTag(holder);
        return convertView;
    }

    class ViewHolder {
        ImageView Img;
        TextView title;
        TextView subTitle;
    }

}
