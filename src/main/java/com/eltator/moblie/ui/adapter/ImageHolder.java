/*
 * Holds one banner page whose root view is the ImageView itself; the constructor casts the view,
 * so it must be given an ImageView, as ImageAdapter creates.
 */
package com.eltator.moblie.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
	public ImageView imageView;

	public ImageHolder(View view) {
		super(view);
		this.imageView = (ImageView) view;
	}
}
