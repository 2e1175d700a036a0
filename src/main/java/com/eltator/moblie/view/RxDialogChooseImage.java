package com.eltator.moblie.view;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.eltator.moblie.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog offering camera, gallery and cancel. With an Activity host both actions use
 * PictureSelector, configured by mLayoutType. With a Fragment host they use the static
 * plain-intent methods instead. Results reach the host's onActivityResult: 188 or requstCode on
 * the Activity path, 5001 or 5002 on the Fragment path.
 */
public class RxDialogChooseImage extends RxDialog {

    public final static int GET_IMAGE_BY_CAMERA = 5001;
    public final static int GET_IMAGE_FROM_PHONE = 5002;
    public final static int CROP_IMAGE = 5003;
    public static String CAMERA_URI = "/mnt/sdcard/sampleapp/";
    public static String CAMERA_NAME = "camera.jpg";

    /**
     * Static and shared by every instance. openCameraImage(Fragment) sets it before the camera
     * starts, and a later capture overwrites it. The handler for GET_IMAGE_BY_CAMERA must read the
     * photo from here because the camera writes to this Uri.
     */
    public static Uri imageUriFromCamera;
    public static Uri cropImageUri;

    private TextView mTvCamera;
    private TextView mTvFile;
    private TextView mTvCancel;
    private Context mContext;
    /**
     * Defaults to 0 until setRequstCode runs. It is used as the result code only for PERSON_IMG
     * and HEAD_IMG (camera and gallery) and for the NO_TITLE gallery. Every other path uses the
     * fixed code 188, so set this before the user taps.
     */
    private int requstCode;
    /**
     * Defaults to 0 unless the (Activity, LayoutType, int) constructor or setMax_pic_num sets it.
     * Most paths pass it straight to maxSelectNum. The PERSON_IMG and HEAD_IMG gallery paths fix
     * the limit at 1 instead.
     */
    private int max_pic_num;

    public enum LayoutType {
        TITLE, //默认显示title
        NO_TITLE,//默认不显示
        VERIFY_IMG,//验证图
        PERSON_IMG,//个人中心头像专属
        NEWS_IMG,//文章首图或中间
        HEAD_IMG//头像
    }

    /**
     * The field initializer runs after super() and before each constructor body, so a LayoutType
     * argument replaces TITLE before initView runs.
     */
    private LayoutType mLayoutType = LayoutType.TITLE;
    private boolean mIsCircleDimmedLayer = true;


    public RxDialogChooseImage(Activity context) {
        super(context);

        mContext = context;
        initView(context);
    }

    public RxDialogChooseImage(Activity context, float scale, int gravity) {
        super(context, scale, gravity);
        initView(context);
    }

    public RxDialogChooseImage(Activity context, float scale, int gravity, LayoutType mLayoutType) {
        super(context, scale, gravity);
        this.mLayoutType = mLayoutType;
        initView(context);
    }


    public RxDialogChooseImage(Activity context, int gravity) {
        super(context, gravity);
        initView(context);
    }


    public RxDialogChooseImage(Activity context, int gravity, LayoutType mLayoutType) {
        super(context, gravity);
        this.mLayoutType = mLayoutType;
        initView(context);
    }


    public RxDialogChooseImage(Activity context, LayoutType mLayoutType) {
        super(context);
        this.mLayoutType = mLayoutType;
        initView(context);
    }



    public RxDialogChooseImage(Activity context, LayoutType mLayoutType, int num) {
        super(context);
        this.mLayoutType = mLayoutType;
        this.max_pic_num = num;
        initView(context);
    }

    public RxDialogChooseImage(Activity context, LayoutType mLayoutType, boolean isCircleDimmedLayer) {
        super(context);
        this.mLayoutType = mLayoutType;
        this.mIsCircleDimmedLayer = isCircleDimmedLayer;
        initView(context);
    }

    public RxDialogChooseImage(Fragment context) {

        // getContext() returns null for a fragment that is not attached, so build this only from
        // an attached fragment.
        super(context.getContext());
        initView(context);
    }

    public RxDialogChooseImage(Fragment context, float scale, int gravity) {
        super(context.getContext(), scale, gravity);
        initView(context);
    }

