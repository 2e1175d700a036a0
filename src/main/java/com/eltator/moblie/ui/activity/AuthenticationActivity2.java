/*
 * Runs the second verification step for the driving licence and submits the whole verification.
 * The ID card IdentityInfo arrives in the "Bean" extra. The licence photos follow the same pick,
 * upload and recognize path as the first step, with cardType 1, and the result goes to
 * drivingInfo. The complete button sends fields from both results to addIdentifyCard. On success,
 * customerInfo reloads the user and, once the server reports name verification done, updates the
 * cache and closes the screen. userBean is read from the cache once in onCreate and used by every
 * request.
 */
package com.eltator.moblie.ui.activity;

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

public class AuthenticationActivity2 extends UBaseActivity {
    @BindView(R.id.driving_front_iv)
    ImageView drivingFrontIv;
    @BindView(R.id.driving_back_iv)
    ImageView drivingBackIv;
    @BindView(R.id.authentication2_id_tv)
    TextView authentication2IdTv;
    @BindView(R.id.authentication2_type_tv)
    TextView authentication2TypeTv;
    @BindView(R.id.authentication2_date_tv)
    TextView authentication2DateTv;
    @BindView(R.id.authentication2_complement_btn)
    Button authentication2ComplementBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * These codes have the same values as the first step's, which causes no clash because each
     * activity receives only its own results.
     */
    private int requstCodeFront = 10001;
    private int requstCodeBack = 10002;

    private String frontPath;
    private String backPath;
    /**
     * Cached user loaded in onCreate and not reloaded. Its id goes into every request, and
     * customerInfo also sends its token.
     */
    private UserBean userBean;

