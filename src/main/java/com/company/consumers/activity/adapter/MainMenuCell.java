/*
 * A LinearLayout that inflates the mainmenucell layout into itself from either constructor. It
 * hands out that layout's image and text views and lets callers set the size of an inner layout.
 */
package com.company.consumers.activity.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.consumers.R;

public class MainMenuCell extends LinearLayout {

	private Context mContext;

	public MainMenuCell(Context context, AttributeSet attrs) {

		super(context, attrs);
		mContext = context;
		// Both constructors inflate, so a cell built from XML and one built in code get the same
		// children.
		initContentView();
	}

	public MainMenuCell(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	/**
	 * Passing this with attachToRoot true adds the inflated views as children of this cell.
	 */
	private void initContentView() {
		// load the xml file
		LayoutInflater.from(mContext)
				.inflate(R.layout.mainmenucell, this, true);
	}

	/**
	 * Only positive sizes are applied, and zero or negative keeps the current value; for example,
	 * resize(200, 0) sets the width to 200 and keeps the height.
	 */
	public void resize(int w, int h) {
		LinearLayout layout = (LinearLayout) findViewById(R.id.cellItemLayout);
		ViewGroup.LayoutParams param = layout.getLayoutParams();

		if (w > 0) {
			param.width = w;
		}
		if (h > 0) {
			param.height = h;
		}

		// The params object is set again so that the change triggers a new layout pass.
		layout.setLayoutParams(param);
	}

	/**
	 * get the imageview to draw the image into it
	 * 
	 * @return ImageView
	 */
	public ImageView getImageView() {
		return (ImageView) findViewById(R.id.imageView1);
	}

	/**
	 * get the textview for show the image title
	 * 
	 * @return TextView
	 */
	public TextView getTextView() {
		return (TextView) findViewById(R.id.textView1);
	}

}
