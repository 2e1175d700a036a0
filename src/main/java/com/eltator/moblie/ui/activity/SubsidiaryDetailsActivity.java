/*
 * Shows one branch's details, namely image, distance, name, address, hours and principal, with
 * actions to collect it, dial it and navigate to it. The branch comes either from the "bean" extra
 * or, when a non-zero "bId" extra is present, from findBranchInfoById. initView runs only after
 * branchBean is set, because it reads the bean throughout. Collection state lives in the collect
 * layout's tag (1 collected, 0 not), and the click handler reads it to choose between adding and
 * cancelling. Navigation opens a two-button bottom dialog whose handlers pass the stored device
 * position and the branch position to NavigationUtil.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.BranchBean;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.common.CustomDialog;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.CommonInterface;
import com.eltator.moblie.utils.NavigationUtil;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The annotated views are filled by ButterKnife.bind in onCreate and must not be used before it
 * runs.
 */
public class SubsidiaryDetailsActivity extends UBaseActivity {
    @BindView(R.id.subsidiary_details_back)
    ImageView subsidiaryDetailsBack;
    @BindView(R.id.subsidiary_details_iv)
    ImageView subsidiaryDetailsIv;
    @BindView(R.id.subsidiary_details_spacing_tv)
    TextView subsidiaryDetailsSpacingTv;
    @BindView(R.id.subsidiary_details_store_tv)
    TextView subsidiaryDetailsStoreTv;
    @BindView(R.id.subsidiary_details_address_tv)
    TextView subsidiaryDetailsAddressTv;
    @BindView(R.id.subsidiary_details_time_tv)
    TextView subsidiaryDetailsTimeTv;
    @BindView(R.id.subsidiary_details_person_tv)
    TextView subsidiaryDetailsPersonTv;
    @BindView(R.id.subsidiary_details_share_layout)
    LinearLayout subsidiaryDetailsShareLayout;
    @BindView(R.id.subsidiary_details_collect_iv)
    ImageView subsidiaryDetailsCollectIv;
    @BindView(R.id.subsidiary_details_collect_layout)
    LinearLayout subsidiaryDetailsCollectLayout;
    @BindView(R.id.subsidiary_details_phone_layout)
    LinearLayout subsidiaryDetailsPhoneLayout;
    @BindView(R.id.subsidiary_details_go_btn)
    ImageView subsidiaryDetailsGoBtn;
    private BranchBean branchBean;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidiary_details);
        ButterKnife.bind(this);
        // Set when the list screen opens this one; it may be absent when only "bId" is passed.
        branchBean = (BranchBean) getIntent().getExtras().getSerializable("bean");
        // getInt returns 0 for a missing key, so an intent carrying only "bean" takes the else
        // branch. With bId=12, "12" differs from "0", so the branch is fetched and the result
        // replaces any bean extra.
        if (!String.valueOf(getIntent().getExtras().getInt("bId")).equals("0")) {
            querySubsidiary();
        } else {
            if (branchBean == null) {
                finish();
            } else {
                initView();
            }
        }
    }

    /**
     * Fills the views from branchBean and wires the click handlers; both callers call it only once
     * branchBean is set.
     */
    private void initView() {
        subsidiaryDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The stored user supplies the token and id that the collection requests need.
        userBean = (UserBean) SharedPreferenceUtil.getBean(this, Constance.USER_KEY);
        // Only the first image is shown; with no images, a placeholder is drawn centred without
        // scaling.
        if (branchBean.getImages() != null && branchBean.getImages().size() != 0) {
            Glide
                    .with(this)
                    .load(branchBean.getImages().get(0))
                    .into(subsidiaryDetailsIv);
        } else {
            subsidiaryDetailsIv.setScaleType(ImageView.ScaleType.CENTER);
            Glide
                    .with(this)
                    .load(getResources().getDrawable(R.mipmap.icon_no_picture))
                    .into(subsidiaryDetailsIv);
        }

        // Arguments go as branch longitude and latitude, then the stored device longitude and
        // latitude. The result is shown in kilometres; with no stored fix there is no distance.
        if (!SharedPreferenceUtil.getInstance(this).getString(Constance.LOCATION_LONGITUDE).equals("")) {
            subsidiaryDetailsSpacingTv.setText(NavigationUtil.getDistances(Double.valueOf(branchBean.getLogitude()), Double.valueOf(branchBean.getLatitude()), Double.valueOf(SharedPreferenceUtil.getInstance(this).getString(Constance.LOCATION_LONGITUDE)), Double.valueOf(SharedPreferenceUtil.getInstance(this).getString(Constance.LOCATION_LATITUDE))) + "公里");
        }
        subsidiaryDetailsStoreTv.setText(branchBean.getName());
        subsidiaryDetailsAddressTv.setText(branchBean.getAddress());
        // Hours are shown as start~end, for example "09:00~18:00" when the bean holds those two
        // values.
        subsidiaryDetailsTimeTv.setText(branchBean.getBusinessStartTime() + "~" + branchBean.getBusinessEndTime());
        subsidiaryDetailsPersonTv.setText(branchBean.getPrincipal().getNickname());

        subsidiaryDetailsShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast("功能暂未开通");
            }
        });

        // Only the value 1 counts as collected; any other value shows the empty icon and tag 0.
        if (branchBean.getIsCollection() == 1) {
            subsidiaryDetailsCollectIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collection_click));
            subsidiaryDetailsCollectLayout.setTag(1);
        } else {
            subsidiaryDetailsCollectLayout.setTag(0);
            subsidiaryDetailsCollectIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collection));
        }

        subsidiaryDetailsCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is stored as an Integer and read back through its string form.
                if (Integer.valueOf(subsidiaryDetailsCollectLayout.getTag().toString()) == 0) {
                    // The add call reports back through addListener, which switches the icon and
                    // the tag to collected. The empty cancelListener is never needed in this
                    // direction.
                    CommonInterface.addColletion(SubsidiaryDetailsActivity.this, 2, userBean.getToken(), branchBean.getId(), userBean.getId(), new CommonInterface.ColletionListener() {
                        @Override
                        public void addListener() {
                            subsidiaryDetailsCollectIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collection_click));
                            subsidiaryDetailsCollectLayout.setTag(1);
                        }

                        @Override
                        public void cancelListener() {

                        }
                    });
                } else {
                    // This mirrors the add branch: only cancelListener acts, resetting the tag to
                    // 0 and showing the empty icon.
                    CommonInterface.cancelColletion(SubsidiaryDetailsActivity.this, 2, userBean.getToken(), branchBean.getId(), userBean.getId(), new CommonInterface.ColletionListener() {
                        @Override
                        public void cancelListener() {
                            subsidiaryDetailsCollectLayout.setTag(0);
                            subsidiaryDetailsCollectIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collection));
                        }

                        @Override
                        public void addListener() {

                        }
                    });
                }


            }
        });

        subsidiaryDetailsPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored so the dialer opens once.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Dials the branch's own number from the bean, unlike the fixed number on the list
                // screen.
                intent.setData(Uri.parse("tel:" + branchBean.getMobile()));
                startActivity(intent);
            }
        });

        subsidiaryDetailsGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handlers pair by index with the labels in btn. Their arguments go as device
                // latitude, then longitude, then the label, then branch latitude, longitude and
                // address; latitude comes first here, unlike in the distance call. The dialog
                // closes only when the open call returns true.
                View.OnClickListener[] item = new View.OnClickListener[]{new View.OnClickListener() {
                    public void onClick(View v) {
                        if (NavigationUtil.openGaoDeNavi(Double.parseDouble(SharedPreferenceUtil.getInstance(SubsidiaryDetailsActivity.this).getString(Constance.LOCATION_LATITUDE)), Double.parseDouble(SharedPreferenceUtil.getInstance(SubsidiaryDetailsActivity.this).getString(Constance.LOCATION_LONGITUDE)), "我的位置", Double.parseDouble(branchBean.getLatitude()), Double.parseDouble(branchBean.getLogitude()), branchBean.getAddress(), SubsidiaryDetailsActivity.this)) {
                            CustomDialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    public void onClick(View v) {
                        if (NavigationUtil.openBaiDuNavi(Double.parseDouble(SharedPreferenceUtil.getInstance(SubsidiaryDetailsActivity.this).getString(Constance.LOCATION_LATITUDE)), Double.parseDouble(SharedPreferenceUtil.getInstance(SubsidiaryDetailsActivity.this).getString(Constance.LOCATION_LONGITUDE)), "我的位置", Double.parseDouble(branchBean.getLatitude()), Double.parseDouble(branchBean.getLogitude()), branchBean.getAddress(), SubsidiaryDetailsActivity.this)) {
                            CustomDialog.dismiss();
                        }
                    }
                }};

                // Index 0 labels the first handler and index 1 the second.
                String[] btn = new String[]{"高德地图", "百度地图"};

                CustomDialog.showButtomDialog(SubsidiaryDetailsActivity.this, 2, btn, item);
            }
        });

    }

    //查询网点
    private void querySubsidiary() {
        Map<String, Object> map = new HashMap<>();
        // The same "bId" extra that chose this path is sent as the lookup key.
        map.put("bId", getIntent().getExtras().getInt("bId"));
        Logger.d(map.toString());
        RetrofitFactory.getInstence(this)
                .API()
                .findBranchInfoById(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<BranchBean>(this) {
                    @Override
                    protected void onFailure(String msg) {
                        // Nothing to show: the screen closes, as it does with neither id nor bean.
                        finish();
                    }

                    @Override
                    public void onSuccess(BranchBean bean, String msg) {
                        Logger.d(bean.toString());
                        // The fetched bean replaces any "bean" extra before initView reads it.
                        branchBean = bean;
                        initView();
                    }
                });
    }
}
