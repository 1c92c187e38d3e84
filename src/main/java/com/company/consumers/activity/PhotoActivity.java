package com.company.consumers.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.company.consumers.R;

import java.io.ByteArrayInputStream;

/**
 * 照片查看页面: shows the photo named by the extra "photo" (a file name under the external
 * storage root), decoded as RegDataActivity decodes it.
 */
public class PhotoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		ImageView imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
		byte[] b = CompressImageUtil.getimage(Environment.getExternalStorageDirectory().getPath()
				+ "/" + getIntent().getStringExtra("photo"));
		imgPhoto.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(b), null, null));
	}
}
