/*
 * Lets the user pick a branch store in a city and save it under one of two sets of preference
 * keys. getData requests the branches for the intent's "id" extra and shows them through
 * StoreAdapter, which reports each tap back through choiceStore into storeId and storeName. The
 * confirm button then writes that choice to preferences under the keys selected by the "type"
 * extra, posts EventBus messages and closes the screen.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.DotBean;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.adapter.StoreAdapter;
import com.eltator.moblie.ui.azlist.AZTitleDecoration;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChoiceStoreActivity extends UBaseActivity implements StoreAdapter.ChoiceStore {

    private RecyclerView recyclerView;
    private TextView tvTitle;
    /**
     * Filled in onSuccess with Gson copies of the response items.
     */
    private List<DotBean> dotBeans;
    private StoreAdapter storeAdapter;
    private String storeName;
    private Button storeBtn;
    /**
     * Set only by choiceStore, so it stays 0, with storeName still null, if the button is pressed
     * before any row is tapped.
     */
    private int storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        initData();
    }

    public void onHeadLeftButtonClick(View view){
        finish();
    }

    public void initData() {
        dotBeans = new ArrayList<>();
        getData();
        tvTitle = findViewById(R.id.tv_title);
        storeBtn = findViewById(R.id.store_btn);
        tvTitle.setText("选择门店");
        recyclerView = findViewById(R.id.store_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(ChoiceStoreActivity.this)));
        storeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second press within the ButtonUtils double-click window is ignored, so the
                // events are not posted twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = getIntent().getExtras();
                int type = bundle.getInt("type");
                // Type 3 stores the choice under the TAKE_CAR_STORES keys and posts a MessageEvent
                // with code 5; every other type uses the ALSO_CAR_STORES keys and code 6.
                if(type==3){
                    SharedPreferenceUtil.getInstance(ChoiceStoreActivity.this).putInt(Constance.TAKE_CAR_STORES,storeId);
                    SharedPreferenceUtil.getInstance(ChoiceStoreActivity.this).putString(Constance.TAKE_CAR_STORES_NAME,storeName);
                    EventBus.getDefault().post(new MessageEvent(storeId,5));
                }else {
                    SharedPreferenceUtil.getInstance(ChoiceStoreActivity.this).putInt(Constance.ALSO_CAR_STORES,storeId);
                    SharedPreferenceUtil.getInstance(ChoiceStoreActivity.this).putString(Constance.ALSO_CAR_STORES_NAME,storeName);
                    EventBus.getDefault().post(new MessageEvent(storeId,6));
                }
                // A second event carries the store name with the raw type, so listeners receive
                // both the id message and this one before the screen closes.
                EventBus.getDefault().post(new MessageEvent(storeName,type));
                finish();
            }
        });
    }

    private void getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("page",1);
        map.put("rows",10);
        Bundle bundle = getIntent().getExtras();
        int id = bundle.getInt("id");
        // The city id comes from the "id" extra, and the request asks only for page 1 with 10
        // rows.
        map.put("city",id);
        RetrofitFactory.getInstence(ChoiceStoreActivity.this).API().selectBranchInfo(map).compose(RxHelper.<List<DotBean>>io_main())
                .subscribe(new BaseObserver<List<DotBean>>(ChoiceStoreActivity.this) {
                    @Override
                    public void onSuccess(List<DotBean> dotBeans, String result) {
                        Gson convertGson = new GsonBuilder().create();
                        // Each item is serialised and parsed back with Gson, which adds a new
                        // DotBean per entry to the field list.
                        for (int i = 0; i < dotBeans.size(); i++) {
                            String data = convertGson.toJson(dotBeans.get(i));
                            DotBean dotBean = convertGson.fromJson(data, DotBean.class);
                            Logger.d(dotBean);
                            ChoiceStoreActivity.this.dotBeans.add(dotBean);
                        }
                        Logger.d(ChoiceStoreActivity.this.dotBeans.toString());
                        // The adapter is given the response parameter, which shadows the field,
                        // and not the copied list.
                        storeAdapter = new StoreAdapter(R.layout.item_store, dotBeans, recyclerView, ChoiceStoreActivity.this, ChoiceStoreActivity.this);
                        recyclerView.setAdapter(storeAdapter);
                    }

                    @Override
                    protected void onFailure(String msg) {


                    }
                });
    }

    @Override
    public void choiceStore(int id,String name) {
        storeId = id;
        storeName = name;
    }

}
