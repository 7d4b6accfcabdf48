/*
 * Fills grid cells for a list of ProductBean. Each cell gets an image, whose URL is picPath with
 * "_400x400.jpg" appended, and a shortened description. The image size argument is the
 * "imageWidth" int from the "phoneWindows" shared preferences, read on every getView call; it is
 * -1 when never stored. getItem returns the position, not the bean.
 */
package com.galvelor.creativehouse.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvelor.creativehouse.R;
import com.galvelor.creativehouse.service.ImageLoader;
import com.galvelor.creativehouse.vo.ProductBean;

import java.util.List;

public class SecondContentGridViewAdapter extends BaseAdapter {

	 List<ProductBean>list =null;
	 Activity context=null;
	 public ImageLoader imageLoader;

	public SecondContentGridViewAdapter(Activity context,List<ProductBean>list) {
		this.context=context;
		this.list=list;
		this.imageLoader = new ImageLoader(context.getApplicationContext());
	}

	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the position boxed as an Integer, so callers wanting the ProductBean must index the
	 * list themselves.
	 */
	public Object getItem(int paramInt) {
		return paramInt;
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	// 创建View方法
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.second_content_gridview_item, null);
		}
		ViewHolder viewHolder = new ViewHolder();

		viewHolder.imageView = (ImageView) convertView.findViewById(R.id.contentImageView);
		viewHolder.textView = (TextView) convertView.findViewById(R.id.contentTextView);

		// Read again on each call; -1 is passed to the loader when no width has been saved under
		// this key.
		SharedPreferences sharedPreferences= context.getSharedPreferences("phoneWindows", Context.MODE_PRIVATE);
		int imageWidth = sharedPreferences.getInt("imageWidth", -1);
		
		imageLoader.DisplayImage(list.get(position).getPicPath()+"_400x400.jpg",
				    context, viewHolder.imageView, imageWidth);
		
		String content=list.get(position).getPicDesc();
		// Text longer than 18 characters keeps its first 17 and gains "……"; a 20-character
		// description shows as 17 plus the ellipsis, and one of exactly 18 stays whole.
		if(content.length()>18){
			content=content.substring(0, 17)+"……";
		}
		viewHolder.textView.setText(content);

		return convertView;
	}

	static class ViewHolder {
		private TextView textView=null;
		private ImageView imageView=null;
	}

}
