/*
 * Checks a fresh install: the title, Roma as the first row of elenco_citta in meteo.db, two panels
 * (the city and the add-city panel, so _lastpanelindex is 1), the default background 0xFF2B6CC0,
 * the three option menu titles in order, and the first city panel on screen.
 */
package fgs.meteo_italia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.Menu;

import org.junit.Test;

public class StartTest extends MeteoTestBase {
	@Test
	public void freshInstallStartsWithDefaultCityAndAddCityPanel() throws Exception {
		main m = start();
		assertEquals("Meteo Italia", m.getTitle().toString());
		// The test opens meteo.db in the files folder through the app's own _meteodb and closes it
		// again after the one query.
		main._meteodb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "meteo.db", false);
		assertEquals("Roma", main._meteodb.ExecQuerySingleResult("SELECT citta_italia FROM elenco_citta"));
		main._meteodb.Close();
		assertEquals(2, m._citypanels.length);
		assertEquals(1, main._lastpanelindex);
		assertEquals(0xFF2B6CC0, ((ColorDrawable) m.layout.getBackground()).getColor());
		Menu menu = optionsMenu(m);
		assertEquals(3, menu.size());
		assertEquals("Colori", menu.getItem(0).getTitle().toString());
		assertEquals("Set di icone", menu.getItem(1).getTitle().toString());
		assertEquals("Privacy policy", menu.getItem(2).getTitle().toString());
		assertTrue(visible(m._citypanels[0]));
	}
}
