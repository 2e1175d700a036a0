/*
 * Builds a three-level province, city and area picker by inflating a layout into a caller-supplied
 * LinearLayout, with a RecyclerView list under each of three header rows. Tapping a header fetches
 * the province list from the server; picking a province loads its cities, and picking a city loads
 * its areas, each request going through RetrofitFactory composed with RxHelper.io_main. Fetched
 * lists are kept in the province, city and area fields, which the item click handlers index by
 * position, so each list must load before its rows are tapped. City and area lists get an extra
 * "全部" row at index 0, and choosing it reports the broader selection through the SearchCity
 * listener.
 */
package com.eltator.moblie.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.ProvinceBean;
import com.eltator.moblie.bean.SAreaBean;
import com.eltator.moblie.bean.SCityBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.adapter.CustomAreaAdapter;
import com.eltator.moblie.ui.adapter.CustomCityAdapter;
import com.eltator.moblie.ui.adapter.CustomProvinceAdapter;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The widgets live in viewParent, which the constructor adds to the given layout; this object
 * itself is not attached to that layout here.
 */
public class CustomCitySelect extends View {

    private View viewParent;
    private Context context;
    private LinearLayout customProvinceLayout;
    private LinearLayout customCityLayout;
    private LinearLayout customAreaLayout;
    private RecyclerView customProvinceRV;
    private RecyclerView customCityRV;
    private RecyclerView customAreaRV;
    private TextView customProvinceTv;
    private TextView customCityTv;
    private TextView customAreaTv;
    private List<ProvinceBean> province;
    private CustomProvinceAdapter customProvinceAdapter;
    private CustomCityAdapter customCityAdapter;
    private CustomAreaAdapter customAreaAdapter;
    private List<SCityBean> city;
    private List<SAreaBean> area;
    /**
     * Holds the province's getId() value, not the getProvinceId() value sent to the city request;
     * provinceId and cityId are what SearchCity receives.
     */
    private int provinceId;
    private int cityId;

    public CustomCitySelect(Context context, LinearLayout layout) {
        super(context);
        this.context = context;
        viewParent = inflate(context, R.layout.custom_city_select, null);
        layout.addView(viewParent);
        // initView must run first, because initData sets layout managers and adapters on the
        // RecyclerViews that initView looks up.
        initView();
        initData();

    }

