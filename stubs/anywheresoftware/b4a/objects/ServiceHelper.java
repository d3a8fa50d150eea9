// Stands in for the app's runtime library: this app has no starter service.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** No starter service to wait for: the activity goes on at once. */
		public static boolean startFromActivity(BA ba, Runnable waitForLayout, boolean always) {
			return true;
		}
	}
}
