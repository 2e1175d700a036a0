/*
 * Shows the signed-in user's saved camps and saved branches as two tabs on one screen, each tab
 * with its own RecyclerView and adapter and both sharing one empty-state layout. Clicking a tab
 * label restyles both labels and sends a network query for that collection type. The success
 * callback then replaces the adapter data and switches between the list and the empty-state
 * layout. The user record read from shared preferences in onCreate supplies the token and id for
 * every query, so it has to be loaded before any tab is clicked.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.CollectionBean;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.adapter.ColletionCampAdapter;
import com.eltator.moblie.ui.adapter.CollotionSubsidiarydapter;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColletionActivity extends UBaseActivity{

    @BindView(R.id.collection_camp_tv)
    TextView collectionCampTv;
    @BindView(R.id.collection_camp_line_tv)
    TextView collectionCampLineTv;
    @BindView(R.id.collection_sub_tv)
    TextView collectionSubTv;
    @BindView(R.id.collection_sub_line_tv)
    TextView collectionSubLineTv;
    @BindView(R.id.colletion_camp_rv)
    RecyclerView colletionCampRv;
    @BindView(R.id.colletion_subsidiary_rv)
    RecyclerView colletionSubsidiaryRv;
    /**
     * Empty-state view shared by both tabs; whichever tab was handled last decides whether it
     * shows.
     */
    @BindView(R.id.colletion_no_message_layout)
    LinearLayout colletionNoMessageLayout;
    private ColletionCampAdapter colletionCampAdapter;
    private CollotionSubsidiarydapter collotionSubsidiarydapter;
    /**
     * Hold the latest response for each tab; each successful query replaces the whole list rather
     * than appending to it.
     */
    private List<CollectionBean> campList;
    private List<CollectionBean> subList;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colletion);
        // Binding has to run after setContentView and before initView, because initView uses the
        // bound views straight away.
        ButterKnife.bind(this);
        initView();
        // Read before the simulated click below, because that click calls selectCampList, which
        // reads the token and id from userBean.
        userBean = (UserBean) SharedPreferenceUtil.getBean(this, Constance.USER_KEY);
        // Makes the camp tab the starting tab and requests its data as the screen opens.
        collectionCampTv.performClick();
        // The adapters were built in initView with the values these fields had then; later data
        // reaches them only through setNewData in the query callbacks.
        campList = new ArrayList<>();
        subList = new ArrayList<>();
    }

    private void initView() {
        collectionCampTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous, so the visibility check below still sees the
                // previous campList; onSuccess sets the final state once data arrives.
                selectCampList(); //已启用去请求数据
                collectionCampTv.setTextColor(ColletionActivity.this.getResources().getColor(R.color.blue4));
                collectionSubTv.setTextColor(ColletionActivity.this.getResources().getColor(R.color.black));
                collectionCampLineTv.setVisibility(View.VISIBLE);
                collectionSubLineTv.setVisibility(View.GONE);
                colletionSubsidiaryRv.setVisibility(View.GONE);
               if (campList == null || campList.size() == 0){
                   colletionCampRv.setVisibility(View.GONE);
                   colletionNoMessageLayout.setVisibility(View.VISIBLE);
               }else{
                   colletionCampRv.setVisibility(View.VISIBLE);
                   colletionNoMessageLayout.setVisibility(View.GONE);
               }
            }
        });
        collectionSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the camp tab, the request completes later and its callback decides the
                // final visibility.
                selectSubList();
                collectionSubTv.setTextColor(ColletionActivity.this.getResources().getColor(R.color.blue4));
                collectionCampTv.setTextColor(ColletionActivity.this.getResources().getColor(R.color.black));
                collectionCampLineTv.setVisibility(View.GONE);
                collectionSubLineTv.setVisibility(View.VISIBLE);
                if (subList == null){
                    colletionSubsidiaryRv.setVisibility(View.GONE);
                    colletionNoMessageLayout.setVisibility(View.VISIBLE);
                }else{
                    colletionSubsidiaryRv.setVisibility(View.VISIBLE);
                    colletionNoMessageLayout.setVisibility(View.GONE);
                }

            }
        });

        colletionCampRv.setLayoutManager(new LinearLayoutManager(this));
        colletionCampAdapter = new ColletionCampAdapter(R.layout.item_colletion_camp, campList, this);
        colletionCampRv.setAdapter(colletionCampAdapter);

        colletionSubsidiaryRv.setLayoutManager(new LinearLayoutManager(this));
        collotionSubsidiarydapter = new CollotionSubsidiarydapter(R.layout.item_colletion_subsidiary, subList, this);
        colletionSubsidiaryRv.setAdapter(collotionSubsidiarydapter);

        // The position indexes subList, which is set together with the adapter's data in
        // onSuccess, so a row and its list entry match.
        collotionSubsidiarydapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1 = new Intent(ColletionActivity.this, SubsidiaryDetailsActivity.class);
                // Passes the branch id from the tapped row's branch info as the "bId" extra.
                intent1.putExtra("bId",subList.get(position).getBranchInfo().getId());
                startActivity(intent1);
            }
        });
    }

    //查询营地收藏列表(type =1 营地; type = 2 支店)
    private void selectCampList(){
        // Each tab click builds a fresh request; nothing is cached between clicks.
        Map<String, Object> map = new HashMap<>();
        map.put("token", userBean.getToken());
        map.put("customerId", userBean.getId());
        map.put("type", 1);
        RetrofitFactory.getInstence(this).API().selectCollection(map)
                .compose(RxHelper.<List<CollectionBean>>io_main())
                .subscribe(new BaseObserver<List<CollectionBean>>(this) {
                    @Override
                    public void onSuccess(List<CollectionBean> data, String message) {
                        Logger.d(String.valueOf(data));
                        // The field and the adapter are given the same list, so item-click
                        // positions stay in step with the rows shown.
                        campList = data;
                        colletionCampAdapter.setNewData(campList);
                        if (campList == null || campList.size() == 0){
                            colletionCampRv.setVisibility(View.GONE);
                            colletionNoMessageLayout.setVisibility(View.VISIBLE);
                        }else{
                            colletionCampRv.setVisibility(View.VISIBLE);
                            colletionNoMessageLayout.setVisibility(View.GONE);
                        }
                    }

                    // On failure, the views keep the state the click handler set.
                    @Override
                    protected void onFailure(String message) {
                    }
                });

    }

    //查询支店收藏列表(type =1 营地; type = 2 支店)
    private void selectSubList(){
        Map<String, Object> map = new HashMap<>();
        map.put("token", userBean.getToken());
        map.put("customerId", userBean.getId());
        map.put("type", 2);
        RetrofitFactory.getInstence(this).API().selectCollection(map)
                .compose(RxHelper.<List<CollectionBean>>io_main())
                .subscribe(new BaseObserver<List<CollectionBean>>(this) {
                    @Override
                    public void onSuccess(List<CollectionBean> data, String message) {
                        Logger.d(String.valueOf(data));
                        // Replaced together with the adapter data, so the branch item-click
                        // handler reads the rows that are shown.
                        subList = data;
                        collotionSubsidiarydapter.setNewData(subList);
                        if (subList == null || subList.size() == 0){
                            colletionSubsidiaryRv.setVisibility(View.GONE);
                            colletionNoMessageLayout.setVisibility(View.VISIBLE);
                        }else{
                            colletionSubsidiaryRv.setVisibility(View.VISIBLE);
                            // The camp list is hidden here because the branch tab's click handler
                            // leaves it as it was.
                            colletionCampRv.setVisibility(View.GONE);
                            colletionNoMessageLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });

    }

    /**
     * Closes the screen; a public method taking a View is the signature that a layout onClick
     * attribute needs.
     */
    public void onHeadLeftButtonClick(View v) {
        finish();

    }

}
