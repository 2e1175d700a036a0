/*
 * Shows one rental order's details. onCreate loads the stored user and the "order" id from the
 * launching intent, then getDetails sends that id with the user's token to the order-detail API.
 * When the response arrives, the body is kept in orderBean and initData fills the bound text views
 * and wires the call and map icons. Meanwhile the "status" extra picks the bottom button's label,
 * and for status 2 also a map chooser. clearData removes stored booking choices when the screen is
 * opened without an id or closed from its head button.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.CarTypes;
import com.eltator.moblie.bean.OrderBean;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.common.CustomDialog;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.NavigationUtil;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsActivity extends UBaseActivity {
    @BindView(R.id.order_details_order_tv)
    TextView orderSuccessOrderTv;
    @BindView(R.id.order_details_car_type_tv)
    TextView orderSuccessCarTypeTv;
    @BindView(R.id.order_details_car_types_tv)
    TextView orderSuccessCarTypesTv;
    @BindView(R.id.order_details_qu_car_tv)
    TextView orderSuccessQuCarTv;
    @BindView(R.id.order_details_qu_car_address_tv)
    TextView orderSuccessQuCarAddressTv;
    @BindView(R.id.order_details_qu_car_store_tv)
    TextView orderSuccessQuCarStoreTv;
    @BindView(R.id.order_details_phone_tv)
    TextView orderSuccessPhoneTv;
    @BindView(R.id.order_details_zu_tv)
    TextView orderDetailsZuTv;
    @BindView(R.id.order_details_huan_tv)
    TextView orderDetailsHuanTv;
    @BindView(R.id.order_details_ya_tv)
    TextView orderDetailsYaTv;
    @BindView(R.id.order_details_he_tv)
    TextView orderDetailsHeTv;
    @BindView(R.id.order_status_btn)
    Button orderStatusBtn;
    /**
     * Null until the detail request succeeds with a non-null body. The call and map icons get
     * their handlers only in initData, after this is set, but the status-2 button handler is
     * attached earlier in onCreate and reads this field when it is tapped.
     */
    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: setContentView must come before ButterKnife.bind so the ids can be
        // found, and userBean must be loaded before getDetails reads its token.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        userBean = (UserBean) SharedPreferenceUtil.getBean(this, "USER_KEY");
        Logger.d(orderBean);
        // With no "order" id, the stored booking choices are cleared and the screen is closed.
        // Otherwise the intent carries extras, and getExtras() is dereferenced below.
        if (getIntent().getStringExtra("order") == null) {
            clearData();
            finish();
            return;
        }
        // tvTitle is not one of the bound fields, so it is looked up by id here.
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("订单详情");
        // getDetails only starts the request; initData runs later from its callback, so the detail
        // views are filled after onCreate has already set the button.
        getDetails();

        // getInt returns 0 when no "status" extra was put; 0 matches no case and leaves the button
        // text empty.
        int orderStatus = getIntent().getExtras().getInt("status");
        String text = "";
        // Statuses 1, 5 and 6 only set a label, status 2 also attaches a click handler, and any
        // other value keeps text as the empty string.
        switch (orderStatus) {
            case 1:
                text = "去网点";
                break;
            case 2:
                text = "去网点";


                // A tap opens a bottom dialog with two map choices; listeners and contents are
                // matched by index, and 2 is passed as their count.
                orderStatusBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View.OnClickListener[] listeners = new View.OnClickListener[]{
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The origin comes from the latitude and longitude strings
                                        // stored in preferences and the destination from the
                                        // order's branch; Double.parseDouble throws on null or
                                        // non-numeric text. The dialog is closed only when the
                                        // navigation helper returns true.
                                        if (NavigationUtil.openGaoDeNavi(
                                                Double.parseDouble(SharedPreferenceUtil.getInstance(OrderDetailsActivity.this).getString(Constance.LOCATION_LATITUDE)),
                                                Double.parseDouble(SharedPreferenceUtil.getInstance(OrderDetailsActivity.this).getString(Constance.LOCATION_LONGITUDE)),
                                                "我的位置",
                                                Double.parseDouble(orderBean.getProductBranchInfGet().getLatitude()),
                                                Double.parseDouble(orderBean.getProductBranchInfGet().getLongitude()),
                                                orderBean.getProductBranchInfGet().getAddress(),
                                                OrderDetailsActivity.this)) {
                                            CustomDialog.dismiss();
                                        }

                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same origin and destination as the first choice, passed
                                        // to the other map helper.
                                        if (NavigationUtil.openBaiDuNavi(Double.parseDouble(SharedPreferenceUtil.getInstance(OrderDetailsActivity.this).getString(Constance.LOCATION_LATITUDE)),
                                                Double.parseDouble(SharedPreferenceUtil.getInstance(OrderDetailsActivity.this).getString(Constance.LOCATION_LONGITUDE)),
                                                "我的位置",
                                                Double.parseDouble(orderBean.getProductBranchInfGet().getLatitude()),
                                                Double.parseDouble(orderBean.getProductBranchInfGet().getLongitude()),
                                                orderBean.getProductBranchInfGet().getAddress(),
                                                OrderDetailsActivity.this)) {
                                            CustomDialog.dismiss();
                                        }

                                    }
                                },
                        };
                        String[] contents = new String[]{"高德地图", "百度地图"};
                        CustomDialog.showButtomDialog(OrderDetailsActivity.this, 2, contents, listeners);


                    }
                });

                break;
            case 5:
                text = "再次预定";
                break;
            case 6:
                text = "提前还车";
                break;

        }
        orderStatusBtn.setText(text);

    }


    /**
     * Public with a single View argument, the signature Android requires for a click handler named
     * in layout XML. A tap inside ButtonUtils' fast-double-click window is ignored, so clearData
     * and finish are not run twice.
     */
    public void onHeadLeftButtonClick(View view) {

        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        clearData();
        finish();
    }

    /**
     * Sends the "order" extra as oId plus the stored user's token, so userBean must be non-null.
     * onSuccess keeps the body and calls initData only when it is non-null; onFailure does
     * nothing, so a failed request leaves the detail views as the layout defines them.
     */
    private void getDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("oId", getIntent().getExtras().getString("order"));
        params.put("token", userBean.getToken());
        Logger.d(params.toString());
        RetrofitFactory.getInstence(this).API().selectOrderDetail(params).compose(RxHelper.io_main()).subscribe(new BaseObserver<OrderBean>(this) {
            @Override
            public void onSuccess(OrderBean data, String msg) {
                Logger.d(String.valueOf(data));
                orderBean = data;
                if (orderBean != null) {
                    initData();
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    private ImageView ivRight;
    private TextView viewLine;
    private TextView tvTitle;
    private LinearLayout llRight;
    /**
     * Read in onCreate from shared preferences under "USER_KEY"; getDetails reads its token.
     */
    private UserBean userBean;
    private ImageView orderDetailsCallIv;

    private ImageView orderDetailsMapIv;
    private RelativeLayout relativeLayout;

    /**
     * Requires orderBean to be non-null, and also its branch and car type, since both are
     * dereferenced directly. Attaches the call and map icon handlers, hides the base line view,
     * then copies order, branch and price fields into the bound views.
     */
    public void initData() {
        orderDetailsCallIv = findViewById(R.id.order_details_call_iv);
        orderDetailsMapIv = findViewById(R.id.order_details_map_iv);
        orderDetailsCallIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the branch's mobile number filled in as a tel:
                // URI; it does not place the call itself.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + orderBean.getProductBranchInfGet().getMobile()));
                startActivity(intent);
            }
        });
        orderDetailsMapIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same two-choice map dialog as the status-2 button, rebuilt on each tap.
                View.OnClickListener[] listeners = new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (NavigationUtil.openGaoDeNavi(
                                        Double.parseDouble(SharedPreferenceUtil.getInstance(OrderDetailsActivity.this).getString(Constance.LOCATION_LATITUDE)),
                                        Double.parseDouble(SharedPreferenceUtil.getInstance(OrderDetailsActivity.this).getString(Constance.LOCATION_LONGITUDE)),
                                        "我的位置",
                                        Double.parseDouble(orderBean.getProductBranchInfGet().getLatitude()),
                                        Double.parseDouble(orderBean.getProductBranchInfGet().getLongitude()),
                                        orderBean.getProductBranchInfGet().getAddress(),
                                        OrderDetailsActivity.this)) {
                                    CustomDialog.dismiss();
                                }

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (NavigationUtil.openBaiDuNavi(Double.parseDouble(SharedPreferenceUtil.getInstance(OrderDetailsActivity.this).getString(Constance.LOCATION_LATITUDE)),
                                        Double.parseDouble(SharedPreferenceUtil.getInstance(OrderDetailsActivity.this).getString(Constance.LOCATION_LONGITUDE)),
                                        "我的位置",
                                        Double.parseDouble(orderBean.getProductBranchInfGet().getLatitude()),
                                        Double.parseDouble(orderBean.getProductBranchInfGet().getLongitude()),
                                        orderBean.getProductBranchInfGet().getAddress(),
                                        OrderDetailsActivity.this)) {
                                    CustomDialog.dismiss();
                                }

                            }
                        },
                };
                String[] contents = new String[]{"高德地图", "百度地图"};
                CustomDialog.showButtomDialog(OrderDetailsActivity.this, 2, contents, listeners);
            }
        });
        viewLine = (TextView) findViewById(com.eltator.moblie.R.id.view_base_line);
        relativeLayout = (RelativeLayout) findViewById(com.eltator.moblie.R.id.layout_head);
        viewLine.setVisibility(View.GONE);
        // Appending "" makes the argument a String whatever type getOrderNumber returns, so the
        // String overload of setText is used.
        orderSuccessOrderTv.setText(orderBean.getOrderNumber() + "");
        orderSuccessQuCarTv.setText(orderBean.getTakeCarTime());
        Logger.d(orderBean.getProductBranchInfGet().toString());
        orderSuccessQuCarStoreTv.setText(orderBean.getProductBranchInfGet().getName());
        orderSuccessQuCarAddressTv.setText(orderBean.getProductBranchInfGet().getAddress());
        orderSuccessPhoneTv.setText(orderBean.getProductBranchInfGet().getMobile());
        // Each amount is shown as ￥ followed by the value's string form; a lease price of 200.0
        // gives "￥200.0".
        orderDetailsZuTv.setText("￥" + orderBean.getLeasePrice());
        orderDetailsHuanTv.setText("￥" + orderBean.getMobilizePrice());
        orderDetailsYaTv.setText("￥" + orderBean.getLeaseDeposit());
        orderDetailsHeTv.setText("￥" + orderBean.getPaymentAmount());
        // Brand and model name are joined with no separator between them.
        orderSuccessCarTypeTv.setText(orderBean.getProductCarType().getBrand() + orderBean.getProductCarType().getName());
        orderSuccessCarTypesTv.setText(getCarType(orderBean.getProductCarType()));
    }

    /**
     * Joins the car's config entries with " | " between them and none after the last: ["A", "B",
     * "C"] gives "A | B | C", a single entry gives just that entry, and a null carTypes, a null
     * list or an empty list gives "".
     */
    private String getCarType(CarTypes carTypes) {
        StringBuffer carType = new StringBuffer();
        if (carTypes != null && carTypes.getCarConfigList() != null && carTypes.getCarConfigList().size() > 0) {
            for (int i = 0; i < carTypes.getCarConfigList().size(); i++) {
                if ((i + 1) == carTypes.getCarConfigList().size()) {
                    carType.append(carTypes.getCarConfigList().get(i));
                } else {
                    carType.append(carTypes.getCarConfigList().get(i) + " | ");
                }

            }
        }
        return carType.toString();
    }

    /**
     * Removes seven stored booking-choice keys (times, stores, car type and choice, store address
     * name); it runs both when the screen is opened without an order id and when the user leaves
     * with the head button.
     */
    private void clearData() {
        SharedPreferenceUtil.getInstance(this).remove(Constance.TAKE_CAR_TIME);
        SharedPreferenceUtil.getInstance(this).remove(Constance.ALSO_CAR_TIME);
        SharedPreferenceUtil.getInstance(this).remove(Constance.ALSO_CAR_STORES);
        SharedPreferenceUtil.getInstance(this).remove(Constance.TAKE_CAR_STORES);
        SharedPreferenceUtil.getInstance(this).remove(Constance.CAR_TYPE_ID);
        SharedPreferenceUtil.getInstance(this).remove(Constance.CHOICE_CAR_KEY);
        SharedPreferenceUtil.getInstance(this).remove(Constance.TAKE_STORES_ADDRESS_NAME);
    }


}
