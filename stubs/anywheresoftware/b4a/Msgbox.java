// Stands in for the app's runtime library: the modal message box. Its dialog keeps the main
// thread dispatching messages until it is answered.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	static AlertDialog open;

	public static void dismiss(boolean all) {
		if (open != null) {
			isDismissing = true;
			open.dismiss();
		}
	}

	/** Runs the main thread's messages until the dialog closes; true when it closed. */
	public static void waitForDismiss(AlertDialog dialog) {
		open = dialog;
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (dialog.isShowing()) {
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					break;
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			open = null;
		}
	}
}
