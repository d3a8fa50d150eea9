// Stands in for the app's runtime library: a panel, a layout of absolutely placed views.
// LoadLayout inflates a layout resource and binds each view that has a tag to the global
// of that name, with the tag as its event name.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.reflect.Field;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected View createView(Context context) {
		return new BALayout(context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		Context c = ba.context;
		// Here layoutFile names an Android layout resource of the app package, unlike B4A, whose
		// LoadLayout reads a designer layout file from the assets.
		int id = c.getResources().getIdentifier(layoutFile, "layout", c.getPackageName());
		View root = LayoutInflater.from(c).inflate(id, getObject(), false);
		int w = getWidth(), h = getHeight();
		AddView(root, 0, 0, w, h);
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		bind(root, ba, ba.eventsTarget != null ? ba.eventsTarget : ba.activity);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View v, BA ba, Object holder) throws Exception {
		if (v.getTag() instanceof String) {
			String name = ((String) v.getTag()).toLowerCase(BA.cul);
			Field f = holder.getClass().getField("_" + name);
			ViewWrapper w = (ViewWrapper) f.get(holder);
			if (w == null) {
				w = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
				f.set(holder, w);
			}
			w.setObject(v);
			w.innerInitialize(ba, name);
		}
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba, holder);
		}
	}
}
