/*
 * Runs the rental home tab: on activity creation it binds views from the host activity, fills
 * default pickup and return dates, starts an empty banner, asks for permissions, configures
 * location and requests banner data. A location fix is sent to findRecentlyBranch, and the
 * returned store becomes the default pickup and return store. City, store and date choices made in
 * picker activities come back as EventBus MessageEvents and overwrite the same views and
 * preferences. Booking state is shared through quBranchId, storeBean, the switch's checked state
 * and SharedPreferenceUtil keys, which each path writes in step with the others. Click and
 * registration counts are reloaded every time the fragment starts.
 */
package com.eltator.moblie.ui.tab.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.eltator.moblie.BR;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.BannerBean;
import com.eltator.moblie.bean.ClickCountBean;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.bean.StoreBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.activity.BannerDetailsActivity;
import com.eltator.moblie.ui.activity.ChoiceBuyCarActivity;
import com.eltator.moblie.ui.activity.ChoiceCarActivity;
import com.eltator.moblie.ui.activity.ChoiceCityActivity;
import com.eltator.moblie.ui.activity.FashionLifeActivity;
import com.eltator.moblie.ui.activity.SelectedTimeActivity;
import com.eltator.moblie.ui.activity.SubsidiaryActivity;
import com.eltator.moblie.ui.adapter.ImageAdapter;
import com.eltator.moblie.utils.CalendarDate;
import com.eltator.moblie.utils.DensityUtil;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own location, permission, banner click and banner page listener, so the callbacks
 * below are invoked by those libraries rather than by this class.
 */
