/*
 * Shows hot cities as tappable rows. A tap announces the chosen city on EventBus and then replaces
 * the current activity with ChoiceStoreActivity for that city. The type set through setType
 * controls both the event's type and the type extra passed on.
 */
package com.eltator.moblie.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.Citybean;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.ui.activity.ChoiceStoreActivity;
import com.eltator.moblie.utils.ButtonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotCityAdapter extends BaseQuickAdapter<Citybean,BaseViewHolder> {
    private Activity context;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public HotCityAdapter(int layoutResId, List<Citybean> data,Activity context) {
        super(layoutResId, data);
        this.context=context;
    }

    public HotCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Citybean item) {
        helper.setText(R.id.hot_city_tv,item.getCity());
        LinearLayout layout=helper.getView(R.id.car_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ButtonUtils reports a fast double click the tap is ignored, so nothing is
                // posted and no activity starts.
                if (ButtonUtils.isFastDoubleClick()) {
                    return ;
                }
                EventBus.getDefault().post(new MessageEvent(item.getCity(),type));

                Bundle bundle=new Bundle();
                // Type 1 becomes extra type 3; any other value, including the default 0, becomes
                // 4, so setType(2) launches with type 4.
                if (type==1){
                    bundle.putInt("type",3);
                }else {
                    bundle.putInt("type",4);
                }
                bundle.putInt("id",(int)item.getId());
                Intent intent=new Intent(context,ChoiceStoreActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                // finish() closes this activity after the launch, so Back from the store screen
                // does not return to this list.
                context.finish();
           }
         });
    }
}
