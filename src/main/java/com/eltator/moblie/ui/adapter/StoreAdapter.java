/*
 * Lists stores with a radio button and a map button per row. The field index holds the position
 * shown as selected: each bind checks the radio only when the row's position equals index, so at
 * most one bound row is checked, starting with position 0. Row and radio taps update index and
 * rebind. The choice reaches ChoiceStore through work posted while the RecyclerView is computing
 * layout. The map button offers two navigation apps, routing from the stored current location to
 * the store.
 */
package com.eltator.moblie.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.DotBean;
import com.eltator.moblie.common.CustomDialog;
import com.eltator.moblie.utils.NavigationUtil;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<DotBean, BaseViewHolder> {

    /**
     * Used to test isComputingLayout and to post work, because RecyclerView rejects adapter change
     * notifications while it is computing a layout.
     */
    private RecyclerView recyclerView;
    private ChoiceStore choiceStore;
    private Context context;

    /**
     * Receives the id and name of the store picked in the list.
     */
    public interface ChoiceStore{
        void choiceStore(int storeId,String storeName);
    }

    public StoreAdapter(int layoutResId, List<DotBean> data, RecyclerView recyclerView, ChoiceStore choiceStore, Context context) {
        super(layoutResId, data);
        this.recyclerView=recyclerView;
        this.choiceStore=choiceStore;
        this.context=context;
    }

    /**
     * This constructor and the next leave recyclerView, choiceStore and context unset, yet the
     * click and check listeners use them.
     */
    public StoreAdapter(List data) {
        super(data);
    }

    public StoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Shared by every row; it starts at 0, so the first store is shown checked before any tap.
     */
    private  int index;

    @Override
    protected void convert(final BaseViewHolder helper, final DotBean item) {
        helper.setText(R.id.item_store_name_tv, item.getName());
        helper.setText(R.id.item_store_address_tv, "地址："+item.getAddress());
        final RadioButton radioButton = helper.getView(R.id.store_radio);
        final LinearLayout layout = helper.getView(R.id.store_layout);
        final LinearLayout map = helper.getView(R.id.item_store_map_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 index=helper.getPosition();
                // A tap during layout defers checking, rebinding and reporting through post.
                // Otherwise the radio is only unchecked and every row rebound; the rebind then
                // checks the row at index, and that check runs the listener below.
                if (recyclerView.isComputingLayout()){
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d(index+">>>>");
                            radioButton.setChecked(true);
                            notifyDataSetChanged();
                            choiceStore.choiceStore(item.getId(),item.getName());
                        }
                    });
                }else {
                    radioButton.setChecked(false);
                    notifyDataSetChanged();
                }
            }
        });

        map.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // titles and click are parallel arrays: the first title pairs with the first listener,
            // the second with the second.
            String[] titles={"高德地图","百度地图"};
            View.OnClickListener[] click={new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The stored location and the store coordinates are parsed with
                      // Double.parseDouble. A missing or non-numeric value skips navigation.
                      try {
                          NavigationUtil.openGaoDeNavi(Double.parseDouble(SharedPreferenceUtil.getInstance(context).getString(Constance.LOCATION_LATITUDE)),
                                  Double.parseDouble(SharedPreferenceUtil.getInstance(context).getString(Constance.LOCATION_LONGITUDE)),
                                  "我的位置",Double.parseDouble( item.getLatitude()),Double.parseDouble( item.getLongitude()), item.getAddress(), context);
                      } catch (NumberFormatException | NullPointerException e) {
                      }
                        // Dismissal sits after the try, so the dialog closes whether or not
                        // navigation was opened.
                        CustomDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      try {
                          NavigationUtil.openBaiDuNavi(Double.parseDouble(SharedPreferenceUtil.getInstance(context).getString(Constance.LOCATION_LATITUDE)),
                                  Double.parseDouble(SharedPreferenceUtil.getInstance(context).getString(Constance.LOCATION_LONGITUDE)),
                                  "我的位置",Double.parseDouble( item.getLatitude()),Double.parseDouble( item.getLongitude()), item.getAddress(), context);
                      } catch (NumberFormatException | NullPointerException e) {
                      }
                     CustomDialog.dismiss();
                  }
              }};
              CustomDialog.showButtomDialog(context, 2, titles, click);
          }
        });



        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Unchecking is ignored; only a change to checked moves index and can report the
                // store.
                if (isChecked){
                    index=helper.getPosition();
                    if (recyclerView.isComputingLayout()){
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                Logger.d(">>>>"+index);
                                choiceStore.choiceStore(item.getId(),item.getName());
                                radioButton.setChecked(isChecked);
                            }
                        });
                    }else {
                        radioButton.setChecked(isChecked);
                        // Rebinding unchecks every other row, since only the row at index keeps
                        // its radio checked.
                        notifyDataSetChanged();
                    }

                }
            }
        });
        // The listeners are attached before this point, so a change in checked state here runs the
        // listener; setChecked does nothing when the state is unchanged.
        if (index==helper.getPosition()){
            radioButton.setChecked(true);
        }else {
            radioButton.setChecked(false);
        }
    }
}
