/*
 * Runs MainActivity once as a real launch would: it starts the web service through Device, gives
 * the device a position fix, waits for the index grid to fill and lets pending work settle. It
 * then prints the screen's texts and any dialog texts to standard output and renders the decor
 * view into target/screen.png. NATIVE graphics mode makes draw produce real pixels. The qualifiers
 * fix the screen at 360×640 dp at xhdpi, so the picture is 720 px wide.
 */
package com.company.consumers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.company.consumers.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.PhoneWebService;

/**
 * The start: runs the app as its users do, under Robolectric, against the web service stand-in.
 * Run with {@code mvn test -Dtest=RunApp}; prints the texts on the screen and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

	@Test
	public void start() throws Exception {
		PhoneWebService service = Device.startService();
		try {
			// The fix is given before the activity is built, so a position already exists when the
			// app starts locating.
			Device.giveFix(32.0415, 118.7781, "南京市", "江苏省南京市玄武区中山路18号");
			final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			final GridView grid = (GridView) activity.findViewById(R.id.indexGrid);
			// The wait's result is not asserted, so the run still prints whatever is on screen if
			// the grid never fills.
			Device.waitFor(() -> grid.getChildCount() > 0);
			Device.settle(1500);
			View screen = activity.getWindow().getDecorView();
			System.out.println("---- screen ----");
			for (String text : Device.texts(screen)) {
				System.out.println(text);
			}
			for (String text : Device.dialogTexts()) {
				System.out.println("[dialog] " + text);
			}
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			File file = new File("target/screen.png");
			FileOutputStream out = new FileOutputStream(file);
			// The quality of 100 does not matter here, because PNG is lossless and ignores it.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("---- picture: " + file.getAbsolutePath() + " ----");
		} finally {
			// Stopping in finally frees the service even when building, drawing or writing fails.
			service.stop();
		}
	}
}
