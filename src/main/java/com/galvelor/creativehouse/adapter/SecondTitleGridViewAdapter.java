/*
 * Supplies one text cell per category tab to a grid. It reuses a recycled cell when given one, and
 * colours the marked tab red and every other tab dark grey.
 */
package com.galvelor.creativehouse.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvelor.creativehouse.R;
import com.galvelor.creativehouse.vo.MenuCatBean;

import java.util.List;

/**
 * The category's tabs. A tab whose textColour is "1" is the one being shown.
 */
public class SecondTitleGridViewAdapter extends BaseAdapter {

	Activity context;
	List<MenuCatBean> mcbList;

	public SecondTitleGridViewAdapter(Activity context, List<MenuCatBean> mcbList) {
		this.context = context;
		this.mcbList = mcbList;
	}

	public int getCount() {
		return mcbList.size();
	}

	public Object getItem(int i) {
		return mcbList.get(i);
	}

	/**
	 * The row index serves as the id.
	 */
	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View convertView, ViewGroup parent) {
		// Inflates only when no recycled cell is given. Text and colour are set below on every
		// call, so a reused cell never keeps an old tab's colour.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.second_title_grid_item, null);
		}
		TextView titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
		titleTextView.setText(mcbList.get(i).getTname());
		// Comparing from the literal side keeps a null textColour on the grey branch.
		if ("1".equals(mcbList.get(i).getTextColour())) {
			titleTextView.setTextColor(Color.rgb(0xD3, 0x2F, 0x2F));
		} else {
			titleTextView.setTextColor(Color.DKGRAY);
		}
		return convertView;
	}

}
