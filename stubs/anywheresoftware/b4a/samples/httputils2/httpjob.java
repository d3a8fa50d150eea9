// Stands in for the download library of the app's runtime: a job downloads its link on a
// background thread and raises JobDone(job) on the main thread, on the BA it was given.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	private BA ba;
	private String text = "";

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		_target = target;
		return "";
	}

	public String _download(final String link) {
		new Thread(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
				c.setConnectTimeout(30000);
				c.setReadTimeout(30000);
				_success = c.getResponseCode() / 100 == 2;
				try (InputStream in = _success ? c.getInputStream() : c.getErrorStream()) {
					text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
				if (!_success)
					_errormessage = c.getResponseCode() + " " + c.getResponseMessage();
			} catch (Exception e) {
				_success = false;
				_errormessage = e.toString();
			}
			ba.raiseEventFromDifferentThread(httpjob.this, null, 0, "jobdone", true, new Object[]{httpjob.this});
		}).start();
		return "";
	}

	public String _getstring() {
		return text;
	}

	public java.io.InputStream _getinputstream() {
		return new java.io.ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	public String _release() {
		text = "";
		return "";
	}
}