    private void initView() {
        customProvinceLayout = viewParent.findViewById(R.id.custom_province_layout);
        customCityLayout = viewParent.findViewById(R.id.custom_city_layout);
        customAreaLayout = viewParent.findViewById(R.id.custom_area_layout);
        customProvinceRV = viewParent.findViewById(R.id.custom_province_rv);
        customCityRV = viewParent.findViewById(R.id.custom_city_rv);
        customAreaRV = viewParent.findViewById(R.id.custom_area_rv);
        customProvinceTv = viewParent.findViewById(R.id.custom_province_tv);
        customCityTv = viewParent.findViewById(R.id.custom_city_tv);
        customAreaTv = viewParent.findViewById(R.id.custom_area_tv);
        // All three lists start hidden, and the headers show the saved province and city names
        // until the user picks something.
        customProvinceRV.setVisibility(GONE);
        customCityRV.setVisibility(GONE);
        customAreaRV.setVisibility(GONE);
        customProvinceTv.setText(SharedPreferenceUtil.getInstance(context).getString(Constance.PROVINCE_NAME));
        customCityTv.setText(SharedPreferenceUtil.getInstance(context).getString(Constance.CITY_NAME));

        // Opening the province list refetches provinces every time rather than reusing the earlier
        // result.
        customProvinceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customProvinceRV.getVisibility() == VISIBLE) {
                    customProvinceRV.setVisibility(GONE);
                } else {
                    getProvinceData();
                    customProvinceRV.setVisibility(VISIBLE);
                }
            }
        });
        customCityLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a province is picked the area list is INVISIBLE, not GONE, so from then on
                // this tap does nothing.
                if (customAreaRV.getVisibility() == GONE) {
                    customProvinceRV.setVisibility(VISIBLE);
                    getProvinceData();
                }
            }
        });
        // Unlike the city header, this always reopens the province list and refetches it.
        customAreaLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customProvinceRV.setVisibility(VISIBLE);
                getProvinceData();

            }
        });
    }

    private void initData() {

        // No provinces are fetched yet, so rows appear only once getProvinceData calls setNewData.
        customProvinceAdapter = new CustomProvinceAdapter(R.layout.item_custom_city_select, province, (Activity) context);
        customProvinceRV.setLayoutManager(new LinearLayoutManager(context));
        customProvinceRV.setAdapter(customProvinceAdapter);
        customProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the province field, which getProvinceData set to the very list
                // handed to the adapter, so row and list positions match.
                provinceId = province.get(position).getProvinces().getId();
                customProvinceTv.setText(province.get(position).getProvinces().getProvince());
                // The city request uses getProvinceId, while provinceId above stores getId.
                getCityData(province.get(position).getProvinces().getProvinceId());
                customCityRV.setVisibility(VISIBLE);
                customAreaRV.setVisibility(View.INVISIBLE);
                // Hands the adapter the tapped position through a ChangeTextView whose changtv
                // returns it.
                customProvinceAdapter.setChangeTextView(new ChangeTextView() {
                    @Override
                    public int changtv() {
                        return position;
                    }
                });

                customCityAdapter.notifyDataSetChanged();
                customAreaAdapter.notifyDataSetChanged();

            }
        });
        customCityAdapter = new CustomCityAdapter(R.layout.item_custom_city_select, city, (Activity) context);
        customCityRV.setLayoutManager(new LinearLayoutManager(context));
        customCityRV.setAdapter(customCityAdapter);
        customCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                customCityTv.setText(city.get(position).getCity());
                cityId = city.get(position).getId();
                // Row 0 is the "全部" row added by getCityData; choosing it closes every list and
                // reports a city-level choice instead of loading areas.
                if (position == 0) {
                    customProvinceRV.setVisibility(GONE);
                    customCityRV.setVisibility(GONE);
                    customAreaRV.setVisibility(GONE);
                    searchCity.cityId(provinceId, cityId);
                } else {
                    customCityAdapter.setChangeTextView(new ChangeTextView() {
                        @Override
                        public int changtv() {
                            return position;

                        }
                    });
                    // The area request uses getCityId, while the cityId field stores getId.
                    getAreaData(city.get(position).getCityId());
                    customAreaRV.setVisibility(VISIBLE);
                    customAreaAdapter.notifyDataSetChanged();
                }
            }


        });
        customAreaAdapter = new CustomAreaAdapter(R.layout.item_custom_city_select, area, (Activity) context);
        customAreaRV.setLayoutManager(new LinearLayoutManager(context));
        customAreaRV.setAdapter(customAreaAdapter);
        customAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is the "全部" area, reported as a city-level choice; picking row 3 instead
                // reports areaId(provinceId, cityId, area.get(3).getId()).
                if (position == 0) {
                    searchCity.cityId(provinceId, cityId);
                } else {
                    searchCity.areaId(provinceId, cityId, area.get(position).getId());
                }
                customAreaTv.setText(area.get(position).getArea());
                customProvinceRV.setVisibility(GONE);
                customCityRV.setVisibility(GONE);
                customAreaRV.setVisibility(GONE);
                customAreaAdapter.setChangeTextView(new ChangeTextView() {
                    @Override
                    public int changtv() {
                        return position;
                    }
                });
            }
        });
    }

    /**
     * Each call sends a new request; a later response replaces the province list and header text
     * from an earlier one.
     */
    private void getProvinceData() {
        RetrofitFactory.getInstence(context).API().selectBranchCount()
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<ProvinceBean>>(context) {
                    @Override
                    public void onSuccess(List<ProvinceBean> provinceBeanList, String message) {
                        Logger.d(provinceBeanList);
                        // The first entry is shown in the header and removed from the list
                        customProvinceTv.setText(provinceBeanList.get(0).getProvinces().getProvince() + "(" + provinceBeanList.get(0).getCount() + ")");
                        provinceBeanList.remove(0);
                        // Replacing the field keeps the click handler indexing the same list the
                        // adapter displays.
                        province = provinceBeanList;
                        customProvinceAdapter.setNewData(provinceBeanList);
                    }

                    // Failures are ignored, so the list and header keep whatever they showed
                    // before.
                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    private void getCityData(int provinceId) {

        // The parameter shadows the provinceId field; this is the server's province key from
        // getProvinceId.
        Map<String, Object> map = new HashMap<>();
        map.put("provinceId", provinceId);
        Logger.d(map);
        RetrofitFactory.getInstence(context).API().selectCityByProvinces(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<SCityBean>>(context) {
                    @Override
                    public void onSuccess(List<SCityBean> sCityBeanList, String message) {
                        Logger.d(sCityBeanList);
                        // This local shadows the city field, hence the CustomCitySelect.this.city
                        // assignment below.
                        SCityBean city = new SCityBean();
                        city.setCity("全部");
                        // Inserting at index 0 means five returned cities give six rows, and row k
                        // above 0 is returned city k-1.
                        sCityBeanList.add(0, city);
                        CustomCitySelect.this.city = sCityBeanList;
                        customCityAdapter.setNewData(sCityBeanList);
                        // The city header waits at "请选择" until a city row is tapped.
                        customCityTv.setText("请选择");

                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    private void getAreaData(int cityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        Logger.d(map);
        RetrofitFactory.getInstence(context).API().selectAreasByCityId(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<List<SAreaBean>>(context) {
                    @Override
                    public void onSuccess(List<SAreaBean> sAreaBeanList, String message) {
                        // The field holds the same list object that gets the "全部" row at index 0
                        // below, so area positions line up with the adapter rows.
                        area = sAreaBeanList;
                        Logger.d(sAreaBeanList);
                        // This local shadows the area field; it only builds the extra row.
                        SAreaBean area = new SAreaBean();
                        area.setArea("全部");
                        sAreaBeanList.add(0, area);
                        customAreaAdapter.setNewData(sAreaBeanList);
                        customAreaTv.setText("请选择");
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Called without a null check in the city and area click handlers, so it must be set before
     * those rows are tapped.
     */
    private SearchCity searchCity;

    public void setSearchCity(SearchCity searchCity) {
        this.searchCity = searchCity;
    }

    /**
     * Receives the chosen ids: cityId for a "全部" city or area row, areaId for a specific area.
     */
    public interface SearchCity {
        void provinceId(int provinceId);

        void cityId(int provinceId, int cityId);

        void areaId(int provinceId, int cityId, int areaId);

    }

    /**
     * Only header texts are restored; the lists, their visibility and the provinceId and cityId
     * fields keep their current values.
     */
    public void resetLocation() {
        customProvinceTv.setText(SharedPreferenceUtil.getInstance(context).getString(Constance.PROVINCE_NAME));
        customCityTv.setText(SharedPreferenceUtil.getInstance(context).getString(Constance.CITY_NAME));
        customAreaTv.setText("全部");
    }

    /**
     * Lets each adapter read the selected row position by calling changtv.
     */
    public interface ChangeTextView {
        int changtv();
    }

}