    public RxDialogChooseImage(Fragment context, float scale, int gravity, LayoutType mLayoutType) {
        super(context.getContext(), scale, gravity);
        this.mLayoutType = mLayoutType;
        initView(context);
    }


    public RxDialogChooseImage(Fragment context, int gravity) {
        super(context.getContext(), gravity);
        initView(context);
    }


    public RxDialogChooseImage(Fragment context, int gravity, LayoutType mLayoutType) {
        super(context.getContext(), gravity);
        this.mLayoutType = mLayoutType;
        initView(context);
    }


    public RxDialogChooseImage(Fragment context, LayoutType mLayoutType) {
        super(context.getContext());
        this.mLayoutType = mLayoutType;
        initView(context);
    }

    public void setRequstCode(int requstCode) {
        this.requstCode = requstCode;
    }

    public void setMax_pic_num(int max_pic_num) {
        this.max_pic_num = max_pic_num;
    }

    public TextView getFromCameraView() {
        return mTvCamera;
    }

    public TextView getFromFileView() {
        return mTvFile;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public LayoutType getLayoutType() {
        return mLayoutType;
    }


    /**
     * Each action click starts the picker first and then cancels the dialog. The picker is started
     * from the activity, so its result goes to that activity's onActivityResult.
     */
    private void initView(final Activity context) {
        Log.i("ttttttttt", "initView: 是进来这里了么？"+mLayoutType);
        // A null mLayoutType makes this switch throw NullPointerException, so passing a null
        // LayoutType fails during construction.
        switch (mLayoutType) {
            case TITLE:

                break;
            case NO_TITLE:

                break;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_picker_pictrue, null);
        mTvCamera = view.findViewById(R.id.tv_camera);
        mTvFile = view.findViewById(R.id.tv_file);
        mTvCancel = view.findViewById(R.id.tv_cancel);


        mTvCancel.setOnClickListener(v -> cancel());

        mTvCamera.setOnClickListener(v -> {
            openCameraImage(context);
            cancel();
        });

        mTvFile.setOnClickListener(v -> {
            openLocalImage(context);
            cancel();
        });
        setContentView(view);

        // Every constructor ends here, so the shown code writes Gravity.BOTTOM into mLayoutParams
        // after super() has run with any gravity argument.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }


    /**
     * Overload resolution on the Fragment parameter picks the static openCameraImage(Fragment) and
     * openLocalImage(Fragment). mLayoutType, max_pic_num and requstCode therefore play no part in
     * what these buttons launch.
     */
    private void initView(final Fragment context) {

        switch (mLayoutType) {
            case TITLE:

                break;
            case NO_TITLE:

                break;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_picker_pictrue, null);
        mTvCamera = view.findViewById(R.id.tv_camera);
        mTvFile = view.findViewById(R.id.tv_file);
        mTvCancel = view.findViewById(R.id.tv_cancel);


        mTvCancel.setOnClickListener(v -> cancel());

        mTvCamera.setOnClickListener(v -> {
            openCameraImage(context);
            cancel();
        });
        mTvFile.setOnClickListener(v -> {
            openLocalImage(context);
            cancel();
        });
        setContentView(view);

        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * 打开相机获取图片
     *
     */
    public void openCameraImage(final Activity activity) {
        // Every case uses ofAll(). VERIFY_IMG, NEWS_IMG and the default case report with 188;
        // PERSON_IMG and HEAD_IMG report with requstCode.
        int mode = PictureMimeType.ofAll();
        switch (mLayoutType) {
            // A free-style 1:1 crop with the grid shown and the frame hidden.
            case VERIFY_IMG:
                PictureSelector.create(activity)
                        .openCamera(mode)//全部.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                        .theme(R.style.picture_default_style)//// 主题样式(不设置为默认)
                        .maxSelectNum(max_pic_num)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张)true or false
                        .minimumCompressSize(1300)// 图片小于1300kb,不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
            // A 1:1 crop with a fixed frame (free-style off) and the frame shown, returned under
            // requstCode.
            case PERSON_IMG:
                PictureSelector.create(activity)
                        .openCamera(mode)//全部.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                        .theme(R.style.picture_default_style)//// 主题样式(不设置为默认)
                        .maxSelectNum(max_pic_num)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false

                        .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张)true or false
                        .minimumCompressSize(1000)// 图片小于1000kb,不压缩
                        .rotateEnabled(true)//裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)//裁剪是否可放大缩小图片 true or false
                        .forResult(requstCode);//结果回调onActivityResult code
                break;
            // Crop is off here, so withAspectRatio(177, 100) does not shape the result. 177/100 =
            // 1.77, close to 16/9 = 1.78, and the 692x392 thumbnail is about 1.77 as well.
            case NEWS_IMG:
                PictureSelector.create(activity)
                        .openCamera(mode)//全部.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                        .theme(R.style.picture_default_style)//// 主题样式(不设置为默认)
                        .maxSelectNum(max_pic_num)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .glideOverride(692, 392)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(177, 100)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张)true or false
                        .minimumCompressSize(1300)// 图片小于1300kb,不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
            // A 1:1 free-style crop drawn with a circular dimmed overlay unless the caller turned it
            // off, returned under requstCode.
            case HEAD_IMG:
                PictureSelector.create(activity)
                        .openCamera(mode)//全部.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                        .theme(R.style.picture_default_style)//// 主题样式(不设置为默认)
                        .maxSelectNum(max_pic_num)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(mIsCircleDimmedLayer)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张)true or false
                        .minimumCompressSize(1000)// 图片小于1000kb,不压缩
                        .rotateEnabled(true)//裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)//裁剪是否可放大缩小图片 true or false
                        .forResult(requstCode);//结果回调onActivityResult code
                break;
            // Reached by TITLE and NO_TITLE: no crop, no compression, result code 188.
            default:
                PictureSelector.create(activity)
                        .openCamera(mode)//全部.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                        .theme(R.style.picture_default_style)//// 主题样式(不设置为默认)
                        .maxSelectNum(max_pic_num)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(false)// 是否压缩 true or false
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张)true or false
                        .minimumCompressSize(1300)// 图片小于1300kb,不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
        }

    }

    /**
     * 打开相机获取图片
     *
     * @param fragment
     */
    public static void openCameraImage(Fragment fragment) {
        // When the storage permission is missing, this Uri is empty, not a MediaStore row. The
        // permission request answers asynchronously, so no capture starts and the user taps again.
        imageUriFromCamera = createImagePathUri(fragment.getContext());
        if (Uri.EMPTY.equals(imageUriFromCamera)) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to this Uri. The result Intent
        // need not carry the image, so the handler reads imageUriFromCamera.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        fragment.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    /**
     * 打开本地相册获取图片
     *
     * @param activity
     */
    public void openLocalImage(final Activity activity) {
        Log.i("pppppppp", "openLocalImage: 我们看选择的哪种方式？"+mLayoutType);
        // All six LayoutType values have a case. NO_TITLE, PERSON_IMG and HEAD_IMG report with
        // requstCode and are the only ones that set loadImageEngine; the rest report with 188.
        switch (mLayoutType) {
            // A single compressed image with crop off, so the 0:0 ratio and the crop options have
            // nothing to apply to.
            case TITLE:
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())//全部.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                        .maxSelectNum(max_pic_num)// 最大图片选择数量 int
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(0, 0)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张)true or false

                        .minimumCompressSize(1500)// 图片小于1500kb,不压缩
                        .rotateEnabled(false) //裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)//裁剪是否可放大缩小图片 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;

            // The only multiple-selection path, capped at max_pic_num, uncompressed and uncropped.
            case NO_TITLE:
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.MULTIPLE) // 单选 or 多选 PictureConfig.FULL_SCREEN
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项 glide4.0之传入GlideEngine.createGlideEngine() 4.0以下用ImageLoaderEngine
                        .maxSelectNum(max_pic_num)// 最大图片选择数量 int
                        .enableCrop(false)// 是否裁剪 true or false

                        .minimumCompressSize(1000)// 图片小于1000kb,不压缩
                        .compress(false)// 是否压缩 true or false
                        .showCropFrame(true)

                        .openClickSound(false)// 是否开启点击声音 true or false
                        .forResult(requstCode);//结果回调onActivityResult code
                break;
            // Crop is off, unlike the 1:1 crop on the VERIFY_IMG camera path, so the 16:9 ratio
            // does not shape the result.
            case VERIFY_IMG:
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())//全部.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                        .selectionMode(PictureConfig.SINGLE)
                        .maxSelectNum(max_pic_num)// 最大图片选择数量 int
                        .previewImage(false)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张)true or false

                        .minimumCompressSize(1300)// 图片小于1300kb,不压缩
                        .rotateEnabled(true)//裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)//裁剪是否可放大缩小图片 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;

            // maxSelectNum(1) fixes the limit at one picture whatever max_pic_num holds. The crop
            // is on and uses a shown frame.
            case PERSON_IMG:
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项 glide4.0之传入GlideEngine.createGlideEngine() 4.0以下用ImageLoaderEngine
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .maxSelectNum(1)
                        .enableCrop(true)// 是否裁剪 true or false

                        .minimumCompressSize(1000)// 图片小于1000kb,不压缩
                        .compress(true)// 是否压缩 true or false
                        .showCropFrame(true)
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .forResult(requstCode);//结果回调onActivityResult code
                break;
            // Crop is off, so the 177:100 ratio and the 692x392 thumbnail size are the only layout
            // hints. The result comes back with 188.
            case NEWS_IMG:
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())//全部.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                        .selectionMode(PictureConfig.SINGLE)
                        .maxSelectNum(max_pic_num)// 最大图片选择数量 int
                        .previewImage(false)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .glideOverride(692, 392)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(177, 100)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到下一张)true or false

                        .minimumCompressSize(1300)// 图片小于1300kb,不压缩
                        .rotateEnabled(true)//裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)//裁剪是否可放大缩小图片 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
            // Limited to one picture, with a free-style crop under a circular dimmed overlay unless
            // the caller turned it off, returned under requstCode.
            case HEAD_IMG:
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项 glide4.0之传入GlideEngine.createGlideEngine() 4.0以下用ImageLoaderEngine
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .enableCrop(true)// 是否裁剪 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(mIsCircleDimmedLayer)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .scaleEnabled(true)//裁剪是否可放大缩小图片 true or false

                        .minimumCompressSize(1000)// 图片小于1000kb,不压缩
                        .compress(true)// 是否压缩 true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .forResult(requstCode);//结果回调onActivityResult code
                break;
        }

    }

    /**
     * 打开本地相册获取图片
     *
     * @param fragment
     */
    public static void openLocalImage(Fragment fragment) {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        fragment.startActivityForResult(i, GET_IMAGE_FROM_PHONE);
    }

    /**
     * Inserts an empty image row into MediaStore and returns its Uri for the camera to fill.
     * ContentResolver.insert can return null, and that null is passed on to the caller unchecked.
     */
    public static Uri createImagePathUri(Context context) {
        Uri imageFilePath = null;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // This cast throws ClassCastException unless the context is an Activity. Request code
            // 1 and the user's answer arrive later in onRequestPermissionsResult, and no row is
            // inserted in this branch.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            imageFilePath = Uri.parse("");
            Toast.makeText(context, "请先获取写入SDCard权限", Toast.LENGTH_SHORT).show();
        } else {
            String status = Environment.getExternalStorageState();
            // The fixed locale keeps the digits independent of the device settings. The pattern
            // yields 15 characters: 8 date digits, an underscore and 6 time digits. Two calls
            // within the same second give the same display name.
            SimpleDateFormat timeFormatter = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.CHINA);
            // The time is read once, so the display name and DATE_TAKEN (milliseconds since the
            // epoch) describe the same instant.
            long time = System.currentTimeMillis();
            String imageName = timeFormatter.format(new Date(time));
            // ContentValues是我们希望这条记录被创建时包含的数据信息
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
            values.put(MediaStore.Images.Media.DATE_TAKEN, time);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // status为Environment.MEDIA_MOUNTED，表示SD卡正常挂载
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                imageFilePath = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
            } else {
                // Falls back to internal storage when external storage is not mounted, including
                // when it is read-only.
                imageFilePath = context.getContentResolver().insert(
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        values);
            }

        }
        return imageFilePath;
    }


}