public class RenCarFragment extends BaseFragment implements AMapLocationListener, EasyPermissions.RationaleCallbacks,
        EasyPermissions.PermissionCallbacks, OnBannerListener, OnPageChangeListener {
    private Button clickCountBtn;
    private Button registCountBtn;
    /**
     * Pickup month as "MM月", keeping any leading zero; set by initTime.
     */
    private String cussMoth;
    /**
     * Return month as "MM月", keeping any leading zero; set by initTime.
     */
    private String moth;
    /**
     * Pickup day of month as two digits, such as "09".
     */
    private String day;
    private TextView quCheTimeTv;
    private TextView quCheWeekTv;
    private TextView quCheDateTv;
    private TextView huanCheTimeTv;
    private TextView huanCheWeekTv;
    private TextView huanCheDateTv;
    private Switch switchId;
    private LinearLayout quLayoutTime;
    private LinearLayout huanLayoutTime;
    private TextView qucityTv;
    private TextView huancityTv;
    private TextView quStoreTv;
    private TextView huanStoreTv;
    private Button diffDayBtn;
    private RxPermissions rxPermissions;
    private Banner banner;
    /**
     * City name from the last successful location fix; it stays null until one arrives and is
     * passed as-is to the city picker.
     */
    private String city;
    /**
     * Store returned for the located coordinates; it stays null until findRecentlyBranch succeeds,
     * and the switch listener reads its name.
     */
    private StoreBean storeBean;
    private LinearLayout huancheCity;
    private LinearLayout qucheCityLayout;
    private TextView cityStoreTv;
    /**
     * Four-digit year of the default pickup date.
     */
    private String year;
    private LinearLayout layoutMember;
    private LinearLayout subsidiaryClickLayout;
    private LinearLayout purchaseOfRV;
    private LinearLayout fishiLifeClickLayout;
    private LinearLayout backLayout;
    private Button choiceCar;
    private ImageAdapter adapter;
    private List<BannerBean> bannerBeans;
    private LinearLayout carShoppingMallLayout;
    private LinearLayout weddingPhotoLayout;
    private LinearLayout smallProgramLayout;
    private LinearLayout travelLayout;
    private LinearLayout liveCentLayout;
    private LinearLayout gasStationLayout;
    private LinearLayout aftermarketLayout;
    private LinearLayout clubLayout;
    private LinearLayout financeLayout;

    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    /**
     * The two location permissions requested and checked under RC_LOCATION_CONTACTS_PERM.
     */
    private static final String[] LOCATION_AND_CONTACTS =
            {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the counters refresh whenever the tab becomes visible again.
        getClickCount();

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab_bar_1;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before any picker can be opened so no MessageEvent is missed; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Created before requestPatch and setMap because both may call startLocation, and setMap
        // attaches the listener to this client.
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        // Must run first: initTime, setCustomHeight and the listeners all use the views it looks
        // up.
        initView();
        requestPatch();
        initTime();
        // Creates the adapter that getBanner later fills, so it has to come before getBanner.
        initBanner();
        setCustomHeight();
        getBanner();
        setMap();
    }

    /**
     * 初始化时间
     */
    private void initTime() {
        final int ONE_DAY = 1;

        // The days are counted on a calendar, so both dates run on over a month's or a year's end.
        Calendar calendar = Calendar.getInstance();
        // Default pickup is tomorrow.
        calendar.add(Calendar.DAY_OF_MONTH, ONE_DAY);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String takeDate = formatter.format(calendar.getTime());

        // Fixed offsets in "yyyy-MM-dd": 0..4 is the year, 5..8 is "MM-" (turned into "MM月"), and
        // 8..10 is the day.
        year = takeDate.substring(0, 4);
        cussMoth = takeDate.substring(5, 8).replace("-", "月");
        day = takeDate.substring(8, 10);
        // Parsing drops the leading zero, so a day of "09" becomes 9.
        int remTime = Integer.valueOf(day);

        // Three days after pickup, in the return's own month and year.
        calendar.add(Calendar.DAY_OF_MONTH, ONE_DAY + ONE_DAY + ONE_DAY);
        String backDate = formatter.format(calendar.getTime());
        String backYear = backDate.substring(0, 4);
        moth = backDate.substring(5, 8).replace("-", "月");
        // Same parsing for the return day: "05" becomes "5".
        String backTime = Integer.valueOf(backDate.substring(8, 10)) + "";

        // Drops the month's leading zero for display: "07月" with day 9 shows "7月9日", while "11月"
        // shows "11月9日" unchanged.
        if (cussMoth.contains("0") && cussMoth.startsWith("0")) {
            quCheDateTv.setText(cussMoth.substring(1, 3) + remTime + "日");
        } else {
            quCheDateTv.setText(cussMoth + remTime + "日");
        }

        if (moth.contains("0") && moth.startsWith("0")) {
            huanCheDateTv.setText(moth.substring(1, 3) + backTime + "日");
        } else {
            huanCheDateTv.setText(moth + backTime + "日");
        }


        // The stored strings keep the zero-padded month and a fixed 9:00 time, for example the
        // year, "-", then "07月9日 9:00".
        SharedPreferenceUtil.getInstance(getContext()).putString(Constance.TAKE_CAR_TIME, year + "-" + cussMoth + remTime + "日 9:00");
        SharedPreferenceUtil.getInstance(getContext()).putString(Constance.ALSO_CAR_TIME, backYear + "-" + moth + backTime + "日 9:00");
        Logger.d(year + ">>>>>>>" + cussMoth + ">>>>>>" + remTime);
        Logger.d(backYear + ">>>>>>>" + moth + ">>>>>>" + backTime);
        //差异天数
        Date baseDate = new Date(Integer.valueOf(year) - 1900, Integer.valueOf(cussMoth.replace("月", "")) - 1, remTime);

        Date targetDate = new Date(Integer.valueOf(backYear) - 1900, Integer.valueOf(moth.replace("月", "")) - 1, Integer.valueOf(backTime));

        // The two dates are three calendar days apart; whatever getDaysBetween returns is cast to
        // int, stored as a plain number string and shown with 天.
        int difference = (int) CalendarDate.getDaysBetween(targetDate, baseDate);
        SharedPreferenceUtil.getInstance(getContext()).putString(Constance.DIFFERENCE_KEY, "" + difference);

        diffDayBtn.setText(difference + "天");
    }


    /**
     * 初始化view
     */
    private void initView() {
        // Looks up views through the host activity rather than the fragment's own root, so it
        // depends on the layout already being attached when onActivityCreated runs.
        clickCountBtn = getActivity().findViewById(R.id.click_count_btn);
        registCountBtn = getActivity().findViewById(R.id.regist_count_btn);
        quCheTimeTv = getActivity().findViewById(R.id.qu_che_time_tv);

        quCheWeekTv = getActivity().findViewById(R.id.qu_che_week_tv);
        quCheDateTv = getActivity().findViewById(R.id.qu_che_date_tv);
        huanCheTimeTv = getActivity().findViewById(R.id.huan_che_time_tv);
        huanCheWeekTv = getActivity().findViewById(R.id.huan_che_week_tv);
        huanCheDateTv = getActivity().findViewById(R.id.huan_che_date_tv);
        switchId = getActivity().findViewById(R.id.switch_id);
        quLayoutTime = getActivity().findViewById(R.id.qu_layout_time);
        qucityTv = getActivity().findViewById(R.id.qu_city_tv);
        huancityTv = getActivity().findViewById(R.id.huan_city_tv);
        huanLayoutTime = getActivity().findViewById(R.id.huan_layout_time);
        huancheCity = getActivity().findViewById(R.id.huanche_city);
        qucheCityLayout = getActivity().findViewById(R.id.quche_city_layout);
        cityStoreTv = getActivity().findViewById(R.id.city_store_tv);
        quStoreTv = getActivity().findViewById(R.id.qu_store_tv);
        huanStoreTv = getActivity().findViewById(R.id.huan_store_tv);
        diffDayBtn = getActivity().findViewById(R.id.diff_day_btn);
        layoutMember = getActivity().findViewById(R.id.layout_member);
        subsidiaryClickLayout = getActivity().findViewById(R.id.subsidiary_click_layout);
        carShoppingMallLayout = getActivity().findViewById(R.id.car_shopping_mall_layout);
        liveCentLayout = getActivity().findViewById(R.id.live_cent_layout);
        gasStationLayout = getActivity().findViewById(R.id.gas_station_layout);
        weddingPhotoLayout = getActivity().findViewById(R.id.wedding_photo_layout);
        financeLayout = getActivity().findViewById(R.id.finance_layout);
        aftermarketLayout = getActivity().findViewById(R.id.aftermarket_layout);
        clubLayout = getActivity().findViewById(R.id.club_layout);
        travelLayout = getActivity().findViewById(R.id.travel_layout);
        smallProgramLayout = getActivity().findViewById(R.id.small_program_layout);
        purchaseOfRV = getActivity().findViewById(R.id.purchase_of_RV);
        fishiLifeClickLayout = getActivity().findViewById(R.id.fishi_life_click_layout);
        choiceCar = getActivity().findViewById(R.id.choice_car);
        backLayout = getActivity().findViewById(R.id.back_layout);

        //隐藏还车城市选择
        cityStoreTv.setText(getResources().getString(R.string.quhuan_city_store));
        // INVISIBLE keeps the row's space so the layout does not shift when the switch shows it.
        huancheCity.setVisibility(View.INVISIBLE);
        //会员
        layoutMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("功能暂未开通");
            }
        });

        //分公司
        subsidiaryClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is the click-count category sent for this entry; the other entries send
                // 2, 3, 6 and 8.
                addClickCount(1);
                startActivity(new Intent(getActivity(), SubsidiaryActivity.class));
            }
        });
        // Debug output only; nothing below uses these values.
        Logger.d(SharedPreferenceUtil.getInstance(getActivity()).getInt("takeCarStores"));
        Logger.d(SharedPreferenceUtil.getBean(getActivity(), "USER_KEY"));
        //切换是否单独选择还车城市
        switchId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the switch lets the return city be chosen separately; the header label
                // changes to the pickup-only text.
                if (isChecked) {
                    huancheCity.setVisibility(View.VISIBLE);
                    // storeBean is null before a location lookup succeeds, in which case no return
                    // store name is written.
                    if (storeBean != null) {
                        SharedPreferenceUtil.getInstance(getActivity()).putString(Constance.ALSO_CAR_STORES_NAME, storeBean.getName());
                    }
                    cityStoreTv.setText(getResources().getString(R.string.qu_city_store));
                } else {
                    cityStoreTv.setText(getResources().getString(R.string.quhuan_city_store));
                    huancheCity.setVisibility(View.INVISIBLE);
                    // Without a separate return the car goes back to the pickup store.
                    SharedPreferenceUtil.getInstance(getActivity()).putInt(Constance.ALSO_CAR_STORES, quBranchId);
                    // The return name is cleared so that it matches what getDefaultCity writes
                    // while the switch is off.
                    SharedPreferenceUtil.getInstance(getActivity()).putString(Constance.ALSO_CAR_STORES_NAME, "");
                }
            }
        });

        //日期
        quLayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no pickup store yet; it is replaced by a type 5 event or by a
                // successful getDefaultCity.
                if (quBranchId == -1) {
                    ToastUtil.showToast("请先选择门店");
                    return;
                }
                Intent intent = new Intent(getActivity(), SelectedTimeActivity.class);
                // Both date rows open the same picker with the pickup store id; the chosen dates
                // come back as a MessageEvent with a date bean.
                intent.putExtra("id", quBranchId);
                startActivity(intent);
            }
        });
        // The return date row behaves the same as the pickup row and also requires a pickup store.
        huanLayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quBranchId == -1) {
                    ToastUtil.showToast("请先选择门店");
                    return;
                }
                Intent intent = new Intent(getActivity(), SelectedTimeActivity.class);
                intent.putExtra("id", quBranchId);
                startActivity(intent);
            }
        });
        //城市选择
        qucheCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 asks the city picker for a pickup city and type 2 for a return city; city
                // may still be null before the first fix.
                bundle.putInt("type", 1);
                bundle.putString("city", city);
                startActivity(ChoiceCityActivity.class, bundle);

            }
        });
        huancheCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("city", city);
                startActivity(ChoiceCityActivity.class, bundle);

            }
        });
        //选择车辆
        choiceCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quBranchId == -1) {
                    ToastUtil.showToast("请先选择门店");
                    return;
                }
                // Saves the pickup city text shown on screen before the car list opens for the
                // chosen pickup branch.
                SharedPreferenceUtil.getInstance(getContext()).putString(Constance.TAKE_STORES_ADDRESS_NAME, qucityTv.getText().toString());
                Bundle bundle = new Bundle();
                bundle.putInt("branchId", quBranchId);
                startActivity(ChoiceCarActivity.class, bundle);
            }
        });
        //假日房车购买
        purchaseOfRV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 3 is counted before the purchase page opens.
                addClickCount(3);
                startActivity(new Intent(getActivity(), ChoiceBuyCarActivity.class));
            }
        });
        //时尚生活
        fishiLifeClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 is counted before the lifestyle page opens.
                addClickCount(2);
                startActivity(new Intent(getActivity(), FashionLifeActivity.class));
            }
        });

        carShoppingMallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast("功能暂未开通");
            }
        });


        liveCentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 8 is counted on this entry before the toast.
                addClickCount(8);
                ToastUtil.showToast("功能暂未开通");
            }
        });

        gasStationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 6 is counted on this entry before the toast.
                addClickCount(6);
                ToastUtil.showToast("功能暂未开通");
            }
        });

        travelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("功能暂未开通");
            }
        });

        weddingPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast("功能暂未开通");
            }
        });


        smallProgramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast("功能暂未开通");


            }
        });

        clubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("功能暂未开通");
            }
        });

        financeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast("功能暂未开通");
            }
        });

    }


    /**
     * banner初始化
     */
    private void initBanner() {
        banner = getActivity().findViewById(R.id.banner);

        // Starts empty; getBanner replaces the contents through updateData once the server
        // replies.
        bannerBeans = new ArrayList<>();
        adapter = new ImageAdapter(bannerBeans, getActivity());
        banner.setAdapter(adapter);

        banner.setIndicator(new CircleIndicator(getActivity()));

        // This fragment handles both item clicks (OnBannerClick) and page changes (the onPage
        // methods).
        banner.setOnBannerListener(this);
        banner.addOnPageChangeListener(this);
        banner.isAutoLoop(true);
        // Auto-loop advances every 5000 ms.
        banner.setLoopTime(5000);
        banner.setOrientation(Banner.HORIZONTAL);
        banner.start();
    }


    /**
     * 自定义高度
     */
    private void setCustomHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Picks spacing by exact screen height in pixels: below 2220, backLayout gets a raw 570 px
        // top margin; at exactly 2220, choiceCar gets 2 dp; above that, 22 dp.
        if (screenHeight < 2220) {
            // The cast assumes backLayout sits in a RelativeLayout; any other parent type would
            // throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
            layoutParams.setMargins(0, 570, 0, 0);
            backLayout.setLayoutParams(layoutParams);
        } else if (screenHeight == 2220) {
            // The same kind of assumption holds here: choiceCar's parent must be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) choiceCar.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dp2px(getActivity(), 2), 0, 0);
            choiceCar.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) choiceCar.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dp2px(getActivity(), 22), 0, 0);
            choiceCar.setLayoutParams(layoutParams);
        }
        Logger.d(screenHeight + ">>>>>h");
        Logger.d(screenWidth + ">>>>>w");
    }

    /**
     * Pickup and return store ids, with -1 meaning none chosen yet.
     */
    private int quBranchId = -1;
    private int huanbranchId = -1;

    /**
     * EvenBus数据
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        // Runs on the main thread because it updates views. A null date bean means a city or store
        // pick, keyed by type: 1/2 set the pickup/return city text, 3/4 the pickup/return store
        // text, and 5/6 the pickup/return store id. While the separate return is off, 5 sets the
        // return store id too. Other types are ignored.
        if (messageEvent.getDateBean() == null) { //选择城市或者门店
            if (messageEvent.getType() == 1) {
                qucityTv.setText(messageEvent.getMsg());
            } else if (messageEvent.getType() == 2) {
                huancityTv.setText(messageEvent.getMsg());
            } else if (messageEvent.getType() == 3) {
                quStoreTv.setText(messageEvent.getMsg());
            } else if (messageEvent.getType() == 4) {
                huanStoreTv.setText(messageEvent.getMsg());
            } else if (messageEvent.getType() == 5) {
                quBranchId = messageEvent.getId();
                // Persisted right away so later screens read the new pickup store.
                SharedPreferenceUtil.getInstance(getActivity()).putInt(Constance.TAKE_CAR_STORES, quBranchId);
                if (!switchId.isChecked()) {
                    SharedPreferenceUtil.getInstance(getActivity()).putInt(Constance.ALSO_CAR_STORES, quBranchId);
                }
            } else if (messageEvent.getType() == 6) {
                // Only this event sets a distinct return store; switching the toggle off resets
                // the stored return store to quBranchId.
                huanbranchId = messageEvent.getId();
                SharedPreferenceUtil.getInstance(getActivity()).putInt(Constance.ALSO_CAR_STORES, huanbranchId);
            }

        } else if (messageEvent.getDateBean() != null) { //选择日期
            // Date events carry preformatted texts from the picker; both stored times join year,
            // "-", date and time strings, and the difference is saved with the 天 suffix.
            quCheTimeTv.setText(messageEvent.getDateBean().getFromTime());
            SharedPreferenceUtil.getInstance(getContext()).putString(Constance.TAKE_CAR_TIME, messageEvent.getDateBean().getFromYeas() + "-" + messageEvent.getDateBean().getFromDate() + messageEvent.getDateBean().getFromTime());
            SharedPreferenceUtil.getInstance(getContext()).putString(Constance.ALSO_CAR_TIME, messageEvent.getDateBean().getToYeas() + "-" + messageEvent.getDateBean().getToDate() + messageEvent.getDateBean().getToTime());
            SharedPreferenceUtil.getInstance(getContext()).putString(Constance.DIFFERENCE_KEY, messageEvent.getDateBean().getDifference() + "天");
            quCheDateTv.setText(messageEvent.getDateBean().getFromDate() + "");
            quCheWeekTv.setText(messageEvent.getDateBean().getFromWeek() + "");
            huanCheTimeTv.setText(messageEvent.getDateBean().getToTime());
            huanCheDateTv.setText(messageEvent.getDateBean().getToDate() + "");
            huanCheWeekTv.setText(messageEvent.getDateBean().getToWeek() + "");
            diffDayBtn.setText(messageEvent.getDateBean().getDifference() + "天");
        }

    }


    /**
     * Returns true when both location permissions are already held so the caller can start
     * locating at once. Otherwise it shows the rationale request and returns false;
     * EasyPermissions then calls back through onPermissionsGranted, and it re-runs this annotated
     * method once all are granted.
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public boolean locationTask() {

        if (hasLocationPermission()) {
            // Have permission, do the thing!
            return true;
        } else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(
                    this, getString(R.string.location2),
                    RC_LOCATION_CONTACTS_PERM,
                    LOCATION_AND_CONTACTS);
            return false;
        }

    }

    private boolean hasLocationPermission() {
        // The check passes only when both fine and coarse location are granted.
        return EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onActivityCreated; events sent after this are no longer
        // delivered here.
        EventBus.getDefault().unregister(this);
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 获取当前定位的城市
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Stops after the first callback, whether or not it is an error, so each startLocation
        // yields a single result even though continuous mode is configured.
        mLocationClient.stopLocation();
        // An error, e.g. no GPS or network, carries no place: nothing is kept and no store looked up.
        if (amapLocation.getErrorCode() != 0) {
            return;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(amapLocation.getTime());
        df.format(date);
        city = amapLocation.getCity();
        Logger.d("定位的城市：" + amapLocation.toString());
        // Coordinates are stored as decimal strings; getDefaultCity then uses them to look up the
        // default store.
        SharedPreferenceUtil.getInstance(getActivity()).putString(Constance.PROVINCE_NAME, amapLocation.getProvince());
        SharedPreferenceUtil.getInstance(getActivity()).putString(Constance.CITY_NAME, city);
        SharedPreferenceUtil.getInstance(getActivity()).putString(Constance.LOCATION_LONGITUDE, amapLocation.getLongitude() + "");
        SharedPreferenceUtil.getInstance(getActivity()).putString(Constance.LOCATION_LATITUDE, amapLocation.getLatitude() + "");
        getDefaultCity(amapLocation.getLatitude(), amapLocation.getLongitude());

    }


    /**
     * Takes latitude first and longitude second, but the request sends them as the string values
     * of the longitude and latitude keys.
     */
    private void getDefaultCity(Double latitude, Double longitude) {
        Map map = new HashMap<>();
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");
        Logger.d(map.toString());
        RetrofitFactory.getInstence(getActivity()).API().findRecentlyBranch(map)
                .compose(RxHelper.io_main()).subscribe(new BaseObserver<StoreBean>(getActivity()) {
            @Override
            public void onSuccess(StoreBean data, String msg) {
                Logger.d(data.toString());
                storeBean = data;
                if (storeBean != null) {
                    // The found store becomes both the pickup and the return store, so the date
                    // and car buttons pass the -1 check from here on.
                    quBranchId = storeBean.getId();
                    SharedPreferenceUtil.getInstance(getActivity()).putInt(Constance.CITY_ID, storeBean.getCities().getId());
                    //取
                    SharedPreferenceUtil.getInstance(getActivity()).putInt(Constance.TAKE_CAR_STORES, quBranchId);
                    //还
                    SharedPreferenceUtil.getInstance(getActivity()).putInt(Constance.ALSO_CAR_STORES, quBranchId);
                    SharedPreferenceUtil.getInstance(getActivity()).putString(Constance.TAKE_CAR_STORES_NAME, storeBean.getName());
                    // The return name is only filled while separate return is on, which matches
                    // the switch listener.
                    if (switchId.isChecked()) {
                        SharedPreferenceUtil.getInstance(getActivity()).putString(Constance.ALSO_CAR_STORES_NAME, storeBean.getName());
                    } else {
                        SharedPreferenceUtil.getInstance(getActivity()).putString(Constance.ALSO_CAR_STORES_NAME, "");
                    }
                    Logger.d("" + storeBean.toString());
                    qucityTv.setText(storeBean.getCities().getCity());
                    huancityTv.setText(storeBean.getCities().getCity());
                    quStoreTv.setText(storeBean.getName());
                    huanStoreTv.setText(storeBean.getName());
                    // Both time labels start at the store's business start time until a date event
                    // replaces them.
                    quCheTimeTv.setText(storeBean.getBusinessStartTime() + "");
                    huanCheTimeTv.setText(storeBean.getBusinessStartTime() + "");
                }

            }

            // On failure the fields keep their previous values, so quBranchId may stay -1.
            @Override
            protected void onFailure(String msg) {

            }
        });

    }

    private void setMap() {
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // High-accuracy mode, address data, no cache and a 20000 ms HTTP timeout;
        // setOnceLocationLatest asks for the most recent fix, and onLocationChanged stops after
        // one result anyway.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //持续定位
        mLocationOption.setOnceLocation(false);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setHttpTimeOut(20000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Starts only with permission already held; otherwise the request inside locationTask
        // leads to onPermissionsGranted or onRationaleAccepted, which start it.
        if (locationTask()) {
            mLocationClient.startLocation();
        }

    }


    /**
     * banner数据
     */
    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        // adLocation 1 selects the banner slot requested for this screen.
        map.put("adLocation", 1);
        RetrofitFactory.getInstence(getActivity()).API().selectAllAdByLocation(map)
                .compose(RxHelper.io_main()).subscribe(new BaseObserver<List<BannerBean>>(getActivity()) {
            @Override
            public void onSuccess(List<BannerBean> data, String msg) {
                Logger.d(data.toString());

                // Swaps the loaded list into the adapter created in initBanner; on failure the
                // banner stays empty.
                adapter.updateData(data);
            }

            @Override
            protected void onFailure(String msg) {
                Logger.d(msg);
            }
        });
    }


    public void onBannerChanged(int position) {
    }

    /**
     * 首页点击量
     */
    private void getClickCount() {
        // Sends an empty parameter map; the reply carries both click and registration totals.
        Map<String, Object> map = new HashMap<>();
        RetrofitFactory.getInstence(getActivity()).API().findAllCount(map)
                .compose(RxHelper.io_main()).subscribe(new BaseObserver<ClickCountBean>(getActivity()) {
            @Override
            public void onSuccess(ClickCountBean data, String msg) {
                Logger.d(data.toString());

                // Values of 10000 or more are divided by 10000 and suffixed with w, so the display
                // unit becomes ten thousand.
                if (data.getClickCount() < 10000) {
                    clickCountBtn.setText("点击量：" + data.getClickCount());
                } else {
                    clickCountBtn.setText("点击量：" + (data.getClickCount() / 10000) + "w");
                }

                // Registration totals use the same 10000 threshold and w suffix as clicks.
                if (data.getCustomerCount() < 10000) {
                    registCountBtn.setText("注册量：" + data.getCustomerCount());
                } else {
                    registCountBtn.setText("注册量：" + (data.getCustomerCount() / 10000) + "w");
                }
            }

            @Override
            protected void onFailure(String msg) {
                Logger.d(msg);
            }
        });
    }


    /**
     * 首页点击次数统计
     */
    private void addClickCount(int type) {
        // type identifies which home entry was tapped; failures are only logged, so navigation
        // never waits on this call.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        RetrofitFactory.getInstence(getActivity()).API().addClickCount(map)
                .compose(RxHelper.io_main()).subscribe(new BaseObserver<Object>(getActivity()) {
            @Override
            public void onSuccess(Object data, String msg) {
                Logger.d(msg);
            }

            @Override
            protected void onFailure(String msg) {
                Logger.d(msg);
            }
        });
    }


    @Override
    public void onRationaleAccepted(int requestCode) {
        // Starts locating once the rationale dialog is accepted, without waiting for the system
        // grant result.
        mLocationClient.startLocation();
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reached after the system dialog grants at least one of the requested permissions.
        mLocationClient.startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.d("onPermissionsDenied:" + requestCode + ":" + perms.size());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * 热修复
     */
    private void requestPatch() {
        // RxPermissions emits one Boolean that is true only when all three permissions are
        // granted.
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // The patch folder lives under the app's external Downloads directory and is
                    // created if it is absent.
                    String tinkerPath = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Tinker/";
                    Log.e("路径", tinkerPath + ">>>>>");
                    File file = new File(tinkerPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String patchPath = tinkerPath + "patch_signed_7zip.apk";
                    File patchFile = new File(patchPath);
                    // An absent or zero-length file is skipped, so Tinker is only given a
                    // non-empty patch.
                    if (patchFile.exists() && patchFile.length() > 0) {

                        Log.e("我就想看看路径", patchFile.getAbsolutePath());
                        TinkerInstaller.onReceiveUpgradePatch(getActivity(),
                                patchFile.getAbsolutePath());
                    }

                    // This grant also covers fine location, so locating starts here as well when
                    // both location permissions are held.
                    if (locationTask()) {
                        mLocationClient.startLocation();
                    }
                } else {
                    // If any of the three is refused, only a toast is shown; neither the patch
                    // step nor locating runs from here.
                    ToastUtil.showToast("热修复技术需要用到此权限");
                }
            }
        });
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // The data is cast to BannerBean, so it must come from the ImageAdapter's BannerBean list.
        BannerBean bannerBean = (BannerBean) data;
        // The click is counted using the bean's id, while the details page receives the ad URL
        // under the extra key bannerId.
        bannerClick(bannerBean.getId());
        Intent intent = new Intent(getActivity(), BannerDetailsActivity.class);
        intent.putExtra("bannerId", bannerBean.getAdUrl());
        intent.putExtra("name", bannerBean.getName());
        getActivity().startActivity(intent);
    }


    /**
     * banner统计点击量
     *
     * @param bannerId
     */
    private void bannerClick(int bannerId) {
        Map<String, Object> map = new HashMap<>();
        // aId carries the banner id; the result is only logged.
        map.put("aId", bannerId);
        RetrofitFactory.getInstence(getActivity()).API().addClickTimes(map)
                .compose(RxHelper.io_main()).subscribe(new BaseObserver<String>(getActivity()) {
            @Override
            public void onSuccess(String data, String msg) {
                Logger.d(data.toString());

            }

            @Override
            protected void onFailure(String msg) {
                Logger.d(msg);
            }
        });
    }


}
