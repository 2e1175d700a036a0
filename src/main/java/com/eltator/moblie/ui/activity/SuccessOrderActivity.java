/*
 * Shows the details of a rental order. onCreate takes an OrderBean from the "order" extra, reads
 * the stored user, styles the header and calls getDetails. getDetails fetches the full order from
 * the server, and on success initData fills the views. It shows the number, car type and options,
 * pickup time with weekday, store, branch address and phone, and four prices. Car type, pickup
 * time and store name come from SharedPreferences, not from the order. clearData removes the
 * stored booking selections when the order extra is missing or the back button closes the screen.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.CalendarDate;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SuccessOrderActivity extends UBaseActivity{
    /**
     * These header views are found with findViewById in onCreate and initData, not bound by
     * ButterKnife.
     */
    private TextView viewLine, tvTitle, payTv;
    private RelativeLayout relativeLayout;
    private ImageView btnLeft;
    private ImageView ivRight;
    /**
     * Starts as the order from the intent, whose id getDetails sends. It is then replaced by the
     * server's response, which initData reads.
     */
    private OrderBean orderBean;
    @BindView(R.id.order_success_order_tv)
    TextView orderSuccessOrderTv;
    @BindView(R.id.order_success_car_type_tv)
    TextView orderSuccessCarTypeTv;
    @BindView(R.id.order_success_car_types_tv)
    TextView orderSuccessCarTypesTv;
    @BindView(R.id.order_success_qu_car_tv)
    TextView orderSuccessQuCarTv;
    @BindView(R.id.order_success_qu_car_store_tv)
    TextView orderSuccessQuCarStoreTv;
    @BindView(R.id.order_success_qu_car_address_tv)
    TextView orderSuccessQuCarAddressTv;
    @BindView(R.id.order_success_phone_tv)
    TextView orderSuccessPhoneTv;
    @BindView(R.id.success_zu_tv)
    TextView successZuTv;
    @BindView(R.id.success_he_tv)
    TextView successHeTv;
    @BindView(R.id.success_ya_tv)
    TextView successYaTv;
    @BindView(R.id.success_huan_tv)
    TextView successHuanTv;
    private UserBean userBean;
    private LinearLayout llRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        // Must follow setContentView so that the bound ids exist in the view tree.
        ButterKnife.bind(this);
        // The starting intent must carry extras; a null bundle would fail on getSerializable.
        Bundle b = getIntent().getExtras();
        orderBean = (OrderBean) b.getSerializable("order");
        // Without an order there is nothing to show, so stored selections are cleared and the
        // screen closes before any order field is read.
        if(orderBean==null){
             clearData();
            finish();
            return;
        }
        // A user stored under "USER_KEY" is required, because getDetails reads its token.
        userBean= (UserBean) SharedPreferenceUtil.getBean(this,"USER_KEY");
        Logger.d(orderBean);
        viewLine = (TextView) findViewById(R.id.view_base_line);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        relativeLayout = (RelativeLayout) findViewById(R.id.layout_head);
        viewLine.setVisibility(View.GONE);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.blue2));
        // Views are filled only after the server answers, so until then the bound texts show their
        // layout defaults.
        getDetails();


    }

    /**
     * Taps flagged by isFastDoubleClick are ignored. Other taps clear the stored booking
     * selections and close the screen.
     */
    public void onHeadLeftButtonClick(View view){
        if (ButtonUtils.isFastDoubleClick()){
            return;
        }else {
            clearData();
            finish();
        }
    }

    /**
     * Runs only from getDetails' success path. It needs orderBean's pickup and return branch
     * objects to be non-null.
     */
    public void  initData(){
        payTv= (TextView) findViewById(R.id.pay_tv);
        btnLeft= (ImageView) findViewById(R.id.btn_left);
        ivRight= (ImageView) findViewById(R.id.iv_right);
        llRight= (LinearLayout) findViewById(R.id.ll_right);
        orderSuccessOrderTv=(TextView)findViewById(R.id.order_success_order_tv);
        llRight.setVisibility(View.VISIBLE);
        // Padding and the 100x100 size are raw pixels. The cast requires ivRight's parent to be a
        // LinearLayout.
        ivRight.setPadding(40,30,0  ,30);
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_customer,null));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
        layoutParams.height=100;
        layoutParams.width=100;
        ivRight.setLayoutParams(layoutParams);

        // The title reads "pickup branch name—return branch name", joined by an em dash.
        tvTitle.setText(orderBean.getProductBranchInfGet().getName() + "—" + orderBean.getProductBranchInfTo().getName());

        btnLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_back,null));
        btnLeft.setPadding(0,20,0,20);
        // Opens WaitOrderActivity with no extras, ignoring rapid repeat taps.
        payTv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(SuccessOrderActivity.this, WaitOrderActivity.class));
            }
        });
        // Concatenating with "" turns the order number into text, so a null value shows as "null".
        orderSuccessOrderTv.setText(""+orderBean.getOrderNumber());
        // The car shown is the one saved under CHOICE_CAR_KEY, which must be present because
        // getBrand is called on it directly.
        CarTypes carType= (CarTypes) SharedPreferenceUtil.getBean(this,Constance.CHOICE_CAR_KEY);
        orderSuccessCarTypeTv.setText(carType.getBrand()+" "+carType.getName());
        orderSuccessCarTypesTv.setText(getCarType(carType));
        String time=SharedPreferenceUtil.getInstance(this).getString(Constance.TAKE_CAR_TIME);
        String stores=SharedPreferenceUtil.getInstance(this).getString(Constance.TAKE_CAR_STORES_NAME);
        // 月 becomes '-' and 日 a space. The text before the first space (all of it when there is
        // none) is then parsed as yyyy-MM-dd.
        if(!time.equals("")){
            time=time.replace("月","-").replace("日"," ");
        }
       String times=time.indexOf(" ")<0?time:time.substring(0,time.indexOf(" "));
       Logger.d(times);
        // Only the date part is parsed. A failed parse leaves takeDate null and prints a message,
        // and the screen still shows the time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date takeDate = null;
        try {
            takeDate = format.parse(times);
        } catch (ParseException e) {
            System.out.println("输入的日期格式不合理！");
        }
        // The weekday text from CalendarDate.getWeek2 is shown after the time, when the date parses.
        String week =takeDate==null?"":CalendarDate. getWeek2(takeDate);

        // The time displayed is the rewritten text with '-' and a space, followed by the weekday
        // or an empty string.
        orderSuccessQuCarTv.setText(time+" "+week);
        orderSuccessQuCarStoreTv.setText(stores);
        // Address and phone come from the pickup branch, not from the return branch.
        orderSuccessQuCarAddressTv.setText(orderBean.getProductBranchInfGet().getAddress());
        orderSuccessPhoneTv.setText(orderBean.getProductBranchInfGet().getMobile());

        // The four amounts are shown after a full-width yen sign exactly as the bean returns them,
        // with no formatting.
        successZuTv.setText("￥"+orderBean.getLeasePrice());
        successHeTv.setText("￥"+orderBean.getPaymentAmount());
        successYaTv.setText("￥"+orderBean.getLeaseDeposit());
        successHuanTv.setText("￥"+orderBean.getMobilizePrice());

    }



    /**
     * Joins the car's config entries with " | ", with no separator after the last one. For
     * example, ["A","B","C"] gives "A | B | C". A null car type or a null or empty list gives "".
     */
    private String getCarType(CarTypes carType) {
        StringBuffer stringBuffer = new StringBuffer();
        if (carType == null || carType.getCarConfigList() == null || carType.getCarConfigList().size() <= 0) {
        } else {
            for (int i = 0; i < carType.getCarConfigList().size(); i++) {
                if (i + 1 == carType.getCarConfigList().size()) {
                    stringBuffer.append(carType.getCarConfigList().get(i));
                } else {
                    stringBuffer.append(carType.getCarConfigList().get(i) + " | ");
                }
            }
        }

        return stringBuffer.toString();
    }


    /**
     * Sends the order id as "oId" plus the user token. onSuccess stores the response and builds
     * the screen only if the response is non-null. onFailure does nothing, so the views stay
     * unfilled.
     */
    private void getDetails(){
        Map<String,Object> params=new HashMap<String,Object>();
        params.put("oId",orderBean.getId());
        params.put("token",userBean.getToken());
        Logger.d(params.toString());
        RetrofitFactory.getInstence(this).API().selectOrderDetail(params)
                .compose(RxHelper.<OrderBean>io_main())
                .subscribe(new BaseObserver<OrderBean>(this) {
                    @Override
                    public void onSuccess(OrderBean bean, String msg) {
                    Logger.d(String.valueOf(bean));
                    orderBean=bean;
                        if(orderBean!=null) {
                            initData();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }
    /**
     * Removes the stored pickup and return times, the stores, the car type id, the car choice and
     * the pickup store address, so the next booking starts without them.
     */
    private void clearData(){

        SharedPreferenceUtil.getInstance(this).remove(Constance.TAKE_CAR_TIME);
        SharedPreferenceUtil.getInstance(this).remove(Constance.ALSO_CAR_TIME);
        SharedPreferenceUtil.getInstance(this).remove(Constance.ALSO_CAR_STORES);
        SharedPreferenceUtil.getInstance(this).remove(Constance.TAKE_CAR_STORES);
        SharedPreferenceUtil.getInstance(this).remove(Constance.CAR_TYPE_ID);
        SharedPreferenceUtil.getInstance(this).remove(Constance.CHOICE_CAR_KEY);
        SharedPreferenceUtil.getInstance(this).remove(Constance.TAKE_STORES_ADDRESS_NAME);
    }
}
