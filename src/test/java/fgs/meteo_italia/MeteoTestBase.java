/*
 * Shared setup for the app's Robolectric tests: one local weather server for all tests, used as
 * HTTP proxy, plus helpers that reset the app's statics, seed meteo.db, start main and wait, open
 * the options menu, answer modal dialogs and read view and timer state.
 */
package fgs.meteo_italia;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import weatherservice.WeatherServer;

/** Starts main as the app's host does, with the weather services' replacement as HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class MeteoTestBase {
	/**
	 * Static, so the server is started once and reused by every test in the run.
	 */
	static WeatherServer server;
	ActivityController<main> controller;

	@Before
	public void startServer() {
		if (server == null)
			server = WeatherServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** A new process: the app's statics as at its first start. */
	static void newProcess() throws Exception {
		// Without this reset a second start in the same run would take the app's not-first path
		// and still see the previous test's activity.
		main.isFirst = true;
		main.afterFirstLayout = false;
		main.mostCurrent = null;
		main.previousOne = null;
		// The field is private, so it is set through reflection.
		Field f = main.class.getDeclaredField("processGlobalsRun");
		f.setAccessible(true);
		f.set(null, false);
	}

	/** Saves cities ("name,lat,lon") as the app would have, before it starts. */
	static void saveCities(String... cities) {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "meteo.db");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS elenco_citta(citta_italia TEXT, lati TEXT, longi TEXT)");
		for (String city : cities)
			db.execSQL("INSERT INTO elenco_citta VALUES (?, ?, ?)", city.split(","));
		db.close();
	}

	main start() throws Exception {
		newProcess();
		controller = Robolectric.buildActivity(main.class).setup();
		// Waits for the first layout, then gives 1 s more of main-loop time for the work that
		// follows it.
		idleUntil(() -> main.afterFirstLayout);
		idle(1000);
		return controller.get();
	}

	static Menu optionsMenu(main m) {
		RoboMenu menu = new RoboMenu(m);
		m.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Taps the options menu item as the app's menu does. */
	static void clickMenuItem(main m, int index) {
		((RoboMenuItem) optionsMenu(m).getItem(index)).click();
		idle(1000);
	}

	/** Answers the modal dialog that a later step shows, from the main thread's loop. */
	static void answerDialog(Consumer<AlertDialog> answer) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			// Counts retries: the task checks every 1 ms for up to 5000 tries and then stops
			// without answering.
			int tries;

			public void run() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing())
					answer.accept((AlertDialog) dialog);
				else if (tries++ < 5000)
					handler.postDelayed(this, 1);
			}
		});
	}

	static boolean visible(anywheresoftware.b4a.objects.ViewWrapper<?> view) {
		return view.getObject().getVisibility() == android.view.View.VISIBLE;
	}

	static boolean enabled(anywheresoftware.b4a.objects.Timer timer) throws Exception {
		// Timer keeps its state in a private field, read here through reflection.
		Field f = timer.getClass().getDeclaredField("enabled");
		f.setAccessible(true);
		return (boolean) f.get(timer);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Gives up silently after 500 rounds of 10 ms simulated and 5 ms real time, so callers
		// must check the state they need themselves.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle(10);
			Thread.sleep(5);
		}
	}
}
