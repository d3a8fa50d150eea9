// Stands in for the app's runtime library: a list whose rows keep a value each; a tap raises
// <name>_itemclick(position, value). The row layouts style every row, also those added before.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	/** The look of one kind of row: its label and image, placed on a row of ItemHeight. */
	public static class RowLayout {
		public final LabelWrapper Label = new LabelWrapper();
		public final ImageViewWrapper ImageView = new ImageViewWrapper();
		int itemHeight;
		final boolean withBitmap;

		RowLayout(Context c, boolean withBitmap) {
			this.withBitmap = withBitmap;
			itemHeight = (int) (50 * c.getResources().getDisplayMetrics().density);
			BALayout holder = new BALayout(c);
			Label.setObject(new TextView(c));
			ImageView.setObject(new ImageView(c));
			holder.addView(Label.getObject(), new BALayout.LayoutParams(withBitmap ? itemHeight : 0, 0, -1, -1));
			holder.addView(ImageView.getObject(), new BALayout.LayoutParams(0, 0, itemHeight, itemHeight));
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}

		View row(Context c, Item item) {
			BALayout row = new BALayout(c);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			TextView proto = Label.getObject(), t = new TextView(c);
			t.setText(item.text);
			t.setTextColor(proto.getTextColors());
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, proto.getTextSize());
			t.setGravity(proto.getGravity());
			t.setBackground(copy(proto.getBackground()));
			row.addView(t, copy(proto.getLayoutParams()));
			if (withBitmap) {
				ImageView i = new ImageView(c);
				i.setImageBitmap(item.bitmap);
				i.setScaleType(ImageView.getObject().getScaleType());
				row.addView(i, copy(ImageView.getObject().getLayoutParams()));
			}
			return row;
		}

		private static Drawable copy(Drawable d) {
			return d instanceof ColorDrawable ? new ColorDrawable(((ColorDrawable) d).getColor()) : null;
		}

		private static BALayout.LayoutParams copy(ViewGroup.LayoutParams p) {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) p;
			return new BALayout.LayoutParams(lp.left, lp.top, lp.width, lp.height);
		}
	}

	static class Item {
		CharSequence text;
		Bitmap bitmap;
		Object value;
		RowLayout layout;
	}

	static class Rows extends BaseAdapter {
		final ArrayList<Item> items = new ArrayList<>();
		RowLayout single, twoLinesAndBitmap;

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item item = items.get(position);
			return item.layout.row(parent.getContext(), item);
		}
	}

	@Override
	protected View createView(Context context) {
		return new ListView(context);
	}

	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		ListView lv = getObject();
		Rows rows = new Rows();
		rows.single = new RowLayout(lv.getContext(), false);
		rows.twoLinesAndBitmap = new RowLayout(lv.getContext(), true);
		lv.setAdapter(rows);
		lv.setOnItemClickListener((parent, view, position, id) ->
				ba.raiseEvent(ListViewWrapper.this, eventName + "_itemclick", position, rows.getItem(position)));
	}

	private Rows rows() {
		return (Rows) getObject().getAdapter();
	}

	private void add(CharSequence text, Bitmap bitmap, Object value, RowLayout layout) {
		Item item = new Item();
		item.text = text;
		item.bitmap = bitmap;
		item.value = value;
		item.layout = layout;
		rows().items.add(item);
		rows().notifyDataSetChanged();
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		add(text, null, value, rows().single);
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		// text2 is dropped, so a two-line row shows only text1 beside the bitmap, unlike B4A,
		// whose TwoLinesAndBitmap layout also shows the second text in its SecondLabel.
		add(text1, bitmap, value, rows().twoLinesAndBitmap);
	}

	public void Clear() {
		rows().items.clear();
		rows().notifyDataSetChanged();
	}

	public RowLayout getSingleLineLayout() {
		return rows().single;
	}

	public RowLayout getTwoLinesAndBitmap() {
		return rows().twoLinesAndBitmap;
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}
}