    /**
     * drivingInfo is this screen's recognition result. identityInfo is the ID card result from
     * the first step.
     */
    private IdentityInfo drivingInfo;
    private IdentityInfo identityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication2);
        ButterKnife.bind(this);
        //获取用户缓存
        userBean = (UserBean) SharedPreferenceUtil.getBean(this, Constance.USER_KEY);
        tvTitle.setText("实名认证");
        this.drivingFrontIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) return;
                RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(AuthenticationActivity2.this, RxDialogChooseImage.LayoutType.PERSON_IMG);
                dialogChooseImage.setRequstCode(requstCodeFront);
                dialogChooseImage.setFullScreenWidth();
                dialogChooseImage.show();
            }
        });
        this.drivingBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) return;
                RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(AuthenticationActivity2.this, RxDialogChooseImage.LayoutType.PERSON_IMG);
                dialogChooseImage.setRequstCode(requstCodeBack);
                dialogChooseImage.setFullScreenWidth();
                dialogChooseImage.show();
            }
        });
        // The button always calls addIdentifyCard. That method returns early until both
        // recognition results exist.
        authentication2ComplementBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addIdentifyCard();
            }
        });

        // Without the "Bean" extra the screen is set to finish, but onCreate still completes.
        // identityInfo then stays null, so addIdentifyCard does nothing.
        if(getIntent().getSerializableExtra("Bean")==null){
            finish();
        }
        identityInfo = (IdentityInfo) getIntent().getSerializableExtra("Bean");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Paths are not cleared on a new pick. Once both are set, finishing the upload of one
            // re-picked side is enough to run verification again, using the other side's earlier
            // result.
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
                        // A cropped pick uses the compressed path and any other pick uses the
                        // original path. As in the first step, frontPath and backPath are set
                        // only from upload results.
                        realPath = media.getCompressPath();
                        Glide.with(this).load(realPath).into(drivingFrontIv);

                    } else {
                        realPath = media.getPath();
                        Glide.with(this).load(realPath).into(drivingFrontIv);

                    }
                    // Type 1 stores the upload result in frontPath and type 2 in backPath, as in
                    // the first step.
                    uploadUrl(realPath, 1);
                }

            } else if (requestCode == requstCodeBack) {
                Logger.d(data.toString());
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
                        Glide.with(this).load(realPath).into(drivingBackIv);

                    } else {
                        realPath = media.getPath();
                        Glide.with(this).load(realPath).into(drivingBackIv);

                    }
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
        // Same multipart upload as the first step. The only difference is the "type" field, sent
        // as "1" here rather than "2".
        File file = new File(path);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFile", file.getName(), body);
        map.put("type", convertToRequestBody("1"));
        RetrofitFactory.getInstence(this).API().uploadUrl(map, part)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        Logger.d("" + result);
                        if (type == 1) {
                            frontPath = (String) result;
                        } else {
                            backPath = (String) result;
                        }
                        // The second of the two uploads to return starts licence recognition.
                        if (frontPath != null && !frontPath.equals("") && backPath != null && !backPath.equals("")) {
                            verification();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtil.showToast("图片上传失败，请重新选择");
                    }

                });

    }

    /**
     * 认证行驶证
     */
    private void verification() {
        // Requests recognition with cardType 1, the first step having used 2. cardUrlP is the
        // front result and cardUrlN the back result.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userBean.getId());
        map.put("cardType", 1);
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
                        // A null result leaves drivingInfo null, so addIdentifyCard keeps
                        // returning early.
                        drivingInfo = result;
                        if (drivingInfo != null) {
                            // The date field follows the same four, two and two digit split as the
                            // first step's expiry date.
                            authentication2IdTv.setText(drivingInfo.getDriverCard());
                            authentication2TypeTv.setText(drivingInfo.getVehicleType());


                            StringBuffer stringBuffer = new StringBuffer();
                            // For example "12345678" becomes "1234-56-78". A missing or shorter
                            // getCarIssueDate shows no date.
                            if (drivingInfo.getCarIssueDate() != null && drivingInfo.getCarIssueDate().length() >= 8) {
                                String year = drivingInfo.getCarIssueDate().substring(0,4);
                                String month = drivingInfo.getCarIssueDate().substring(4,6);
                                String day = drivingInfo.getCarIssueDate().substring(6,8);
                                stringBuffer.append(year).append("-").append(month).append("-").append(day);
                            }
                            authentication2DateTv.setText(stringBuffer.toString());
                            // Changes only how the complete button looks. addIdentifyCard still
                            // checks drivingInfo itself.
                            authentication2ComplementBtn.setBackground(getResources().getDrawable(R.drawable.back_round_bule));
                            authentication2ComplementBtn.setTextColor(getResources().getColor(R.color.white));
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Only the exact recognition error message asks for a cropped image. Other
                        // failures are silent.
                        if (msg.equals("识别异常")) {
                            ToastUtil.showToast("请对图片进行裁剪");

                        }
                    }

                });
    }

    /**
     * 更新用户缓存
     */
    private void customerInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userBean.getId());
        map.put("token",userBean.getToken() );
        RetrofitFactory.getInstence(this).API().customerInfo(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<UserBean>(this) {
                    @Override
                    public void onSuccess(UserBean user, String msg) {
                        // Only getIsNameAuth() == 2 replaces the cached user, sets AU_COMPLEMENT
                        // and closes this screen, opening PreviewOrderActivity when verification
                        // started from booking a car. Any other value keeps the user on this
                        // screen with no message.
                        if(user.getIsNameAuth()==2){
                            SharedPreferenceUtil.putBean(AuthenticationActivity2.this, Constance.USER_KEY, user);
                            SharedPreferenceUtil.getInstance(AuthenticationActivity2.this).putBoolean(Constance.AU_COMPLEMENT,true);
                            // Mine reloads the stored user on "login" and shows it verified.
                            EventBus.getDefault().post(new MessageEvent("login", 11));
                            // The booking flag is the one the first step copied from its own
                            // intent.
                            if (getIntent().getBooleanExtra("booking", false)) {
                                startActivity(new Intent(AuthenticationActivity2.this,PreviewOrderActivity.class));
                            }
                            finish();
                        }
                    }
                    @Override
                    protected void onFailure(String msg) {             }
                });
    }
    /**
     * 提交认证信息
     */
    private void addIdentifyCard() {
        // 行驶证尚未识别完成时不提交
        if (identityInfo == null || drivingInfo == null) {
            return;
        }
        // Fields starting with id come from the first step's identityInfo, and driver and car
        // fields come from drivingInfo. The image URLs sent are those returned inside the
        // recognition results, not frontPath or backPath. The type codes match what each
        // recognition call used: 1 for the driving licence and 2 for the ID card.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userBean.getId());
        map.put("idName", identityInfo.getName());
        map.put("driverName", drivingInfo.getName());
        map.put("idGender", identityInfo.getIdGender());
        map.put("driverGender", drivingInfo.getDriverGender());
        map.put("driverCard", drivingInfo.getDriverCard());
        map.put("idCard", identityInfo.getIdCard());
        map.put("carUrlN", drivingInfo.getCarUrlN());
        map.put("carUrlP", drivingInfo.getCarUrlP());
        map.put("driverCardType", 1);
        map.put("idCardType", 2);
        map.put("idcardUrlP", identityInfo.getIdcardUrlP());
        map.put("idcardUrlN", identityInfo.getIdcardUrlN());
        RetrofitFactory.getInstence(this).API().addIdentifyCard(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        // Success goes on to refresh the user. A failed submission is silent, and
                        // the button stays usable.
                        customerInfo();
                        Logger.d("OK");
                    }
                    @Override
                    protected void onFailure(String msg) {

                    }});

    }

    /**
     * Header back action that closes this step without submitting.
     */
    public void onHeadLeftButtonClick(View view) {
        finish();
    }
}
