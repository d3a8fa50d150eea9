// Stands in for the app's runtime library: the keywords the generated code calls (sizes,
// colours, files, bitmaps, dialogs). Written from how the app's code calls them.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.regex.Pattern;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final String CRLF = "\n";

	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getWidth() * percentage / 100);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getHeight() * percentage / 100);
	}

	public static class LayoutValues {
		final DisplayMetrics metrics;

		LayoutValues(DisplayMetrics metrics) {
			this.metrics = metrics;
		}

		/** The screen's diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
		}
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(ba.context.getResources().getDisplayMetrics());
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
			boolean grouping) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(java.util.Locale.US);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		nf.setMinimumFractionDigits(minimumFractions);
		nf.setGroupingUsed(grouping);
		return nf.format(number);
	}

	public static class Colors {
		public static final int Transparent = 0;
		public static final int Black = 0xFF000000;
		public static final int White = 0xFFFFFFFF;

		public static int RGB(int r, int g, int b) {
			return ARGB(255, r, g, b);
		}

		public static int ARGB(int a, int r, int g, int b) {
			return android.graphics.Color.argb(a, r, g, b);
		}
	}

	public static class Gravity {
		public static final int LEFT = 3, RIGHT = 5, CENTER_HORIZONTAL = 1, CENTER_VERTICAL = 16, CENTER = 17, FILL = 119;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = 4, KEYCODE_MENU = 82;
	}

	/** Android's DialogInterface.BUTTON_* values. */
	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL,
				NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return Pattern.compile(pattern).split(text);
		}
	}

	/** Files of the app: its assets, its files folder and its external files folder. */
	public static class File {
		static final String ASSETS = "AssetsDir";

		static Context context() {
			return BA.applicationContext;
		}

		public static String getDirAssets() {
			return ASSETS;
		}

		public static String getDirInternal() {
			return context().getFilesDir().getAbsolutePath();
		}

		public static String getDirDefaultExternal() {
			java.io.File dir = context().getExternalFilesDir(null);
			dir.mkdirs();
			return dir.getAbsolutePath();
		}

		public static InputStream open(String dir, String name) throws IOException {
			return ASSETS.equals(dir) ? context().getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
		}

		public static boolean Exists(String dir, String name) {
			if (ASSETS.equals(dir)) {
				try (InputStream in = open(dir, name)) {
					return true;
				} catch (IOException e) {
					return false;
				}
			}
			return new java.io.File(dir, name).exists();
		}

		public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
			try (InputStream in = open(dirSource, fileSource);
					OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
				in.transferTo(out);
			}
		}
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.Initialize(dir, fileName);
		return bw;
	}

	/** Loads the bitmap scaled down to about the given size. */
	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight)
			throws IOException {
		CanvasWrapper.BitmapWrapper bw = LoadBitmap(dir, fileName);
		Bitmap b = bw.getObject();
		// The bitmap is stretched to exactly maxWidth by maxHeight, so the aspect ratio is lost.
		// The B4A keyword instead subsamples it, keeping the ratio.
		if (b.getWidth() > maxWidth || b.getHeight() > maxHeight)
			bw.setObject(Bitmap.createScaledBitmap(b, Math.max(1, maxWidth), Math.max(1, maxHeight), true));
		return bw;
	}

	public static void StartActivity(BA ba, Object intent) {
		// Only an Intent is handled here; the B4A keyword also accepts an activity module or its
		// name.
		Intent i = (Intent) intent;
		ba.context.startActivity(i);
	}

	/** Calls the sub of a module (its class) or of a class instance, with one argument. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
		for (java.lang.reflect.Method m : cls.getMethods()) {
			if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterCount() == 1)
				return m.invoke(component instanceof Class ? null : component, argument);
		}
		return "";
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return list;
	}

	/**
	 * Shows a modal dialog with the buttons whose text is not empty and returns the answer:
	 * DialogResponse.POSITIVE, CANCEL or NEGATIVE (CANCEL too when it is closed otherwise).
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		final int[] answer = {DialogResponse.CANCEL};
		DialogInterface.OnClickListener click = (d, which) -> answer[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		AlertDialog dialog = b.create();
		dialog.show();
		anywheresoftware.b4a.Msgbox.waitForDismiss(dialog);
		return answer[0];
	}
}
