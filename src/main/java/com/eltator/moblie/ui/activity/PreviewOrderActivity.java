/*
 * Shows a car-rental booking preview and submits it as an order. onCreate binds the views, fills
 * the car, time, store and day-count rows from SharedPreferenceUtil values, then calls
 * selectPrices, which asks the server for a PriceBean and writes its amounts into the price rows.
 * The fetched priceBean and the payType chosen in the bottom dialog are shared state that
 * submitData reads later. Submitting needs the terms checkbox ticked, a loaded non-zero price and
 * a chosen pay type. On success it opens SuccessOrderActivity with the returned OrderBean and
 * closes itself.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.CarTypes;
import com.eltator.moblie.bean.OrderBean;
import com.eltator.moblie.bean.PriceBean;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.common.CustomDialog;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PreviewOrderActivity extends UBaseActivity {

    @BindView(R.id.preview_identity_layout_back)
    View previewIdentityLayoutBack;
    @BindView(R.id.perview_name_tv)
    TextView perviewNameTv;//车类型
    @BindView(R.id.perview_time_tv)
    TextView perviewTimeTv;//租车日期
    @BindView(R.id.perview_qu_store_tv)
    TextView perviewQuStoreTv;
    @BindView(R.id.perview_huan_store_tv)
    TextView perviewHuanStoreTv;

    @BindView(R.id.perview_huan_time_tv)
    TextView perviewHuanTimeTv;
    @BindView(R.id.perview_qu_time_tv)
    TextView perviewQuTimeTv;
    @BindView(R.id.perview_type_tv)
    TextView perviewTypeTv;
    @BindView(R.id.preview_identity_layout)
    LinearLayout previewIdentityLayout;//优惠身份layout
    @BindView(R.id.preview_identity_tv)
    TextView previewIdentityTv;
    @BindView(R.id.preview_count_price_layout)
    LinearLayout previewCountPriceLayout;//金额类型layout

    @BindView(R.id.preview_amount_tv)
    TextView previewAmountTv;//租车金额结果
    @BindView(R.id.preview_amount)
    TextView previewAmount;//租车金额
    @BindView(R.id.preview_amount_layout)
    LinearLayout previewAmountLayout;//租车金额layout

    @BindView(R.id.preview_amount_click_layout)
    LinearLayout previewAmountClickLayout;//租车金额点击layout

    @BindView(R.id.preview_discount_layout)
    TextView previewDiscountLayout;//会员优惠layout
    @BindView(R.id.preview_discount_tv)
    TextView previewDiscountTv;

    @BindView(R.id.preview_deposit_tv)
    TextView previewDepositTv;//押金结果
    @BindView(R.id.preview_deposit)
    TextView previewDeposit;
    @BindView(R.id.preview_deposit_layout)
    LinearLayout previewDepositLayout;

    @BindView(R.id.preview_deposit_click_layout)
    LinearLayout previewDepositClickLayout;

    @BindView(R.id.preview_priced_tv)
    TextView previewPricedTv;//调价result
    @BindView(R.id.preview_priced)
    TextView previewPriced;//调价
    @BindView(R.id.preview_priced_layout)
    LinearLayout previewPricedLayout;
    @BindView(R.id.preview_priced_click_layout)
    LinearLayout previewPricedClickLayout;

    @BindView(R.id.preview_clause_tv)
    TextView previewClauseTv;//租车须知

    @BindView(R.id.preview_pay_type_tv)
    TextView previewPayType;//支付方式

    @BindView(R.id.preview_clear_layout)
    LinearLayout previewClearLayout;
    @BindView(R.id.preview_scroll_view)
    NestedScrollView previewScrollView;
    @BindView(R.id.preview_order_radio_btn)
    CheckBox radioButton;
    /**
     * These four views are not bound by ButterKnife; initData looks them up with findViewById, so
     * they stay null until initData runs.
     */
    private Button submitBtn;
    private TextView previewPriceTv;
    private TextView previewDisPriceTv;
    @BindView(R.id.include_remakes_layout)
    LinearLayout includeRemakesLayout;
    private TextView tvTitle;
    private UserBean userBean;
    /**
     * Stays null until selectPrices succeeds; submitData quietly does nothing while it is null.
     */
    private PriceBean priceBean;
    /**
     * Set to "" in onCreate and only set to "CashPay" by the first pay-type option; submitData
     * refuses to send while it is still empty.
     */
    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_order);
        // Binding must come before initData, which uses the @BindView fields at once.
        ButterKnife.bind(this);
        initData();
        // Must follow initData because it reads userBean and, in its callback, writes the views
        // initData looked up. The request is asynchronous, so the prices appear later.
        selectPrices();
        payType = "";
    }

    /**
     * Closes the page from the header back button; a fast second tap is ignored by ButtonUtils.
     */
    public void onHeadLeftButtonClick(View view) {
        if (ButtonUtils.isFastDoubleClick()) return;
        finish();
    }

    public void initData() {
        tvTitle = findViewById(R.id.tv_title);
        submitBtn = findViewById(R.id.submit_btn);
        previewPriceTv = findViewById(R.id.preview_price_tv);
        previewDisPriceTv = findViewById(R.id.preview_dis_price_tv);
        // The submit button is always clickable; the terms checkbox is checked here at click time,
        // and only its colour changes in the checkbox listener below.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) return;
                if (radioButton.isChecked()) {
                    submitData();
                } else {
                    // Toast text asks the user to tick the rental-notice terms first.
                    ToastUtil.showToast("请先勾选租车须知条款");
                }
            }
        });
        // userBean and carTypes are read without null checks, so a missing stored user or car type
        // fails on the next use.
        userBean = (UserBean) SharedPreferenceUtil.getBean(PreviewOrderActivity.this, Constance.USER_KEY);
        tvTitle.setText("预定订单");
        CarTypes carTypes = (CarTypes) SharedPreferenceUtil.getBean(this, Constance.CHOICE_CAR_KEY);
        perviewNameTv.setText(carTypes.getBrand() + carTypes.getName());
        Logger.d(SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.TAKE_CAR_TIME));
        Logger.d(SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.ALSO_CAR_TIME));
        String takeCarTime = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.TAKE_CAR_TIME);
        String alsoCarTime = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.ALSO_CAR_TIME);
        String takeStr = "";
        String alsoStr = "";
        // The two substrings join back to takeCarTime.substring(5), so the first five characters
        // are dropped and the rest is kept. The value must be at least five characters long and
        // contain "日" at or after index 4, or substring throws.
        if (!takeCarTime.equals(""))
            takeStr = takeCarTime.substring(5, takeCarTime.indexOf("日") + 1) + takeCarTime.substring(takeCarTime.indexOf("日") + 1, takeCarTime.length());
        if (!alsoCarTime.equals(""))
            alsoStr = alsoCarTime.substring(5, alsoCarTime.indexOf("日") + 1) + alsoCarTime.substring(alsoCarTime.indexOf("日") + 1, alsoCarTime.length());
        perviewQuTimeTv.setText(takeStr);
        perviewHuanTimeTv.setText(alsoStr);
        String takeCarStoresName = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.TAKE_CAR_STORES_NAME);
        String alsoCarStoresName = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.ALSO_CAR_STORES_NAME);
        String alsoStore = "";
        // An empty return-store name means the car goes back to the pickup store, so the pickup
        // name is shown twice.
        if (alsoCarStoresName.equals("")) {
            alsoStore = takeCarStoresName;
        } else {
            alsoStore = alsoCarStoresName;
        }
        perviewQuStoreTv.setText(takeCarStoresName);
        perviewHuanStoreTv.setText(alsoStore);
        String account = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.DIFFERENCE_KEY);
        // Adds the day unit only when missing, e.g. "3" becomes "3天" while "3天" is left as is.
        if (!account.contains("天")) {
            account = account + "天";
        }
        perviewTimeTv.setText(account);
        // These three click rows toggle their detail layouts between VISIBLE and GONE; each click
        // flips the current state.
        previewPricedClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (previewPricedLayout.getVisibility() == View.VISIBLE) {
                    previewPricedLayout.setVisibility(View.GONE);
                } else {
                    previewPricedLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        previewAmountClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (previewAmountLayout.getVisibility() == View.VISIBLE) {
                    previewAmountLayout.setVisibility(View.GONE);
                } else {
                    previewAmountLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        previewDepositClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (previewDepositLayout.getVisibility() == View.VISIBLE) {
                    previewDepositLayout.setVisibility(View.GONE);
                } else {
                    previewDepositLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        if (userBean.getIdentity() == 2) {
            previewIdentityTv.setText("会员优惠");
            previewDiscountTv.setText("8.5折");
        } else if (userBean.getIdentity() == 3) {
            previewIdentityTv.setText("车主优惠");
            previewDiscountTv.setText("5折");
        } else {
            previewDiscountLayout.setVisibility(View.GONE);
            previewIdentityLayout.setVisibility(View.GONE);
            previewIdentityLayoutBack.setVisibility(View.GONE);
        }
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // blue2 marks the button as usable and _eeeeee greys it out; this is only
                    // visual.
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.blue2));
                } else {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color._eeeeee));
                }
            }
        });
        previewPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels and listeners are matched by position. Only the first option (offline
                // payment) sets payType and dismisses the dialog. The other two are marked not yet
                // open and have empty listeners, so tapping them leaves the dialog open and
                // payType unchanged.
                String[] TYPES = new String[]{"线下支付", "微信支付(该功能暂未开通)", "支付宝支付(该功能暂未开通)"};
                View.OnClickListener[] listeners =
                        new View.OnClickListener[]{
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        payType = "CashPay";
                                        previewPayType.setText("线下支付");
                                        CustomDialog.dismiss();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // not available yet
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // not available yet
                                    }
                                }
                        };
                // Passed the count 3 with the three labels and the three listeners in the same
                // order.
                CustomDialog.showButtomDialog(PreviewOrderActivity.this, 3, TYPES, listeners);
            }
        });
        previewClauseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The terms text opens UserNoticeActivity; returning from it does not tick the
                // checkbox.
                startActivity(new Intent(PreviewOrderActivity.this, UserNoticeActivity.class));
            }
        });
    }

    private void submitData() {
        // Guards against submitting before selectPrices has filled priceBean or when the order
        // amount is zero; no message is shown in that case.
        if (priceBean == null || priceBean.getOrderAmount() == 0.00)
            return;
        Map<String, Object> map = new HashMap<>();
        // Price fields are sent exactly as the server returned them in selectPrices, so the order
        // carries the quoted figures and nothing is recomputed here.
        map.put("userId", userBean.getId());
        map.put("carTypeId", SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getInt(Constance.CAR_TYPE_ID));
        map.put("orderAmount", priceBean.getOrderAmount());
        map.put("paymentAmount", priceBean.getPaymentAmount());
        map.put("leasePrice", priceBean.getLeasePrice());
        map.put("leaseDeposit", priceBean.getLeaseDeposit());
        map.put("mobilizePrice", priceBean.getMobilizePrice());
        map.put("discountOrderAmount", priceBean.getDiscountOrderAmount());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Logger.d(formatter.format(new Date()));
        // createdAt is the device's local time in "yyyy-MM-dd HH:mm:ss" form, not a server time.
        map.put("createdAt", formatter.format(new Date()));
        map.put("takeCarStores", SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getInt(Constance.TAKE_CAR_STORES));
        int iAlsoStore = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getInt(Constance.ALSO_CAR_STORES);
        // A stored return store of 0 means none was picked, so the pickup store id is sent as the
        // return store, matching the name fallback in initData.
        if (iAlsoStore == 0) {
            map.put("alsoCarStores", SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getInt(Constance.TAKE_CAR_STORES));
        } else {
            map.put("alsoCarStores", SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getInt(Constance.ALSO_CAR_STORES));
        }
        // Turns the stored display time into a request time: "月" becomes "-", "日" is removed and
        // ":00" is added for seconds, so "MM月DD日 HH:mm" becomes "MM-DD HH:mm:00".
        String takeCar = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.TAKE_CAR_TIME).replace("月", "-");
        Logger.d(takeCar + ">>>");
        takeCar = takeCar.replace("日", "") + ":00";
        Logger.d(takeCar);

        String alsoCar = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.ALSO_CAR_TIME).replace("月", "-");
        Logger.d(alsoCar + ">>>");
        // Here "日" is replaced by a space rather than removed, so the return time keeps the space
        // that follows it plus one more.
        alsoCar = alsoCar.replace("日", " ") + ":00";
        Logger.d(alsoCar);
        map.put("takeCarTime", takeCar);
        map.put("alsoCarTime", alsoCar);
        map.put("token", userBean.getToken());
        map.put("clientType", "Android");
        map.put("status", 2);
        map.put("tradeNo", 9527);
        // The pay-type check runs after the map is built but before any request, so an unchosen
        // pay type stops submission with a toast asking the user to pick a payment method.
        if (payType.equals("")) {
            ToastUtil.showToast("请选择支付方式");
            return;
        }
        map.put("payType", payType);
        Logger.d(map.toString());
        // The request runs on a background thread and the result is handled on the main thread
        // through RxHelper.io_main; BaseObserver sends the result to onSuccess or onFailure.
        RetrofitFactory.getInstence(PreviewOrderActivity.this).API().createOrder(map)
                .compose(RxHelper.<OrderBean>io_main())
                .subscribe(new BaseObserver<OrderBean>(PreviewOrderActivity.this) {
                    @Override
                    public void onSuccess(OrderBean t, String result) {
                        Intent intent = new Intent(PreviewOrderActivity.this, SuccessOrderActivity.class);
                        intent.putExtra("order", t);
                        startActivity(intent);
                        // Finishing after starting the success page removes the preview from the
                        // back stack, so going back cannot lead to a second submit of the same
                        // order.
                        finish();
                        Logger.d(t);
                    }

                    @Override
                    protected void onFailure(String result) {
                        // Failure is only logged; the user stays on the page and may submit again.
                        Logger.d(result);
                    }
                });
    }

    private void selectPrices() {
        Map<String, Object> map = new HashMap<>();
        // Builds the same user, car type, store and time fields as submitData, with the same
        // return-store fallback and time rewriting, so the quoted price matches what is later
        // ordered.
        map.put("userId", userBean.getId());
        map.put("carTypeId", SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getInt(Constance.CAR_TYPE_ID));
        map.put("takeCarStores", SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getInt(Constance.TAKE_CAR_STORES));
        int iAlsoStore = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getInt(Constance.ALSO_CAR_STORES);
        if (iAlsoStore == 0) {
            map.put("alsoCarStores", SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getInt(Constance.TAKE_CAR_STORES));
        } else {
            map.put("alsoCarStores", SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getInt(Constance.ALSO_CAR_STORES));
        }

        String takeCar = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.TAKE_CAR_TIME).replace("月", "-");
        takeCar = takeCar.replace("日", "") + ":00";
        // Same conversion as submitData: the pickup time has "日" removed, while the return time
        // has it replaced by a space.
        String alsoCar = SharedPreferenceUtil.getInstance(PreviewOrderActivity.this).getString(Constance.ALSO_CAR_TIME).replace("月", "-").replace("日", " ") + ":00";
        map.put("takeCarTime", takeCar);
        map.put("alsoCarTime", alsoCar);
        map.put("token", userBean.getToken());
        Logger.d(map.toString());
        RetrofitFactory.getInstence(PreviewOrderActivity.this).API().selectPrice(map)
                .compose(RxHelper.<PriceBean>io_main())
                .subscribe(new BaseObserver<PriceBean>(PreviewOrderActivity.this) {
                    @Override
                    public void onSuccess(PriceBean t, String result) {
                        // Stored before the null check, so a null response clears any earlier
                        // price and blocks submitData again.
                        priceBean = t;
                        Logger.d("" + priceBean);
                        if (priceBean != null) {
                            // The headline total uses paymentAmount formatted by countNubmer,
                            // while the detail rows below show raw amounts with a "￥" prefix.
                            previewPriceTv.setText("￥" + countNubmer(priceBean.getPaymentAmount()));
                            priceBean.getOrderAmount();
                            priceBean.getDiscountOrderAmount().doubleValue();
                            // The discount row shows leasePrice minus discountOrderAmount, e.g.
                            // 500.0 and 425.0 give "￥75.0".
                            previewDisPriceTv.setText("￥" + (priceBean.getLeasePrice() - priceBean.getDiscountOrderAmount()));
                            previewDepositTv.setText("￥" + priceBean.getLeaseDeposit());
                            previewPricedTv.setText("￥" + priceBean.getMobilizePrice());
                            previewAmountTv.setText("￥" + priceBean.getLeasePrice());
                            // The server discount is a fraction scaled to the 折 scale, e.g. 0.5
                            // shows "5.0折"; this replaces the fixed label set in initData.
                            previewDiscountTv.setText(priceBean.getDiscount() * 10.0 + "折");
                            Logger.d("OK");
                        }
                    }

                    @Override
                    protected void onFailure(String result) {
                        Logger.d(result);
                    }
                });
    }

    /**
     * Amounts under 100000 keep the 元 unit, e.g. 2500.0 gives "2500.0元". Larger amounts are
     * divided by 10000 and shown in 万, e.g. 150000.0 gives "15.0万". Both use Java's default
     * double-to-string form.
     */
    private String countNubmer(double paymentAmount) {
        if (paymentAmount < 100000) {
            return paymentAmount + "元";
        } else {
            return paymentAmount / 10000 + "万";
        }
    }
}
