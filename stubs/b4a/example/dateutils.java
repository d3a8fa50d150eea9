// Stands in for a date library module of the app's runtime: the app only starts it.
package b4a.example;

public class dateutils {
	public static String _process_globals() {
		return "";
	}
}
