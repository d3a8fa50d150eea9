// A plain stand-in for an interstitial ad library: no ad is fetched; LoadAd raises
// <name>_adloaded at once and Show shows nothing.
package mobi.mindware.admob.interstitial;

import anywheresoftware.b4a.BA;

public class AdmobInterstitialsAds {
	private String eventName;

	public void Initialize(BA ba, String eventName, String adUnitId) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void LoadAd(BA ba) {
		ba.raiseEventFromUI(this, eventName + "_adloaded");
	}

	public void Show(BA ba) {
	}
}
