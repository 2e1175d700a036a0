/*
 * Grid view whose height grows to fit every row instead of scrolling inside its parent.
 */
package com.eltator.moblie.common.addpic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * gridview无法嵌套的问题
 */
public class ScallerGridView extends GridView {


	public ScallerGridView(Context context) {
		 super(context);
	 }
	
	public ScallerGridView(Context context, AttributeSet attrs) {
		 super(context, attrs);
	 }






	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A large AT_MOST height lets GridView measure all its rows, replacing the parent's height
		// spec.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				524287, MeasureSpec.AT_MOST));
	}

}
