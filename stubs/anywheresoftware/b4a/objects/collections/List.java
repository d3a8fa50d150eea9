// Stands in for the app's runtime library: a list of values.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Unlike B4A's List, it has no Initialize, Add or Get.
 */
public class List extends AbsObjectWrapper<java.util.List<Object>> {
}
