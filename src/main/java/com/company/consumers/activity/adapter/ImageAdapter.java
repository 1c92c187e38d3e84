/*
 * Fills cells with an icon and a caption taken by position from two parallel arrays, each cell
 * being a MainMenuCell. A new cell gets a ViewHolder that points to the cell's own image and text
 * views. A recycled cell gets its holder back from the tag.
 */
package com.company.consumers.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageAdapter extends BaseAdapter {
    Context context;
    int[] images;
    String[] imageInfo;

    public ImageAdapter(Context context, int[] images, String[] imageInfo) {
        this.context = context;
        this.images = images;
        this.imageInfo = imageInfo;
    }

    @Override
    public int getCount() {
        // The count comes from images, so imageInfo needs at least that many entries.
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, not the image or caption.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            // Constructing the cell inflates its layout straight away, so the getters below
            // already find their views.
            MainMenuCell mainMenu = new MainMenuCell(context);

            holder = new ViewHolder();
            holder.text = mainMenu.getTextView();
            holder.icon = mainMenu.getImageView();
            convertView = mainMenu;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(imageInfo[position]);
        holder.icon.setImageResource(images[position]);

        return convertView;
    }

    static class ViewHolder {
        TextView text;
        ImageView icon;
    }

}
