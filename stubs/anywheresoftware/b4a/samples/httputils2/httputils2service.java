// Stands in for the download library's service module of the app's runtime: the app only
// starts it; each httpjob downloads on its own thread.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}
}
