package com.eltator.moblie.common.addpic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eltator.moblie.view.RxDialogChooseImage;
import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid (ScallerGridView + GridViewAdapter): the pictures added so far, then the add cell
 * (an empty Uri) while there are fewer than the max count. The add cell opens RxDialogChooseImage
 * on the host activity for the free places; the pictures come back to the host's
 * onActivityResult as PictureConfig.CHOOSE_REQUEST, which passes them to addPicture. A tap on a
 * picture offers to remove it.
 */
public class AddPicView extends FrameLayout implements AddPicCallBack {
    private static final int COLUMNS = 3;

    private final List<Uri> mPics = new ArrayList<>();
    private GridViewAdapter mAdapter;
    private int mMaxCounts;

    public AddPicView(Context context) {
        this(context, null);
    }

    public AddPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spacing = (int) (8 * getResources().getDisplayMetrics().density);
        ScallerGridView gridView = new ScallerGridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new GridViewAdapter(context, 0, this) {
            @Override
            public void bindDataToView(Viewholder holder, Uri uri, int position) {
                super.bindDataToView(holder, uri, position);
                if (position < mPics.size()) {
                    // a picture: a tap offers to remove it
                    holder.iv.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                            .setMessage("删除这张图片？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("删除", (dialog, which) -> onDeleteClick(position))
                            .show());
                }
            }
        };
        gridView.setAdapter(mAdapter);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /**
     * Most pictures the grid holds; the add cell shows while there are fewer.
     */
    public void setMaxCounts(int maxCounts) {
        mMaxCounts = maxCounts;
        refresh();
    }

    public void addPicture(Uri uri) {
        mPics.add(uri);
        refresh();
    }

    public void removePic(int index) {
        mPics.remove(index);
        refresh();
    }

    @Override
    public void onAddClick() {
        RxDialogChooseImage dialog = new RxDialogChooseImage((Activity) getContext(),
                RxDialogChooseImage.LayoutType.NO_TITLE, mMaxCounts - mPics.size());
        // NO_TITLE reports the gallery under this code, the camera under 188 as well
        dialog.setRequstCode(PictureConfig.CHOOSE_REQUEST);
        dialog.setFullScreenWidth();
        dialog.show();
    }

    @Override
    public void onDeleteClick(int id) {
        removePic(id);
    }

    private void refresh() {
        List<Uri> cells = new ArrayList<>(mPics);
        if (mPics.size() < mMaxCounts) {
            cells.add(Uri.parse(""));
        }
        mAdapter.setData(cells);
    }
}
