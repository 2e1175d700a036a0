/*
 * Binds a list of AZItemEntity string values through AZBaseAdapter and shows each entry's value.
 * Tapping a row posts that value on EventBus and finds the matching city id by comparing names
 * against a separate Citybean list. It then replaces the current activity with
 * ChoiceStoreActivity, carrying a type extra and that id.
 */
package com.eltator.moblie.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.Citybean;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.ui.activity.ChoiceStoreActivity;
import com.eltator.moblie.ui.azlist.AZBaseAdapter;
import com.eltator.moblie.ui.azlist.AZItemEntity;
import com.eltator.moblie.utils.ButtonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemAdapter extends AZBaseAdapter<String, ItemAdapter.ItemHolder> {

	private Activity context;
	private List<Citybean> data;

	private int type;

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * datas supplies the rows shown, while data is only searched by city name to recover an id on
	 * click, so the two lists are linked by name, not by position.
	 */
	public ItemAdapter(List<AZItemEntity<String>> datas,Activity context,List<Citybean> data) {
		super(datas);
		this.context=context;
		this.data=data;
	}

	@Override
	public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter, parent, false);
		return new ItemHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemHolder holder, final int position) {
		holder.mTextName.setText(mDataList.get(position).getValue());
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ButtonUtils.isFastDoubleClick()) {
					return ;
				}
				EventBus.getDefault().post(new MessageEvent(mDataList.get(position).getValue(),type));
				Logger.d((Object) mDataList.get(position).getValue());
				Bundle bundle=new Bundle();
				// Type 1 becomes extra type 3 and any other type becomes 4, the same mapping as
				// the hot-city rows.
				if (type==1){
					bundle.putInt("type",3);
				}else {
					bundle.putInt("type",4);
				}
				// The scan continues after a match, so the last Citybean with an equal name wins;
				// with no match the id stays -1, e.g. a name absent from data launches with id -1.
				int id=-1;
				for (int i=0;i<data.size();i++){
					if (TextUtils.equals(mDataList.get(position).getValue(),data.get(i).getCity())){
						id=(int)data.get(i).getId();
					}
				}
				bundle.putInt("id",id);
				Intent intent=new Intent(context,ChoiceStoreActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
				context.finish();
			}
		});
	}

	static class ItemHolder extends RecyclerView.ViewHolder {
		TextView mTextName;
		LinearLayout itemLayout;
 
		ItemHolder(View itemView) {
			super(itemView);
			mTextName = itemView.findViewById(R.id.text_item_name);
			itemLayout=itemView.findViewById(R.id.item_layout);
		}
	}
}
