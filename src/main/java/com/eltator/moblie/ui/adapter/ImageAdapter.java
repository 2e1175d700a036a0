/*
 * Feeds a banner with one full-size, center-cropped ImageView page per BannerBean, and loads each
 * page's image through Glide when it is bound.
 */
package com.eltator.moblie.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.eltator.moblie.bean.BannerBean;

import java.util.List;

public class ImageAdapter extends BannerAdapter<BannerBean, ImageHolder> {

	private Context context;
	public ImageAdapter(List<BannerBean> mDatas, Context context) {
		super(mDatas);

		this.context = context;
	}

	//提供让外部改变数据的方法
	public void updateData(List<BannerBean> data) {
		// Appends rather than replaces, so passing the same list twice shows every banner twice;
		// callers must pass only the new items.
		mDatas.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
		ImageView imageView = new ImageView(parent.getContext());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// CENTER_CROP fills the page and crops whatever overflows, keeping the image's aspect
		// ratio.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return new ImageHolder(imageView);
	}

	@Override
	public void onBindView(ImageHolder holder, BannerBean data,int position, int size) {
		Glide.with(context).load(data.getImage()).into(holder.imageView);

	}
}
