// Stands in for a string functions library of the app's runtime: only what the app calls.
package ADR.stringdemo;

import anywheresoftware.b4a.BA;

public class stringfunctions {
	public String _initialize(BA ba) {
		return "";
	}

	/** The text without the spaces around it. */
	public String _trim(String text) {
		return text.trim();
	}
}
