/*
 * Exercises the main activity's options menu: the colour list and its lasting choice, the icon set
 * list and the icons it loads, the privacy entry's browser intent, and the back key, which closes
 * an open sliding menu before it finishes the app. Menu items are picked by index (0 colours, 1
 * icon sets, 2 privacy) and list rows with AddCityPanelTest.tapRow.
 */
package fgs.meteo_italia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class OptionsMenuTest extends MeteoTestBase {
	/**
	 * Expects the layout background to be a ColorDrawable; any other drawable makes the cast
	 * throw.
	 */
	static int background(main m) {
		return ((ColorDrawable) m.layout.getBackground()).getColor();
	}

	@Test
	public void aPickedColourRepaintsAndStaysAfterARestart() throws Exception {
		main m = start();
		clickMenuItem(m, 0);
		assertTrue(m._slidingmenu._menuvisible);
		assertEquals(12, m._slidingmenu._lvmenu.getObject().getAdapter().getCount());
		AddCityPanelTest.tapRow(m._slidingmenu._lvmenu, 3);
		assertFalse(m._slidingmenu._menuvisible);
		assertEquals(0xFF006400, background(m));
		controller.pause().stop().destroy();
		m = start();
		assertEquals(0xFF006400, background(m));
		clickMenuItem(m, 0);
		AddCityPanelTest.tapRow(m._slidingmenu._lvmenu, 1);
		assertEquals(0xFF2B6CC0, background(m));
	}

	/** The center pixel of the first weather icon that shows on the panel. */
	static int iconColour(View v) {
		// Searches depth-first: a bitmap ImageView answers with its middle pixel, for example
		// pixel (32, 32) of a 64 by 64 icon.
		if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
			return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		}
		// Children are searched in order and the first non-zero colour wins, so an icon whose
		// middle pixel is 0 (fully transparent) is passed over as if absent.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			int colour = iconColour(((ViewGroup) v).getChildAt(i));
			if (colour != 0)
				return colour;
		}
		// 0 means no bitmap icon with a non-zero middle pixel was found below v.
		return 0;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPickedIconSetReloadsThePanelsWithItsIcons() throws Exception {
		main m = start();
		idleUntil(() -> iconColour(m._citypanels[0].getObject()) != 0);
		int grey = iconColour(m._citypanels[0].getObject());
		// The default set counts as grey when red equals green. After row 1 of the two-row set
		// list, the icon must be orange: red more than 50 above green, for example red 230 and
		// green 150.
		assertEquals(Color.red(grey), Color.green(grey));
		clickMenuItem(m, 1);
		assertEquals(2, m._slidingmenu._lvmenu.getObject().getAdapter().getCount());
		AddCityPanelTest.tapRow(m._slidingmenu._lvmenu, 1);
		idleUntil(() -> iconColour(m._citypanels[0].getObject()) != 0);
		int orange = iconColour(m._citypanels[0].getObject());
		assertTrue(Color.red(orange) > Color.green(orange) + 50);
	}

	@Test
	public void privacyPolicyOpensTheBrowserAtItsAddress() throws Exception {
		main m = start();
		clickMenuItem(m, 2);
		Intent intent = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.app-privacy.example/Privacy/PrivacyApps.html", intent.getDataString());
	}

	@Test
	public void backClosesAnOpenMenuAndOtherwiseTheApp() throws Exception {
		main m = start();
		clickMenuItem(m, 0);
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(100);
		assertFalse(m._slidingmenu._menuvisible);
		assertFalse(m.isFinishing());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(100);
		assertTrue(m.isFinishing());
	}
}
