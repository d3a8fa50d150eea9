// A plain stand-in for an ad banner library: no ads are fetched or shown. The banner is a
// plain grey view of the size it is given.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public final Object SIZE_SMART_BANNER = "SMART_BANNER";

	/**
	 * adUnitId and size are ignored; real AdView uses both.
	 */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		Initialize(ba, eventName);
		setColor(0xFF404040);
	}

	public void LoadAd() {
	}

	public void Pause() {
	}

	public void Resume() {
	}
}
