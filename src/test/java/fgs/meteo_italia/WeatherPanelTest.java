/*
 * Checks what the city panels show from the weather service. With the test server's clock fixed,
 * each panel's text must carry the city, the local time, and the temperature and wind speed that
 * the server returns for that city's coordinates. With the server stopped, the first panel must
 * report no connection. Panel text is gathered by walking the view tree.
 */
package fgs.meteo_italia;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

public class WeatherPanelTest extends MeteoTestBase {
	/**
	 * Walks depth-first, adding each TextView's text in view order to into, and returns into so
	 * calls can be nested.
	 */
	static List<String> texts(View v, List<String> into) {
		if (v instanceof TextView)
			into.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), into);
		return into;
	}

	/**
	 * Joins the texts with newlines so a contains check can look for a label and its value in one
	 * string.
	 */
	static String texts(main m, int panel) {
		return String.join("\n", texts(m._citypanels[panel].getObject(), new ArrayList<>()));
	}

	/** What the services' replacement answers, read as the app reads it (through the proxy). */
	static String value(String url, String pattern) throws Exception {
		// The expected values are fetched from the server here rather than written into the test.
		// find must succeed; group(1) is the first capture, for example 21.5 from temperature
		// value="21.5".
		try (InputStream in = new URL(url).openStream()) {
			Matcher matcher = Pattern.compile(pattern).matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			assertTrue(matcher.find());
			return matcher.group(1);
		}
	}

	@After
	public void realClock() {
		if (server != null)
			server.setClock(Clock.systemUTC());
	}

	@Test
	public void eachPanelShowsWhatTheServiceComputedForItsCity() throws Exception {
		// With the clock fixed at 13:10 UTC, the panels must read ora locale: 15:10, two hours
		// ahead.
		server.setClock(Clock.fixed(Instant.parse("2026-07-20T13:10:00Z"), ZoneOffset.UTC));
		saveCities("Roma,41.9,12.4833", "Milano,45.4642,9.19");
		main m = start();
		String[] coords = {"lat=41.9&lon=12.4833", "lat=45.4642&lon=9.19"};
		for (int i = 0; i < 2; i++) {
			final int panel = i;
			// Waits for both the local time and a temperature line before reading any text.
			idleUntil(() -> texts(m, panel).contains("ora locale: 15:10") && texts(m, panel).contains("Temperatura: "));
			// Coordinates are sent as saved, for example lat=41.9&lon=12.4833 for Roma, with XML
			// mode and metric units.
			String url = "http://api.openweathermap.org/data/2.5/weather?" + coords[i] + "&mode=xml&units=metric";
			String shown = texts(m, i);
			assertTrue(shown, shown.contains(new String[]{"Roma", "Milano"}[i]));
			assertTrue(shown, shown.contains("Temperatura: " + value(url, "temperature value=\"([^\"]+)\"") + " celsius"));
			assertTrue(shown, shown.contains("Velocita' del vento: " + value(url, "speed value=\"([^\"]+)\"") + " m/s"));
		}
	}

	@Test
	public void withTheServiceDownThePanelSaysThereIsNoConnection() throws Exception {
		// Setting server to null also makes realClock skip it after the test.
		server.stop();
		server = null;
		main m = start();
		idleUntil(() -> texts(m, 0).contains("Connessione assente, ricarica i dati."));
		assertTrue(texts(m, 0).contains("Connessione assente, ricarica i dati."));
	}
}
