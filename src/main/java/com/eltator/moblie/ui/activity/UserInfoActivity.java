/*
 * Shows the stored user's profile and lets them edit the nickname and avatar. onCreate reads the
 * cached UserBean from shared preferences, then customerInfo fetches the server copy, caches it
 * again and fills the text views. The header's right button toggles isUpdate through
 * initUpdateView. Entering edit mode swaps the read-only rows for the nickname editor and makes
 * the avatar open an image chooser once permissions are held; leaving it sends updateCustomer. A
 * picked image arrives in onActivityResult and is uploaded by uploadUrl, and the returned value
 * waits in updateImagePath until updateCustomer sends and clears it.
 */
package com.eltator.moblie.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.RxDialogChooseImage;
import com.eltator.moblie.view.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends UBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.info_nikename_et)
    EditText infoNikenameEt;
    @BindView(R.id.info_nikename_tv)
    TextView infoNikenameTv;
    @BindView(R.id.info_name_tv)
    TextView infoNameTv;
    @BindView(R.id.info_card_tv)
    TextView infoCardTv;
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    @BindView(R.id.user_info_head_img_iv)
    ImageView userInfoHeadImgTv;
    @BindView(R.id.user_info_head_camera_tv)
    ImageView userInfoHeadCameraTv;
    @BindView(R.id.info_qq_layout)
    LinearLayout infoQqLayout;
    @BindView(R.id.info_wechat_layout)
    LinearLayout infoWechatLayout;
    @BindView(R.id.info_password_layout)
    LinearLayout infoPasswordLayout;
    @BindView(R.id.info_authentication_layout)
    LinearLayout infoAuthenticationLayout;
    @BindView(R.id.info_authentication_v)
    View infoAuthenticationV;
    @BindView(R.id.info_name_layout)
    LinearLayout infoNameLayout;
    @BindView(R.id.info_name_v)
    View infoNameV;
    @BindView(R.id.info_card_layout)
    LinearLayout infoCardLayout;
    @BindView(R.id.info_nikename_layout)
    LinearLayout infoNikenameLayout;
    @BindView(R.id.info_update_nikename_layout)
    LinearLayout infoUpdateNikenameLayout;

    /**
     * Starts as the bean cached under Constance.USER_KEY and is replaced by each successful
     * customerInfo response; its id and token go into customerInfo and updateCustomer requests.
     */
    private UserBean userBean;
    /**
     * True while edit mode is shown; starts false and is flipped only by the header's right
     * button.
     */
    private boolean isUpdate;
    /**
     * Given to the image chooser dialog; onActivityResult acts only on results carrying this code.
     */
    private final int requstCodeHH = 10000;
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Local path of the last chosen image: the compressed file, the crop or the original, as
     * chosen in onActivityResult.
     */
    private String imagePath = "";
    /**
     * Value returned by the last successful upload; empty means there is no avatar change to send.
     * updateCustomer adds it only when non-empty and resets it after a successful update.
     */
    private String updateImagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        tvTitle.setText("信息修改");
        linRight.setVisibility(View.VISIBLE);
        textRight.setText("修改");
        // The calls below use this bean directly, so a user bean must already be stored under this
        // key.
        userBean = (UserBean) SharedPreferenceUtil.getBean(this, Constance.USER_KEY);   //获取用户信息
        // Each tap flips the mode; a tap while in edit mode leaves it and submits the edits
        // through the else branch of initUpdateView.
        linRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpdate = !isUpdate;
                initUpdateView();
            }
        });

        // In view mode a tap on the avatar only shows a hint toast; initUpdateView replaces this
        // listener on every toggle.
        userInfoHeadImgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("请先点击点击右上角修改");
            }
        });
        // With no stored URL nothing is loaded, and the layout's own image stays.
        if (userBean.getHeadImgUrl() != null && !userBean.getHeadImgUrl().equals("")) {
            Glide.with(UserInfoActivity.this).load(userBean.getHeadImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userInfoHeadImgTv);
        }
        customerInfo();
        infoPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps flagged by ButtonUtils.isFastDoubleClick are ignored.
                if (ButtonUtils.isFastDoubleClick())
                    return;
                Intent intent=new Intent(UserInfoActivity.this,ForgetPswActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });


    }

    /**
     * Returns true only when both camera and external-storage write permission are held; otherwise
     * it starts an EasyPermissions request and returns false. The annotation lets EasyPermissions
     * run this method again after the grant, but the chooser opens only from a tap that finds both
     * permissions already held.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public boolean cameraTask() {
        if (hasCameraPermission()) {
            return true;
        } else {
            EasyPermissions.requestPermissions(
                    this, getString(R.string.camera2),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return false;
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Applies the current isUpdate to the screen. Edit mode hides the name, ID-card and read-only
     * nickname rows and their dividers, shows the camera badge and the nickname editor, and makes
     * the avatar open the chooser. View mode first calls updateCustomer, so leaving edit mode
     * always sends a request, then restores the read-only rows and the hint-only avatar click.
     */
    private void initUpdateView() {
        if (isUpdate) {
            textRight.setText("完成");
            infoNameV.setVisibility(View.GONE);
            infoAuthenticationV.setVisibility(View.GONE);
            infoNameLayout.setVisibility(View.GONE);
            infoCardLayout.setVisibility(View.GONE);
            infoNikenameLayout.setVisibility(View.GONE);
            userInfoHeadCameraTv.setVisibility(View.VISIBLE);
            infoUpdateNikenameLayout.setVisibility(View.VISIBLE);
            userInfoHeadImgTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // When a permission is missing, cameraTask has just requested it and nothing
                    // opens on this tap.
                    if (cameraTask()) {
                        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(UserInfoActivity.this, RxDialogChooseImage.LayoutType.HEAD_IMG);
                        // onActivityResult handles only results with requstCodeHH, so the dialog
                        // is given that code.
                        dialogChooseImage.setRequstCode(requstCodeHH);
                        dialogChooseImage.setFullScreenWidth();
                        dialogChooseImage.show();
                    }
                }
            });
        } else {
            updateCustomer();
            textRight.setText("修改");
            infoNameV.setVisibility(View.VISIBLE);
            infoAuthenticationV.setVisibility(View.VISIBLE);
            infoNameLayout.setVisibility(View.VISIBLE);
            infoCardLayout.setVisibility(View.VISIBLE);
            infoNikenameLayout.setVisibility(View.VISIBLE);
            userInfoHeadCameraTv.setVisibility(View.GONE);
            infoUpdateNikenameLayout.setVisibility(View.GONE);
            userInfoHeadImgTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("请先点击点击右上角修改");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == requstCodeHH) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    // Cropped images load from the compressed crop (the crop when not compressed)
                    // with a circle crop. Uncropped ones load from the original path without it.
                    if (media.isCut()) {
                        imagePath = media.isCompressed() ? media.getCompressPath() : media.getCutPath();
                        Glide.with(UserInfoActivity.this).load(imagePath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userInfoHeadImgTv);
                    } else {
                        imagePath = media.getPath();
                        Glide.with(UserInfoActivity.this).load(imagePath).into(userInfoHeadImgTv);
                    }
                    uploadUrl(imagePath, 1);
                    Logger.d(imagePath);
                }
            }
        }
    }

    /**
     * Wraps a string as a text/plain body so it can go into the multipart map beside the file
     * part.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Posts the file at imagePath as the form part multipartFile with type image/jpg, plus a text
     * field type set to 2. The response body is cast to String and kept in updateImagePath for the
     * next updateCustomer.
     */
    private void uploadUrl(String imagePath, int code) {
        File file = new File(imagePath);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestBody);
        map.put("type", convertToRequestBody("2"));
        Logger.d("" + imagePath);
        RetrofitFactory.getInstence(UserInfoActivity.this).API().uploadUrl(map, part).compose(RxHelper.io_main()).subscribe(new BaseObserver<Object>(UserInfoActivity.this) {

            @Override
            public void onSuccess(Object bean, String msg) {
                Logger.d(bean + "");
                if (code == 1) {
                    updateImagePath = (String) bean;
                } else {
                    updateImagePath = (String) bean;
                }
                // Edit mode was left before the upload returned: save the avatar now.
                if (!isUpdate) {
                    updateCustomer();
                }
            }

            @Override
            protected void onFailure(String msg) {
            }
        });
    }

    /**
     * Fetches the profile with the stored id and token. On success the response replaces userBean
     * and is written back to preferences, the ID-card, nickname label, nickname editor and name
     * views are filled, and a MessageEvent is posted on the default EventBus. A failure is only
     * logged, so the text views keep their layout contents.
     */
    private void customerInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userBean.getId());
        map.put("token", userBean.getToken());
        RetrofitFactory.getInstence(UserInfoActivity.this).API().customerInfo(map).compose(RxHelper.io_main()).subscribe(new BaseObserver<UserBean>(UserInfoActivity.this) {
            @Override
            public void onSuccess(UserBean bean, String msg) {
                Logger.d(bean.toString());
                userBean = bean;
                SharedPreferenceUtil.putBean(UserInfoActivity.this, Constance.USER_KEY, userBean);
                infoCardTv.setText(userBean.getIdCard());
                infoNikenameTv.setText(userBean.getNickName());
                infoNikenameEt.setText(userBean.getNickName());
                infoNameTv.setText(userBean.getName());
                EventBus.getDefault().post(new MessageEvent("update", 13));
            }

            @Override
            protected void onFailure(String msg) {
                Logger.d(msg);
            }
        });
    }

    /**
     * Sends userId and token, adds nikename only when the editor is non-empty and adds headImgUrl
     * only when an uploaded avatar is pending. Example: an empty editor and no new image send just
     * userId and token. On success updateImagePath is cleared so the same avatar is not sent
     * twice, a toast is shown, and customerInfo reloads and re-caches the profile.
     */
    private void updateCustomer() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userBean.getId());
        map.put("token", userBean.getToken());
        if (!infoNikenameEt.getText().toString().equals("")) {
            map.put("nikename", infoNikenameEt.getText().toString());
        }
        if (!updateImagePath.equals("")) {
            map.put("headImgUrl", updateImagePath);
        }
        Logger.d(map.toString());
        RetrofitFactory.getInstence(UserInfoActivity.this).API().updateCustomer(map).compose(RxHelper.io_main()).subscribe(new BaseObserver<Object>(UserInfoActivity.this) {
            @Override
            public void onSuccess(Object bean, String msg) {
                Logger.d(msg);
                updateImagePath = "";
                ToastUtil.showToast("修改成功");
                customerInfo();
            }

            @Override
            protected void onFailure(String msg) {
                Logger.d(msg);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Checks the touch position against the EditText's bounds from getLocationInWindow. The
     * comparisons are strict, so a touch exactly on an edge counts as outside. Example: an editor
     * at left 40 and top 300, 500 wide and 80 high, spans x 40–540 and y 300–380, so a touch at
     * (100, 400) is outside and hides the keyboard. A null or non-EditText focus returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token is skipped; HIDE_NOT_ALWAYS keeps a keyboard that was forced open.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Closes the screen; the public signature taking a View is the form an XML onClick handler
     * needs.
     */
    public void onHeadLeftButtonClick(View v) {
        finish();
    }
}
