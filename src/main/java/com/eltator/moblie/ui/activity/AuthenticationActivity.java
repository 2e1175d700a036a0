/*
 * Runs the ID card step of identity verification. Tapping either card image checks camera and
 * storage permission, then opens an image chooser whose request code marks the side.
 * onActivityResult shows each picked image and uploads it, and each upload's result is stored in
 * frontPath or backPath. When both are non-empty, verification sends them to identifyCard, and the
 * returned IdentityInfo fills the name, number and date fields. The next button forwards that
 * IdentityInfo and the booking flag to AuthenticationActivity2, and refuses to go on while
 * identityInfo is null.
 */
package com.eltator.moblie.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.IdentityInfo;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AuthenticationActivity extends UBaseActivity {

    @BindView(R.id.identity_front_iv)
    ImageView identityFrontIv;
    @BindView(R.id.identity_back_iv)
    ImageView identityBackIv;
    @BindView(R.id.authentication_name_tv)
    TextView authenticationNameTv;
    @BindView(R.id.authentication_card_tv)
    TextView authenticationCardTv;
    @BindView(R.id.authentication_date_tv)
    TextView authenticationDateTv;
    @BindView(R.id.authentication_next_tv)
    Button authenticationNextTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The two request codes travel through RxDialogChooseImage and come back in onActivityResult,
     * where they decide which image view and path field a pick belongs to.
     */
    private int requstCodeFront = 10001;
    private int requstCodeBack = 10002;
    /**
     * 身份证图片地址
     */
    private String frontPath;
    private String backPath;
    /**
     * 身份证信息
     */
    private IdentityInfo identityInfo;
    private static final int RC_CAMERA_PERM = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        tvTitle.setText("实名认证");
        initListener();
    }

    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are held. Otherwise it starts
     * the permission request and returns false, so the click handlers stop before opening the
     * chooser.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public boolean cameraTask() {
        if (hasCameraPermission()) {
            // Have permission, do the thing!
            return true;
        } else {
            // Ask for camera and storage permissions
            EasyPermissions.requestPermissions(this, getString(R.string.camera2), RC_CAMERA_PERM, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return false;
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        //身份证正面
        identityFrontIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap, as ButterKnife-independent ButtonUtils reports it, is ignored
                // so two choosers do not open at once.
                if (ButtonUtils.isFastDoubleClick()) return;
                if (!cameraTask()) {
                    return;
                }
                RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(AuthenticationActivity.this, RxDialogChooseImage.LayoutType.PERSON_IMG);
                dialogChooseImage.setRequstCode(requstCodeFront);
                dialogChooseImage.setFullScreenWidth();
                dialogChooseImage.show();
            }
        });
        //身份证反面
        identityBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) return;
                if (!cameraTask()) {
                    return;
                }
                RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(AuthenticationActivity.this, RxDialogChooseImage.LayoutType.PERSON_IMG);
                dialogChooseImage.setRequstCode(requstCodeBack);
                dialogChooseImage.setFullScreenWidth();
                dialogChooseImage.show();
            }
        });
        authenticationNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (identityInfo == null) {
                    ToastUtil.showToast("请先认证身份证");
                    return;
                }
                // Finishing after startActivity removes this screen, so Back from the second step
                // does not return here.
                Intent intent = new Intent(AuthenticationActivity.this, AuthenticationActivity2.class);
                intent.putExtra("Bean", identityInfo);
                // Set when verification started from booking a car.
                intent.putExtra("booking", getIntent().getBooleanExtra("booking", false));
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the current images and paths stay as they
        // were.
        if (resultCode == RESULT_OK) {

            if (requestCode == requstCodeFront) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true

                for (LocalMedia media : selectList) {
                    String realPath = "";
                    if (media.isCut()) {
                        realPath = media.getCompressPath();
                        // frontPath stays empty until the upload's onSuccess sets it to the value
                        // the server returns.
                        frontPath = null;
                        Glide.with(this).load(realPath).into(identityFrontIv);

                    } else {
                        realPath = media.getPath();
                        frontPath = null;
                        Glide.with(this).load(realPath).into(identityFrontIv);

                    }
                    Logger.d(realPath);
                    // Type 1 means the upload result is stored in frontPath.
                    uploadUrl(realPath, 1);
                }

            } else if (requestCode == requstCodeBack) {
                Logger.d(data.toString());
                // 识别身份证反面
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                for (LocalMedia media : selectList) {
                    String realPath = "";
                    if (media.isCut()) {
                        realPath = media.getCompressPath();
                        // Clearing backPath stops the earlier back image from being paired with a
                        // new front result. For example, if both sides are set and the back is
                        // picked again, verification waits for the new back upload.
                        backPath = null;
                        Glide.with(this).load(realPath).into(identityBackIv);

                    } else {
                        realPath = media.getPath();
                        backPath = null;
                        Glide.with(this).load(realPath).into(identityBackIv);

                    }
                    // Type 2 means the upload result is stored in backPath.
                    uploadUrl(realPath, 2);
                }

            }
        }
    }

    /**
     * 获取 RequestBody
     *
     * @param s
     * @return
     */
    private RequestBody convertToRequestBody(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void uploadUrl(String path, int type) {
        File file = new File(path);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFile", file.getName(), body);
        map.put("type", convertToRequestBody("2"));
        Logger.d("" + path);
        RetrofitFactory.getInstence(this).API().uploadUrl(map, part)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        Logger.d("" + result);
                        if (type == 1) {
                            // The result is cast to String, and that string becomes the card URL
                            // that verification sends.
                            frontPath = (String) result;
                        } else {
                            backPath = (String) result;
                        }
                        // Whichever of the two uploads returns second triggers verification. Until
                        // then, a single result is only stored.
                        if (frontPath != null && !frontPath.equals("") && backPath != null && !backPath.equals("")) {
                            verification();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A failed upload leaves its path null, so verification cannot run until
                        // that side is picked and uploaded again.
                        ToastUtil.showToast("图片上传失败，请重新选择");
                    }

                });

    }

    /**
     * 认证身份证
     */
    private void verification() {
        // Builds the identifyCard request with cardType 2, the front result as cardUrlP and the
        // back result as cardUrlN.
        Map<String, Object> map = new HashMap<>();
        //获取用户缓存
        UserBean userBean = (UserBean) SharedPreferenceUtil.getBean(this, Constance.USER_KEY);
        // With no cached user, LoginActivity opens and no recognition request is sent. This screen
        // stays open under it.
        if(userBean==null){ startActivity(new Intent(this,LoginActivity.class));return; }
        map.put("userId", userBean.getId());
        map.put("cardType", 2);
        Logger.d("userBean:" + userBean.getId());
        Logger.d("frontPath:" + frontPath);
        Logger.d("backPath:" + backPath);
        map.put("cardUrlP", frontPath);
        map.put("cardUrlN", backPath);
        RetrofitFactory.getInstence(this).API().identifyCard(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<IdentityInfo>(this) {
                    @Override
                    public void onSuccess(IdentityInfo result, String msg) {
                        // identityInfo is assigned even when the result is null, and a null result
                        // keeps the next button's check failing.
                        identityInfo = result;
                        Logger.d(identityInfo);
                        if (identityInfo != null) {
                            authenticationNameTv.setText(identityInfo.getName());
                            authenticationCardTv.setText(identityInfo.getIdCard());

                            StringBuffer stringBuffer = new StringBuffer();
                            // getFailureTime is read as four, two and two digits. For example
                            // "12345678" shows as "1234-56-78". A missing or shorter value shows
                            // no date.
                            if (identityInfo.getFailureTime() != null && identityInfo.getFailureTime().length() >= 8) {
                                String year = identityInfo.getFailureTime().substring(0,4);
                                String month = identityInfo.getFailureTime().substring(4,6);
                                String day = identityInfo.getFailureTime().substring(6,8);
                                stringBuffer.append(year).append("-").append(month).append("-").append(day);
                            }
                            authenticationDateTv.setText(stringBuffer.toString());
                            // Only the button's look changes here. Whether it proceeds is decided
                            // by identityInfo in its click handler.
                            authenticationNextTv.setBackground(getResources().getDrawable(R.drawable.back_round_bule));
                            authenticationNextTv.setTextColor(getResources().getColor(R.color.white));
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Only that exact recognition error message gives a toast asking for a
                        // cropped image. Any other failure shows nothing.
                        if (msg.equals("识别异常")) {
                            ToastUtil.showToast("请对图片进行裁剪");
                        }
                    }

                });
    }

    /**
     * Header back action that closes the screen without a result.
     */
    public void onHeadLeftButtonClick(View view) {
        finish();
    }
}
