/*
 * Collects feedback text and pictures. The header's right button checks that some text was
 * entered, shows a thank-you toast and clears the field. Pictures come back from the picture
 * selector in onActivityResult. Each is turned into a MediaStore content Uri and shown in
 * AddPicView, and its path and Uri string are added to picArray and picThumbArray. These two lists
 * stay in the same order as AddPicView's pictures, which lets a removal result drop the same index
 * from all three.
 */
package com.eltator.moblie.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.common.addpic.AddPicView;
import com.eltator.moblie.view.RxDialogChooseImage;
import com.eltator.moblie.view.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackActivity extends UBaseActivity {
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.feedback_content_et)
    EditText feedbackContentEt;
    @BindView(R.id.feedback_add_picture_iv)
    ImageView feedbackAddPictureIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.apv_publish_pic)
    AddPicView mApvPublishPic;
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    //选择图片返回结果的集合
    private List<LocalMedia> selectList;

    //转换成字符串后，图片的路径集合
    private List<String> picArray;
    private List<String> picThumbArray;
    /**
     * Count of the most recent selection batch only, not the running total.
     */
    private int imgMum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        picArray = new ArrayList<>();
        picThumbArray = new ArrayList<>();
        tvTitle.setText("意见反馈");
        textRight.setText("提交");
        linRight.setVisibility(View.VISIBLE);
        linRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is refused; text made only of spaces still passes.
                if (feedbackContentEt.getText().toString().length() <= 0){
                    ToastUtil.showToast("请填写反馈内容");
                    return;
                }
                ToastUtil.showToast("感谢您的反馈，我们会一一改之");
                feedbackContentEt.setText("");
            }
        });
        // Starting limit of 5 pictures for the picture view.
        mApvPublishPic.setMaxCounts(5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picture selector is processed here.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            try{
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                imgMum = selectList.size();
                for (LocalMedia localMedia : selectList){
                    try {
                        // The picker hands the picture's file path in realPath (getPath() is a
                        // content Uri from Android Q on).
                        File file = new File(localMedia.getRealPath());
                        File file1 = new File(localMedia.getPath());
                        Uri uri = getImageContentUri(this,file);
                        // Sends the absolute path to EventBus subscribers as a MessageEvent,
                        // together with the number 7.
                        EventBus.getDefault().post(new MessageEvent(file.getAbsolutePath(),7));
                        mApvPublishPic.addPicture(uri);
                        // Both lists are added to in the same order as the view, so index i refers
                        // to the same picture in all three.
                        picArray.add(file.getAbsolutePath());
                        picThumbArray.add(String.valueOf(uri));
                    }catch (Exception e){
                        // Without realPath the picture is found by its path.
                        Uri uri = getImageContentUri(this,new File(localMedia.getPath()));
                        mApvPublishPic.addPicture(uri);
                        picArray.add(localMedia.getPath());
                        picThumbArray.add(String.valueOf(uri));
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                // Any failure while reading the selection ends here with a format toast; pictures
                // added before the failure stay in place.
                Logger.d("onActivityResult: 005我们看得到的文件是？");
                ToastUtil.showToast("图片格式异常");
                e.printStackTrace();
            }
        }else if (requestCode == RxDialogChooseImage.GET_IMAGE_BY_CAMERA){
            final Uri uri = RxDialogChooseImage.imageUriFromCamera;
        }else if (requestCode == 0 && resultCode == 100){
            Logger.d("onClick");
            // The index defaults to 0 when the extra is absent. For example, index 2 removes the
            // third picture from the view and from both lists, and with 3 pictures left the limit
            // becomes 9 - 3 = 6.
            int index = data.getIntExtra("index", 0);
            mApvPublishPic.removePic(index);
            picArray.remove(index);
            picThumbArray.remove(index);
            mApvPublishPic.setMaxCounts(9 - picArray.size());
        }
    }

    /**
     * Looks up the MediaStore image row whose data column equals the file's absolute path and
     * builds a content Uri from its id. If there is no row but the file exists, it inserts one as
     * image/jpeg and returns the inserted Uri. If the file does not exist, it returns null.
     */
    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        // moveToFirst is false when no row matches the path, which leads to the insert branch.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // For example, id 42 gives the external images base Uri with "/42" appended.
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // The cursor is closed on both branches before anything is returned.
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                Logger.d("_data>>>>>");
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }
}
