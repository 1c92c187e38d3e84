package com.company.consumers.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.company.consumers.R;

/**
 * 照片查看页面: shows the photo named by the extra "photo" (a file name under the external
 * storage root); a tap closes it.
 */
public class PhotoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		ImageView imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
		String path = Environment.getExternalStorageDirectory().getPath() + "/"
				+ getIntent().getStringExtra("photo");
		// The picture is decoded at about screen size, so a full camera photo does not run out
		// of memory.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int sample = 1;
		while (options.outWidth / (sample * 2) > dm.widthPixels
				|| options.outHeight / (sample * 2) > dm.heightPixels) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		imgPhoto.setImageBitmap(bitmap);
		imgPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
