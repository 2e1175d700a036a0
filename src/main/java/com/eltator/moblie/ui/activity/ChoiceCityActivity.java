/*
 * Lets the user pick a city from an alphabetised list or from a grid of popular cities, with a
 * letter side bar for jumping. initData binds the views, shows the city passed in the intent's
 * "city" extra, wires the side bar and starts two independent requests. The full city list is
 * turned into letter-tagged entries, sorted and given to ItemAdapter; the popular list is shown
 * four per row by HotCityAdapter. Both adapters receive the intent's "type" extra, so the
 * launching intent must carry extras. The city list sits inside a NestedScrollView, so letter
 * jumps scroll both the outer view and the RecyclerView.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.pilot.common.utils.PinyinUtils;
import com.umeng.analytics.MobclickAgent;
import com.eltator.moblie.BR;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.Citybean;
import com.eltator.moblie.databinding.ActivityChoiceCityBinding;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.adapter.HotCityAdapter;
import com.eltator.moblie.ui.adapter.ItemAdapter;
import com.eltator.moblie.ui.azlist.AZItemEntity;
import com.eltator.moblie.ui.azlist.AZSideBarView;
import com.eltator.moblie.ui.azlist.AZTitleDecoration;
import com.eltator.moblie.ui.azlist.LettersComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class ChoiceCityActivity extends BaseActivity<ActivityChoiceCityBinding, BaseViewModel> {

    private RecyclerView mRecyclerView;
    private RecyclerView mHotRecy;
    private ItemAdapter mAdapter;
    private HotCityAdapter hotCityAdapter;
    private AZSideBarView mBarList;
    /**
     * Full city list and popular cities from the last responses; ItemAdapter receives the full
     * list alongside the sorted entries.
     */
    private List<Citybean> citybeans, hotCitybeans;
    private TextView locationTv, tvTitle;
    private NestedScrollView nestedView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choice_city;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page analytics are paired: onResume here, and onPause in the method below.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onHeadLeftButtonClick(View view){
        finish();
    }
    @Override
    public void initData() {
        hotCitybeans = new ArrayList<>();
        tvTitle = findViewById(R.id.tv_title);
        locationTv = findViewById(R.id.location_tv);
        nestedView = findViewById(R.id.nested_view);
        tvTitle.setText("选择城市");
        mRecyclerView = findViewById(R.id.recycler_list);
        mHotRecy = findViewById(R.id.hot_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This manager is replaced by a four-column grid once the popular cities arrive.
        mHotRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(ChoiceCityActivity.this)));
        mBarList = findViewById(R.id.bar_list);
        // Prefixes the location label with the "city" extra; if that extra is missing, string
        // concatenation appends the text null.
        locationTv.setText(getString(R.string.location)+getIntent().getStringExtra("city"));
        // The side bar listener is set before any data arrives, and letter changes are ignored
        // until mAdapter exists.
        initEvent();
        getData();
        getDataHotCity();
    }

    private void initEvent() {
        mBarList.setOnLetterChangeListener(new AZSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if (mAdapter != null) {
                    // Positions of -1 are skipped. If the letter's first entry is at index 7, the
                    // outer view scrolls to y=700 and row 7 is moved to the top of the list.
                    int position = mAdapter.getSortLettersFirstPosition(letter);
                    if (position != -1) {
                        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            nestedView.scrollTo(0, position * 100);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(position, 0);
                        } else {
                            mRecyclerView.getLayoutManager().scrollToPosition(position);
                            nestedView.scrollTo(0, position * 100);
                        }
                    }
                }
            }
        });
    }

    private void getData() {

        Map<String, Object> map = new HashMap<>();
        map.put("firstLetter", "");
        RetrofitFactory.getInstence(ChoiceCityActivity.this).API().selectCities(map).compose(RxHelper.<List<Citybean>>io_main())
                .subscribe(new BaseObserver<List<Citybean>>(ChoiceCityActivity.this) {
                    @Override
                    public void onSuccess(List<Citybean> citybeans, String s) {
                        Logger.d(citybeans);
                        ChoiceCityActivity.this.citybeans = citybeans;
                        // Entries are sorted by letter before the adapter is built, so the index
                        // the side bar looks up for a letter refers to this sorted order.
                        List<AZItemEntity<String>> list = fillData2(ChoiceCityActivity.this.citybeans);
                        Collections.sort(list, new LettersComparator());
                        mAdapter = new ItemAdapter(list, ChoiceCityActivity.this,ChoiceCityActivity.this.citybeans);
                        Bundle bundle = getIntent().getExtras();
                        // getExtras returns null when the intent has no extras, so the launcher
                        // must supply them; getInt yields 0 when only the "type" key is absent.
                        mAdapter.setType(bundle.getInt("type"));
                        mRecyclerView.setAdapter(mAdapter);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        Logger.d(msg);
                    }
                });
    }

    private void getDataHotCity() {
        RetrofitFactory.getInstence(ChoiceCityActivity.this).API().popular().compose(RxHelper.<List<Citybean>>io_main())
                .subscribe(new BaseObserver<List<Citybean>>(ChoiceCityActivity.this) {
                    @Override
                    public void onSuccess(List<Citybean> citybeans, String s) {
                        // Until this response arrives, hotCitybeans holds only the empty list
                        // created in initData.
                        ChoiceCityActivity.this.hotCitybeans = citybeans;
                        hotCityAdapter = new HotCityAdapter(R.layout.item_hot_city, ChoiceCityActivity.this.hotCitybeans,ChoiceCityActivity.this);
                        mHotRecy.setLayoutManager(new GridLayoutManager(ChoiceCityActivity.this, 4));
                        Bundle bundle = getIntent().getExtras();
                        hotCityAdapter.setType(bundle.getInt("type"));
                        mHotRecy.setAdapter(hotCityAdapter);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        Logger.d(msg);
                    }
                });
    }


    /**
     * Turns each city into an entry that carries its name and a sort letter. The letter is the
     * first character of PinyinUtils.converterToFirstSpell, upper-cased, or "#" when it is not A
     * to Z. For example, a result starting with "b" gives "B", while one starting with a digit
     * gives "#".
     */
    private List<AZItemEntity<String>> fillData2(List<Citybean> data) {
        List<AZItemEntity<String>> sortList = new ArrayList<>();
        for (Citybean city : data) {
            AZItemEntity<String> item = new AZItemEntity<>();
            item.setValue(city.getCity());
            // substring(0, 1) needs a non-empty result from the converter; otherwise it throws
            // StringIndexOutOfBoundsException.
            String letter = PinyinUtils.converterToFirstSpell(city.getCity()).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                item.setSortLetters(letter.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            sortList.add(item);
        }
        return sortList;
    }
}
