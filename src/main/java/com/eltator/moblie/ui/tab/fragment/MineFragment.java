/*
 * Shows the account tab: the user's name, balance and verification state, plus entries to orders,
 * records, garage, homepage, collection and settings. initData registers with EventBus, finds the
 * views in the host activity, styles the shared title bar, reads the saved UserBean and draws the
 * logged-in or logged-out state. Each entry's click handler reads the userBean field at click
 * time. So when onMessageEvent reloads or clears that field on a "login", "logout" or "update"
 * message, the same handlers start or stop letting the user through. onDestroy unregisters what
 * initData registered.
 */
package com.eltator.moblie.ui.tab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.BR;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.ui.activity.AuthenticationActivity;
import com.eltator.moblie.ui.activity.ColletionActivity;
import com.eltator.moblie.ui.activity.HomepageActivity;
import com.eltator.moblie.ui.activity.LoginActivity;
import com.eltator.moblie.ui.activity.MyGarageActivity;
import com.eltator.moblie.ui.activity.OrderAll2Activity;
import com.eltator.moblie.ui.activity.SettingActivity;
import com.eltator.moblie.ui.activity.UserInfoActivity;
import com.eltator.moblie.ui.activity.ViolationRecordActivity;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.ToastUtil;

import me.goldze.mvvmhabit.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    private LinearLayout mineOrderLayout;
    private LinearLayout mineRecordLayout;
    private LinearLayout mineHomepageLayout;
    private LinearLayout mineGarageLayout;
    private LinearLayout mineFriendsLayout;
    private LinearLayout mineAllOrder;
    private ImageView btnLeft;
    private ImageView ivRight;
    private TextView mineBalanceTv;
    private LinearLayout head;
    private TextView mineLoginStatuTv;
    private ImageView mineHeadIv;
    private ImageView ivRight2;
    private LinearLayout llRight;
    private LinearLayout llRight2;
    private RelativeLayout layoutHead;
    private TextView viewBaseLine;
    private LinearLayout layoutUser;
    private ImageView mineShimingIv;
    private TextView mineShimingTv;
    private LinearLayout mineCollectionLayout;
    /**
     * The saved user, or null while logged out. It is set in initData and again on each login,
     * logout and update message.
     */
    private UserBean userBean;


    /**
     * Layout whose ids initData looks up through the activity.
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //界面布局的id
        return R.layout.fragment_tab_bar_4;
    }

    @Override
    public int initVariableId() {
        //ViewModel的id
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so onMessageEvent receives messages for
        // the whole life of the fragment.
        EventBus.getDefault().register(this);
        // Views are looked up in the activity, so this fragment's layout must already be attached.
        viewBaseLine = getActivity().findViewById(R.id.view_base_line);
        mineShimingIv = getActivity().findViewById(R.id.mine_shiming_iv);
        mineShimingTv = getActivity().findViewById(R.id.mine_shiming_tv);
        mineOrderLayout = getActivity().findViewById(R.id.mine_order_layout);
        mineRecordLayout = getActivity().findViewById(R.id.mine_record_layout);
        mineHomepageLayout = getActivity().findViewById(R.id.mine_homepage_layout);
        mineGarageLayout = getActivity().findViewById(R.id.mine_garage_layout);
        mineFriendsLayout = getActivity().findViewById(R.id.mine_friends_layout);
        mineBalanceTv = getActivity().findViewById(R.id.mine_balance_tv);
        btnLeft = getActivity().findViewById(R.id.btn_left);
        ivRight = getActivity().findViewById(R.id.iv_right);
        mineLoginStatuTv = getActivity().findViewById(R.id.mine_login_statu_tv);
        mineHeadIv = getActivity().findViewById(R.id.mine_head_iv);
        ivRight2 = getActivity().findViewById(R.id.iv_right2);
        llRight = getActivity().findViewById(R.id.ll_right);
        llRight2 = getActivity().findViewById(R.id.ll_right2);
        layoutHead = getActivity().findViewById(R.id.layout_head);
        head = getActivity().findViewById(R.id.head);
        layoutUser = getActivity().findViewById(R.id.layout_user);
        mineCollectionLayout = getActivity().findViewById(R.id.mine_collection_layout);
        mineAllOrder = getActivity().findViewById(R.id.mine_all_order);

        // Adjusts the title bar for this tab: no back button and no base line, a setting icon on
        // the right, and a message icon that starts hidden.
        btnLeft.setVisibility(View.GONE);
        viewBaseLine.setVisibility(View.GONE);
        llRight2.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.VISIBLE);
        layoutHead.setBackground(null);
        ivRight.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_setting));
        ivRight2.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_message));
        ivRight2.setVisibility(View.GONE);


        // Reads the user saved under Constance.USER_KEY; null is taken as logged out.
        userBean = (UserBean) SharedPreferenceUtil.getBean(getActivity(), Constance.USER_KEY);
        if (userBean == null) {
            mineLoginStatuTv.setText("请登录");
            mineShimingIv.setVisibility(View.GONE);
            mineShimingTv.setVisibility(View.GONE);
            layoutUser.setVisibility(View.GONE);
            // Only this logged-out path in initData passes type 1 as an extra to LoginActivity.
            // The login screens opened after a logout or a failed reload pass no extra.
            head.setOnClickListener((v) -> {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent=new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            });
        } else {

            Logger.d(userBean.toString());

            mineLoginStatuTv.setText(userBean.getName());
            // The balance is shown as received with 元 appended; for example, 12.5 shows as
            // "12.5元".
            mineBalanceTv.setText(userBean.getBalance() + "元");

            layoutUser.setVisibility(View.VISIBLE);
            // Any verification value other than 2 opens AuthenticationActivity. 2 is the value
            // this screen labels 已实名, so for it only a toast is shown. The null check covers the
            // field being cleared by a later logout.
            layoutUser.setOnClickListener((v) -> {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if (userBean != null) {
                    if (userBean.getIsNameAuth() != 2) {
                        startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                    } else {
                        ToastUtil.showToast("您已认证");
                    }
                }

            });

        }

        // Settings open only for a logged-in user, and the check reads the field at click time.
        ivRight.setOnClickListener((view1) -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            if (userBean != null) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            } else {
                ToastUtil.showToast("请先登录");
            }
        });

        mineOrderLayout.setOnClickListener((view1) -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            if (userBean != null) {
                startActivity(new Intent(getActivity(), OrderAll2Activity.class));
            } else {
                ToastUtil.showToast("请先登录");
            }
        });

        // Only the verified case sets text here; otherwise the label keeps whatever text the
        // layout gives it.
        if (userBean != null && userBean.getIsNameAuth() == 2) {
            mineShimingTv.setText("已实名");
        }

        mineCollectionLayout.setOnClickListener((view1) -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            if (userBean == null) {
                ToastUtil.showToast("请先登录");
            } else {
                startActivity(new Intent(getActivity(), ColletionActivity.class));
            }
        });
        // Unlike the entries above, this entry and the ones after it have no double-click check.
        // Each opens its screen only when userBean is set.
        mineRecordLayout.setOnClickListener((view1) -> {
            if (userBean == null) {
                ToastUtil.showToast("请先登录");
            } else {
                startActivity(new Intent(getActivity(), ViolationRecordActivity.class));
            }
        });
        mineGarageLayout.setOnClickListener((view1) -> {
            if (userBean == null) {
                ToastUtil.showToast("请先登录");
            } else {
                startActivity(new Intent(getActivity(), MyGarageActivity.class));
            }
        });
        mineHomepageLayout.setOnClickListener((view1) -> {
            if (userBean == null) {
                ToastUtil.showToast("请先登录");
            } else {
                startActivity(new Intent(getActivity(), HomepageActivity.class));
            }
        });

        // This icon is hidden above; when logged in, a tap only shows a toast.
        ivRight2.setOnClickListener((view1) -> {
            if (userBean == null) {
                ToastUtil.showToast("请先登录");
            } else {
                ToastUtil.showToast("功能暂未开通");
            }
        });
        // Opens the same HomepageActivity as the homepage entry.
        mineFriendsLayout.setOnClickListener((view1) -> {
            if (userBean == null) {
                ToastUtil.showToast("请先登录");
            } else {
                startActivity(new Intent(getActivity(), HomepageActivity.class));
            }
        });

        // Opens UserInfoActivity. The image itself is loaded only on an "update" message.
        mineHeadIv.setOnClickListener((view1) -> {
            if (userBean == null) {
                ToastUtil.showToast("请先登录");
            } else {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }
        });

    }


    /**
     * Runs on the main thread because of ThreadMode.MAIN, so the view updates below happen there.
     * Messages other than "logout", "login" and "update" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsg().equals("logout")) {
            // The user is gone: the entries read the cleared field and ask for login.
            userBean = null;
            mineLoginStatuTv.setText("请登录");
            // The verification icon keeps its visibility; only the texts are cleared.
            mineShimingTv.setText("");
            mineBalanceTv.setText("");
            layoutUser.setVisibility(View.GONE);
            head.setOnClickListener((v) -> {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), LoginActivity.class));
            });

        } else if (event.getMsg().equals("login")) {
            // Rereads the saved user rather than taking it from the event; null falls back to the
            // logged-out layout.
            userBean = (UserBean) SharedPreferenceUtil.getBean(getActivity(), Constance.USER_KEY);
            if (userBean == null) {
                mineLoginStatuTv.setText("请登录");
                mineShimingIv.setVisibility(View.GONE);
                mineShimingTv.setVisibility(View.GONE);
                layoutUser.setVisibility(View.GONE);
                head.setOnClickListener((v) -> {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                });
            } else {
                Logger.d(userBean.toString());

                mineLoginStatuTv.setText(userBean.getName());
                mineBalanceTv.setText(userBean.getBalance() + "元");
                layoutUser.setVisibility(View.VISIBLE);
                // Shown again because the logged-out path of initData or of this method hides
                // them.
                mineShimingIv.setVisibility(View.VISIBLE);
                mineShimingTv.setVisibility(View.VISIBLE);
                mineShimingTv.setText(userBean.getIsNameAuth() == 2 ? "已实名" : "未实名");
                // Logged in, the head leads nowhere, as in initData.
                head.setOnClickListener(null);

                // Set here too because a fragment that started logged out had no layoutUser
                // listener attached in initData.
                layoutUser.setOnClickListener((v) -> {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (userBean != null) {
                        if (userBean.getIsNameAuth() != 2) {
                            startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                        } else {
                            ToastUtil.showToast("您已认证");
                        }
                    }

                });

            }

        } else if (event.getMsg().equals("update")) {
            // Only the head image is refreshed; name, balance and verification text keep what they
            // show.
            userBean = (UserBean) SharedPreferenceUtil.getBean(getActivity(), Constance.USER_KEY);
            // A null or empty URL leaves the current image in place.
            if (userBean.getHeadImgUrl() != null && !userBean.getHeadImgUrl().equals("")) {
                // CircleCrop draws the loaded image as a circle.
                Glide.with(getActivity()).load(userBean.getHeadImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mineHeadIv);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Pairs with the register call in initData. Without it, EventBus would keep delivering
        // messages to a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
