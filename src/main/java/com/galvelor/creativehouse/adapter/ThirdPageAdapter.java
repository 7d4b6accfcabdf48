/*
 * Backs the product gallery of ThirdMainActivity2 with a list of SingleGoodsBean. Each view shows
 * the title, the price with its last three characters cut, and the image at picPath plus
 * "_400x400.jpg" through an ImageLoader. ownposition records the index from the latest getItem,
 * getItemId or getView call. It follows the gallery's calls, not the user's selection.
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
import com.galvelor.creativehouse.vo.SingleGoodsBean;

import java.util.List;

public class ThirdPageAdapter extends BaseAdapter {

	Activity context;
	List<SingleGoodsBean> sgbList;
	public ImageLoader imageLoader;

	/**
	 * Overwritten by every getItem, getItemId and getView call, so it holds whichever index was
	 * asked for last.
	 */
	int ownposition;
	
	public int getOwnposition() {
		return ownposition;
	}

	public void setOwnposition(int ownposition) {
		this.ownposition = ownposition;
	}

	public ThirdPageAdapter(Activity context, List<SingleGoodsBean> sgbList) {
		this.context = context;
		this.sgbList = sgbList;
		this.imageLoader = new ImageLoader(context.getApplicationContext());

	}

	public int getCount() {
		return sgbList.size();
	}

	public Object getItem(int i) {
		ownposition = i;
		return sgbList.get(i);
	}

	public long getItemId(int i) {

		ownposition = i;
		return i;
	}

	public View getView(int i, View convertView, ViewGroup container) {
		ownposition = i;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.third_gallery_item,
					null);
		}
		ViewHolder viewHolder = new ViewHolder();

		viewHolder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
		viewHolder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
		viewHolder.page_image = (ImageView) convertView.findViewById(R.id.page_image);
		// FIT_CENTER is set on every call, so recycled views keep the aspect-preserving scale.
		viewHolder.page_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		convertView.setTag(viewHolder);

		viewHolder.textView1.setText(sgbList.get(i).getGtitle());
		String price=sgbList.get(i).getGprice();
		// A price of "128.00" becomes "128"; values shorter than three characters pass through
		// unchanged, and a three-character value becomes empty.
		if(price.length()>=3){
			price=price.substring(0, price.length()-3);
		}
		viewHolder.textView2.setText("￥"+price);
		imageLoader.DisplayImage(
				sgbList.get(i).getPicPath() + "_400x400.jpg", context,
				viewHolder.page_image, 400);

		return convertView;
	}

	static class ViewHolder {
		private TextView textView1 = null;
		private TextView textView2 = null;
		private ImageView page_image = null;
	}
}
