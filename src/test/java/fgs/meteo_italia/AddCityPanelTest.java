/*
 * Checks the city list panel: deleting a saved city through its confirmation dialog, cancelling
 * that dialog, and searching for a locality and adding it. Each test starts the app over two saved
 * cities and drives the list views and the text field directly, reading results from the adapters
 * and from meteo.db.
 */
package fgs.meteo_italia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ListViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AddCityPanelTest extends MeteoTestBase {
	main m;

	@Before
	public void twoCities() throws Exception {
		saveCities("Roma,41.9,12.4833", "Napoli,40.8518,14.2681");
		m = start();
	}

	static List<Object> values(ListViewWrapper list) {
		List<Object> values = new ArrayList<>();
		// The adapter items are the values stored with each row, such as "Roma" or a search result
		// of the form name_lat_lon.
		for (int i = 0; i < list.getObject().getAdapter().getCount(); i++)
			values.add(list.getObject().getAdapter().getItem(i));
		return values;
	}

	static void tapRow(ListViewWrapper list, int position) {
		ListView lv = list.getObject();
		// Clicks with no row view, then lets 1 s of main-loop time pass so the app's handlers and
		// downloads can finish.
		lv.performItemClick(null, position, lv.getAdapter().getItemId(position));
		idle(1000);
	}

	static List<String> savedCities() {
		// Uses the app's own SQL object and closes it again so the app can reopen it.
		main._meteodb.Initialize(Common.File.getDirInternal(), "meteo.db", false);
		android.database.Cursor c = main._meteodb.ExecQuery("SELECT citta_italia FROM elenco_citta");
		List<String> names = new ArrayList<>();
		while (c.moveToNext())
			names.add(c.getString(0));
		c.close();
		main._meteodb.Close();
		return names;
	}

	@Test
	public void deletingAsksAndYesRemovesTheCity() {
		assertEquals(List.of("Roma", "Napoli"), values(m._lvelencocitta_po));
		String[] asked = new String[1];
		// The answer is queued before the tap because the delete dialog is modal; the queued task
		// runs from the dialog's loop and presses yes.
		answerDialog(d -> {
			asked[0] = shadowOf(d).getMessage() + "|" + shadowOf(d).getTitle();
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		tapRow(m._lvelencocitta_po, 0);
		assertEquals("Eliminare la citta' ?|ROMA", asked[0]);
		assertEquals(List.of("Napoli"), savedCities());
		assertEquals(2, m._citypanels.length);
		assertEquals(1, m._slidingdata.currentPanel);
		assertEquals(List.of("Napoli"), values(m._lvelencocitta_po));
	}

	@Test
	public void aCancelledDialogDeletesNothing() {
		answerDialog(DialogInterface::cancel);
		tapRow(m._lvelencocitta_po, 1);
		assertEquals(List.of("Roma", "Napoli"), savedCities());
	}

	@Test
	public void typingShowsTheLoadingImageAndEmptyingHidesTheResults() throws Exception {
		// Setting text fires the text-changed event, which shows the loading image at its first
		// frame and starts the search timer.
		m._txtcitta_po.getObject().setText("mi");
		assertTrue(visible(m._imgloading_po));
		assertSame(m._loadinggif.Frame(0), ((BitmapDrawable) ((ImageView) m._imgloading_po.getObject()).getDrawable()).getBitmap());
		assertTrue(visible(m._lvsrccitta));
		assertTrue(enabled(main._searchtimer));
		// One tick moves the animation to frame 1; ticks are called directly rather than waiting
		// for the timers.
		main._tmrgifloading_tick();
		assertEquals(1, main._loadinggifframe);
		assertSame(m._loadinggif.Frame(1), ((BitmapDrawable) ((ImageView) m._imgloading_po.getObject()).getDrawable()).getBitmap());
		m._txtcitta_po.getObject().setText("");
		assertFalse(visible(m._lvsrccitta));
		assertFalse(visible(m._imgloading_po));
	}

	@Test
	public void searchTrimsAndCapitalizesThenListsMatchingLocalities() throws Exception {
		// Leading spaces and lower case must not matter: "  mil" lists the localities containing
		// "Mil", in the order shown.
		m._txtcitta_po.getObject().setText("  mil");
		main._tmrtxtricercacitta_tick();
		assertEquals(List.of("Milano_45.4642_9.19", "Milazzo_38.2208_15.2417", "Militello in Val di Catania_37.2746_14.7934",
				"Sant'Agata di Militello_38.0683_14.6339"), values(m._lvsrccitta));
		assertFalse(visible(m._imgloading_po));
	}

	@Test
	public void tappingAResultAddsTheCityAndShowsItsPanel() throws Exception {
		m._txtcitta_po.getObject().setText("l'aquila");
		main._tmrtxtricercacitta_tick();
		tapRow(m._lvsrccitta, 0);
		// The new city is saved after the others and the app moves to panel index 2, with 4 panels
		// in all.
		assertEquals(List.of("Roma", "Napoli", "L'Aquila"), savedCities());
		assertEquals(4, m._citypanels.length);
		assertEquals(2, m._slidingdata.currentPanel);
		// A direct call to the item-click handler, without a tap, is expected to hide the results
		// list.
		main._lvsrccitta_itemclick(0, "");
		assertFalse(visible(m._lvsrccitta));
	}
}
