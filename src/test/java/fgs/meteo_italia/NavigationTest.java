/*
 * Drives the main activity's panel navigation with three saved cities, which the checks expect to
 * give four panels, index 3 being the add-city panel that hides the plus button. Arrow taps, the
 * plus button, the goto sub and a pause and resume each move the panel, and assertShowing then
 * checks the sliding state against what is on screen.
 */
package fgs.meteo_italia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.AnimationWrapper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

public class NavigationTest extends MeteoTestBase {
	/**
	 * The activity under test; it is read again from mostCurrent after a resume.
	 */
	main m;

	@Before
	public void threeCities() throws Exception {
		// Each entry is name, latitude and longitude, separated by commas.
		saveCities("Roma,41.9,12.4833", "Milano,45.4642,9.19", "Napoli,40.8518,14.2681");
		m = start();
	}

	/**
	 * Each click is followed by idle(1000) so the slide has time to settle before the next check.
	 */
	private void tap(anywheresoftware.b4a.objects.ViewWrapper<?> view) {
		view.getObject().performClick();
		idle(1000);
	}

	/**
	 * Checks that state and screen agree: currentPanel equals panel, only that city panel is
	 * visible, and the plus button is hidden only on panel 3.
	 */
	private void assertShowing(int panel) {
		assertEquals(panel, m._slidingdata.currentPanel);
		for (int i = 0; i < m._citypanels.length; i++)
			assertEquals(i == panel, visible(m._citypanels[i]));
		assertEquals(panel != 3, visible(m._plusbutton));
	}

	@Test
	public void arrowsWalkAllPanelsAndWrapAtBothEnds() {
		assertShowing(0);
		tap(m._leftarrow);
		assertShowing(3);
		tap(m._rightarrow);
		assertShowing(0);
		for (int i = 1; i <= 3; i++) {
			tap(m._rightarrow);
			assertShowing(i);
		}
		tap(m._leftarrow);
		assertShowing(2);
	}

	@Test
	public void plusButtonJumpsToTheAddCityPanel() {
		tap(m._plusbutton);
		assertShowing(3);
	}

	@Test
	public void goToAnimatesPanelByPanelThenRestoresTheDuration() throws Exception {
		main._goto(2);
		idleUntil(() -> m._slidingdata.targetPanel == -1);
		assertShowing(2);
		Field duration = AnimationWrapper.class.getDeclaredField("duration");
		duration.setAccessible(true);
		for (AnimationWrapper a : m._slidingdata.LeftAnimations)
			assertEquals(800L, duration.get(a));
	}

	@Test
	public void pauseAndResumeKeepThePanelUnlessTheUserClosed() {
		tap(m._rightarrow);
		tap(m._rightarrow);
		controller.pause().resume();
		idle(1000);
		m = main.mostCurrent;
		assertShowing(2);
		m.finish();
		controller.pause();
		assertEquals(0, main._savedpanel);
	}
}
