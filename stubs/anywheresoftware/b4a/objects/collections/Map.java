// Stands in for the app's runtime library: a map that keeps its order.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<LinkedHashMap<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public void Clear() {
		getObject().clear();
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}
}
