/*
 * Turns an image file into JPEG bytes in two stages. A bounds-only decode picks a power-of-two
 * sample size. The sampled bitmap is then re-encoded at falling quality until it is small enough.
 */
package com.company.consumers.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩：按手机屏幕大小（约 480x800）采样读取，再压成约 100KB 以内的 JPEG
 */
public class CompressImageUtil {

	private static final float MAX_WIDTH = 480f;
	private static final float MAX_HEIGHT = 800f;
	private static final int MAX_KB = 100;

	/**
	 * 读取路径下的图片，返回压缩后的 JPEG 字节；图片无法读取时返回空数组
	 */
	public static byte[] getimage(String srcPath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, opts);
		int w = Math.min(opts.outWidth, opts.outHeight);
		int h = Math.max(opts.outWidth, opts.outHeight);
		// 解码器只用2的幂作采样率，取能放进480x800的最小值
		int be = 1;
		// Example: a 3000x4000 photo tries be 2, then 4, then 8; at 8 it is 375x500, which fits,
		// so it is decoded at that size.
		while (w / be > MAX_WIDTH || h / be > MAX_HEIGHT) {
			be *= 2;
		}
		opts.inSampleSize = be;
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
		if (bitmap == null) {
			return new byte[0];
		}
		return compressImage(bitmap);
	}

	private static byte[] compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality drops 100, 90, and so on down to 10; at 10 the loop stops even if the result is
		// still above 100 KB.
		while (baos.size() / 1024 > MAX_KB && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		return baos.toByteArray();
	}
}
