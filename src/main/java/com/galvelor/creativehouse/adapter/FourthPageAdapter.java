/*
 * Binds a list of TomorrowBean to gallery_item views, one per entry, showing title, market price,
 * current price, remaining quantity and an image. The image URL goes to an ImageLoader that the
 * adapter builds from the application context. Positions map straight to list indexes, and
 * getItemId returns the position itself.
 */
package com.galvelor.creativehouse.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvelor.creativehouse.R;
import com.galvelor.creativehouse.service.ImageLoader;
import com.galvelor.creativehouse.vo.TomorrowBean;

import java.util.List;

public class FourthPageAdapter extends BaseAdapter {

	Activity context;
	List<TomorrowBean> datalist;
	public ImageLoader imageLoader;

	public FourthPageAdapter(Activity context,List<TomorrowBean> datalist) {
		this.context = context;
		this.datalist=datalist;
		// Built from the application context rather than the activity, so the loader holds no
		// reference to the activity.
		this.imageLoader = new ImageLoader(context.getApplicationContext());
	}

	public int getCount() {
		return datalist.size();
	}

	public Object getItem(int i) {
		return datalist.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * A recycled convertView is reused, but each call builds a new ViewHolder and looks every
	 * child up again; the tag is set but never read here.
	 */
	public View getView(int i, View convertView, ViewGroup viewgroup) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.gallery_item, null);
		}
		 
		 ViewHolder viewHolder = new ViewHolder();

		 viewHolder.title = (TextView) convertView.findViewById(R.id.page_title);
		 viewHolder.origin_price = (TextView) convertView.findViewById(R.id.page_oldprice);
		 viewHolder.now_price = (TextView) convertView.findViewById(R.id.page_killprice);
		 viewHolder.lastnumber = (TextView) convertView.findViewById(R.id.page_lastnumber);
		 viewHolder.pic_url1 = (ImageView) convertView.findViewById(R.id.page_image);
		 convertView.setTag(viewHolder);

		 viewHolder.title.setText(datalist.get(i).getTomorrow_title());
		 // A market price of 99 shows as "市场价:99元"; the current price gets a "￥" prefix, and the
		 // quantity shows as "仅剩N件".
		 viewHolder.origin_price.setText("市场价:"+datalist.get(i).getTomorrow_origin_price()+"元");
		 viewHolder.now_price.setText("￥"+datalist.get(i).getTomorrow_now_price());
		 viewHolder.lastnumber.setText("仅剩"+datalist.get(i).getTomorrow_currentQuantity()+"件");
		 imageLoader.DisplayImage(datalist.get(i).getTomorrow_pic_url1(),
			    context, viewHolder.pic_url1, 200);
		 
		return convertView;
	}

	static class ViewHolder {
		private TextView title = null;
		private TextView origin_price = null;
		private TextView now_price = null;
		private TextView lastnumber = null;
		private ImageView pic_url1 = null;
	}
}
