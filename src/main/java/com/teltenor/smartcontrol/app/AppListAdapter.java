/*
 * Backs a ListView of packages. getView reuses recycled rows through a ViewHolder kept in the row
 * tag, and loads the icon and label through the activity's PackageManager on every bind.
 * checkedStates is built once from enabledArray, so it must be as long as packages because getView
 * reads both at the same position.
 */
package com.teltenor.smartcontrol.app;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of AppListActivity: one package each, with a tick and a green label while it is on the
 * white list. checkedStates pairs each package with the flag at the same index.
 */
class AppListAdapter extends BaseAdapter {

	final AppListActivity activity;
	private final ArrayList<PackageInfo> packages;
	/**
	 * getView reads this list on every bind, so a changed flag shows once the adapter is notified;
	 * a package without a matching flag makes get throw IndexOutOfBoundsException.
	 */
	final List<Boolean> checkedStates = new ArrayList<Boolean>();

	AppListAdapter(AppListActivity activity, ArrayList<PackageInfo> packages, boolean[] enabledArray) {
		this.activity = activity;
		this.packages = packages;
		for (boolean enabled : enabledArray) {
			checkedStates.add(enabled);
		}
	}

	@Override
	public int getCount() {
		return packages.size();
	}

	@Override
	public Object getItem(int position) {
		return packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id stays tied to a row only while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.memory_white_list_item, null);
			holder = new ViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.labelView = (TextView) convertView.findViewById(R.id.app_label);
			holder.selectImage = (ImageView) convertView.findViewById(R.id.app_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, because a recycled row may now show a different position.
		holder.position = position;
		PackageInfo info = packages.get(position);
		holder.iconView.setImageDrawable(info.applicationInfo.loadIcon(activity.packageManager));
		holder.labelView.setText(info.applicationInfo.loadLabel(activity.packageManager));
		// Read once and used for both the tick and the label colour, so the two always match.
		boolean checked = checkedStates.get(position);
		holder.selectImage.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
		// Same colours as WhiteListItemClickListener: checked rows green, others black.
		holder.labelView.setTextColor(checked ? 0xFF438C00 : 0xFF000000);
		return convertView;
	}
}
