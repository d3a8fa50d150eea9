/*
 * Covers two startup behaviours of the main activity: the rate-the-app prompt, whose state is the
 * votata column of TBL_RATE in rateApp.db in the external files folder, and the ad banner's place
 * in the layout. restart tears down any running activity through the controller and starts a new
 * one, so each call counts as one app start.
 */
package fgs.meteo_italia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RateAndBannerTest extends MeteoTestBase {
	/**
	 * Opens its own connection and closes it after one read, so each call sees what the app last
	 * stored.
	 */
	static String rated() {
		SQL db = new SQL();
		db.Initialize(Common.File.getDirDefaultExternal(), "rateApp.db", false);
		String value = db.ExecQuerySingleResult("SELECT votata FROM TBL_RATE");
		db.Close();
		return value;
	}

	/**
	 * controller is null before the first start, so there is nothing to tear down on that call.
	 */
	main restart() throws Exception {
		if (controller != null)
			controller.pause().stop().destroy();
		return start();
	}

	@Test
	public void theThirdStartAsksUntilTheUserRates() throws Exception {
		restart();
		assertEquals("0", rated());
		restart();
		assertEquals("1", rated());
		assertNull(ShadowDialog.getLatestDialog());
		answerDialog(d -> d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick());
		main m = restart();
		assertEquals("Dopo", ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).getText());
		assertEquals("1", rated());
		assertNull(shadowOf(m).getNextStartedActivity());
		answerDialog(d -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		m = restart();
		assertEquals("2", rated());
		Intent store = shadowOf(m).getNextStartedActivity();
		assertEquals("market://details?id=fgs.meteo_italia", store.getDataString());
		assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		int shown = ShadowDialog.getShownDialogs().size();
		restart();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void theBannerSitsAtTheBottomUnderThePanelsAfterEveryRebuild() throws Exception {
		main m = start();
		m._plusbutton.getObject().performClick();
		idle(1000);
		View banner = m._adview.getObject();
		assertEquals(m.layout, banner.getParent());
		BALayout.LayoutParams lp = (BALayout.LayoutParams) banner.getLayoutParams();
		assertEquals(m.layout.getHeight() - main._adheight, lp.top);
		assertEquals(m.layout.getWidth(), lp.width);
		assertEquals(Common.DipToCurrent(50), main._adheight);
		assertEquals(lp.top, m._citypanels[0].getHeight());
	}
}
