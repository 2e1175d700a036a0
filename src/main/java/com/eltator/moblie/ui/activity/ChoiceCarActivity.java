/*
 * Lists the vehicle types for the branch saved in preferences and lets the user tap one. initData
 * starts the request, then binds the title, the reserve button and the RecyclerView with its
 * letter-heading decoration. The success callback builds a CarAdapter over the returned types and
 * attaches it, and the tapped position is kept in click.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.CarTypes;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.adapter.CarAdapter;
import com.eltator.moblie.ui.azlist.AZTitleDecoration;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceCarActivity extends UBaseActivity {

    private RecyclerView recyclerView;
    private TextView tvTitle;
    private CarAdapter carAdapter;
    private Button reserveBtn;
    /**
     * Position from the adapter's click callback; it is -1 until a row is tapped.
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

        // Started before recyclerView is looked up, so onSuccess needs that field to be assigned
        // before the response is delivered.
        getData();
        tvTitle = findViewById(R.id.tv_title);
        reserveBtn = findViewById(R.id.reserve_btn);
        tvTitle.setText("选择车型");
        recyclerView = findViewById(R.id.car_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(ChoiceCarActivity.this)));
    }

    private void getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("page",1);
        map.put("rows",10);
        // These are the same paging and branch parameters as on the buy-type screen: page 1, 10
        // rows, and branchId from the TAKE_CAR_STORES int preference.
        map.put("branchId",SharedPreferenceUtil.getInstance(this).getInt("TAKE_CAR_STORES"));
        Logger.d(map.toString());
        RetrofitFactory.getInstence(ChoiceCarActivity.this).API().selectCartTypes(map).compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<CarTypes>>(ChoiceCarActivity.this) {
                    @Override
                    public void onSuccess(List<CarTypes> carTypes, String result) {
                        // Each successful response builds a new adapter that replaces the previous
                        // one rather than appending to it.
                        carAdapter = new CarAdapter(R.layout.item_car, carTypes, recyclerView,ChoiceCarActivity.this, new CarAdapter.ClickItem() {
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
