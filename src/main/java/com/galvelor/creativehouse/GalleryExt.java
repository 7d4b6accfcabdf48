package com.galvelor.creativehouse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The album's Gallery; activity_third_main_activity2 inflates it by this name.
 */
public class GalleryExt extends Gallery {

	public GalleryExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
