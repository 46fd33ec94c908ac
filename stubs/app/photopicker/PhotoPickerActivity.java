// A small replacement, written here from its callers, for the outside library PhotoPicker (photopicker):
// a screen that lists the device's pictures and returns the ones picked.
package photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photopicker.utils.OtherUtils;

/**
 * Extras in: "max_num" (how many may be picked), "select_mode" (1 picks several, otherwise one).
 * "is_show_camera" is not offered: there is no camera cell. Pictures come from MediaStore, or,
 * when it has none, from image files under the external storage directory. "完成" returns
 * RESULT_OK with "picker_result", an ArrayList<String> of the picked paths, in picking order.
 */
public class PhotoPickerActivity extends Activity {
	private static final String EXTRA_SELECT_MODE = "select_mode";
	private static final String EXTRA_SELECT_COUNT = "max_num";
	private static final String EXTRA_RESULT = "picker_result";
	private static final int MODE_MULTI = 1;
	private static final int SELECTED_COLOR = 0xFFFF6600;
	private static final int CELL_COLOR = 0xFFDDDDDD;

	private final List<String> photos = new ArrayList<String>();
	private final ArrayList<String> picked = new ArrayList<String>();
	private int maxNum;
	private Button doneButton;
	private PhotoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		maxNum = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI
				? intent.getIntExtra(EXTRA_SELECT_COUNT, 9) : 1;

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		doneButton = new Button(this);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<String>(picked));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		loadPhotos();
		int gap = OtherUtils.dip2px(this, 2);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setHorizontalSpacing(gap);
		grid.setVerticalSpacing(gap);
		adapter = new PhotoAdapter((OtherUtils.getWidthInPx(this) - 2 * gap) / 3);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				togglePick(photos.get(position));
			}
		});
		if (photos.isEmpty()) {
			TextView empty = new TextView(this);
			empty.setText("没有找到图片");
			empty.setGravity(Gravity.CENTER);
			root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		updateDoneButton();
	}

	private void togglePick(String path) {
		if (picked.contains(path)) {
			picked.remove(path);
		} else if (picked.size() >= maxNum) {
			Toast.makeText(this, "最多只能选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
			return;
		} else {
			picked.add(path);
		}
		adapter.notifyDataSetChanged();
		updateDoneButton();
	}

	private void updateDoneButton() {
		doneButton.setText("完成(" + picked.size() + "/" + maxNum + ")");
		doneButton.setEnabled(!picked.isEmpty());
	}

	private void loadPhotos() {
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).isFile()) {
					photos.add(path);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (photos.isEmpty()) {
			findImageFiles(Environment.getExternalStorageDirectory(), 4);
		}
	}

	private void findImageFiles(File dir, int depth) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = f.getName().toLowerCase();
			if (name.startsWith(".")) {
				continue;
			}
			if (f.isDirectory()) {
				if (depth > 0) {
					findImageFiles(f, depth - 1);
				}
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
					|| name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp")) {
				photos.add(f.getAbsolutePath());
			}
		}
	}

	/** A square cell per picture: its thumbnail, its file name, and the pick number when picked. */
	private class PhotoAdapter extends BaseAdapter {
		private final int size;

		PhotoAdapter(int size) {
			this.size = size;
		}

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = (FrameLayout) convertView;
			if (cell == null) {
				cell = new FrameLayout(PhotoPickerActivity.this);
				cell.setLayoutParams(new GridView.LayoutParams(size, size));
				ImageView image = new ImageView(PhotoPickerActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
				TextView label = new TextView(PhotoPickerActivity.this);
				label.setTextColor(0xFFFFFFFF);
				label.setBackgroundColor(0x88000000);
				label.setSingleLine(true);
				cell.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			}
			String path = photos.get(position);
			ImageView image = (ImageView) cell.getChildAt(0);
			TextView label = (TextView) cell.getChildAt(1);
			if (!path.equals(image.getTag())) {
				image.setTag(path);
				image.setImageBitmap(decodeThumbnail(path, size));
			}
			int pick = picked.indexOf(path);
			label.setText(pick >= 0 ? "✔" + (pick + 1) + " " + new File(path).getName() : new File(path).getName());
			cell.setBackgroundColor(pick >= 0 ? SELECTED_COLOR : CELL_COLOR);
			int border = pick >= 0 ? size / 20 : 0;
			cell.setPadding(border, border, border, border);
			return cell;
		}
	}

	/** The picture scaled down by a power of two to about the cell size; null if it can't be read. */
	private static Bitmap decodeThumbnail(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
