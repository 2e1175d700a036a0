/*
 * Shows the vehicle types that can be bought at the branch saved in preferences. onCreate sets the
 * layout and calls initData, which first starts the paged request and then looks up the title
 * views and sets up the RecyclerView with a letter-heading decoration. When the response arrives,
 * a BuyCarAdapter is built over it and attached, and row taps are recorded in click.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.BuyCarTypes;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.adapter.BuyCarAdapter;
import com.eltator.moblie.ui.azlist.AZTitleDecoration;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceBuyCarActivity extends UBaseActivity {

    private RecyclerView recyclerView;
    private TextView tvTitle;
    private TextView buyCarTypeTv;
    private BuyCarAdapter carAdapter;
    /**
     * Last row position reported by the adapter's click callback; it is -1 until a row is picked.
     */
    private int click= -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        initData();
    }

    public void onHeadLeftButtonClick(View view){
        finish();
    }

    public void initData() {

        // The request starts before recyclerView is assigned below, and the success callback
        // relies on that field being set by the time the response is delivered.
        getData();
        tvTitle = findViewById(R.id.tv_title);
        buyCarTypeTv = findViewById(R.id.buy_car_type_tv);
        buyCarTypeTv.setText("请选择您喜爱的房车类型");
        tvTitle.setText("选择车型");
        recyclerView = findViewById(R.id.car_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(ChoiceBuyCarActivity.this)));
    }

    private void getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("page",1);
        map.put("rows",10);
        // The branch id is the int preference stored under the literal key TAKE_CAR_STORES, and
        // the request asks only for page 1 with 10 rows.
        map.put("branchId",SharedPreferenceUtil.getInstance(this).getInt("TAKE_CAR_STORES"));
        Logger.d(map.toString());
        RetrofitFactory.getInstence(ChoiceBuyCarActivity.this).API().selectBuyCartTypes(map).compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<BuyCarTypes>>(ChoiceBuyCarActivity.this) {
                    @Override
                    public void onSuccess(List<BuyCarTypes> buyCarTypes, String result) {
                        // The null check guards only the log line; the list is handed to the
                        // adapter either way.
                        if (buyCarTypes!=null){
                            Logger.d(buyCarTypes.toString());
                        }

                        carAdapter = new BuyCarAdapter(R.layout.item_car, buyCarTypes, recyclerView, ChoiceBuyCarActivity.this, new BuyCarAdapter.ClickItem() {
                            @Override
                            public void click(int position) {
                                click = position;
                            }
                        });
                        recyclerView.setAdapter(carAdapter);
                    }
                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }
}
