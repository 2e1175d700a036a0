/*
 * Adapts a list of image Uris to grid cells: an empty Uri string is the add tile, the string
 * "remove" is the remove tile, and anything else is a picture. Pictures load through Glide; if
 * that fails, getPath resolves the cell's Uri to a file path through the media store and
 * lessenUriImage decodes it. Clicks on the add and remove tiles go to the AddPicCallBack. The
 * constructor registers the adapter on the default EventBus, whose type-7 events set bitmapPath.
 * mBitmap and isSpecilLoa are single fields shared by all cells, so they hold the outcome of the
 * last load to finish.
 */
package com.eltator.moblie.common.addpic;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GridViewAdapter extends BaseViewHolderAdapter<Uri,Viewholder> {
    private Bitmap mBitmap;
    private Context mContext;
    private  AddPicCallBack mAddPicCallBack;
    private int mType;
    /**
     * Icon options for the two marker tiles, built in the constructor before any binding.
     */
    private RequestOptions addOptions,removeOptions;
    private String bitmapPath;
    // Glide 加载失败后是否改用本地文件解码的 bitmap
    private boolean isSpecilLoa;
    @Override
    public View createItemView(LayoutInflater inflater, int type) {
        // Both branches inflate item_picture, so mType does not change the cell layout.
        if (mType==2){
            return inflater.inflate(R.layout.item_picture,null);
        }
        return inflater.inflate(R.layout.item_picture,null);
    }

    @Override
    public Viewholder createAndBindViewHolder(View convertView, int position) {
        // Expects item_picture to contain feedback_item_iv; the holder keeps only that view.
        ImageView iv= (ImageView) convertView.findViewById(R.id.feedback_item_iv);
        return new Viewholder(iv);
    }

    public GridViewAdapter(Context context,int type,AddPicCallBack addPicCallBack) {
        super(context);
        mContext=context;
        mAddPicCallBack=addPicCallBack;
        mType=type;
        // Both branches build the same options, so type 4 gets the same icons as any other type.
        // Setting the icon as placeholder, error and fallback shows it while loading, when the
        // marker Uri fails to load, and when the model is null.
        if (mType!=4) {
            addOptions = new RequestOptions().
                    placeholder(R.mipmap.icon_add_picture).
                    error(R.mipmap.icon_add_picture)
                    .fallback(R.mipmap.icon_add_picture);
            removeOptions= new RequestOptions().
                    placeholder(R.mipmap.icon_remove_pictuer).
                    error(R.mipmap.icon_remove_pictuer)
                    .fallback(R.mipmap.icon_remove_pictuer);
        }else{
            addOptions = new RequestOptions().
                    placeholder(R.mipmap.icon_add_picture).
                    error(R.mipmap.icon_add_picture)
                    .fallback(R.mipmap.icon_add_picture);
            removeOptions=new RequestOptions().
                    placeholder(R.mipmap.icon_remove_pictuer).
                    error(R.mipmap.icon_remove_pictuer)
                    .fallback(R.mipmap.icon_remove_pictuer);
        }
        // Registration lets onMessageEvent receive events; EventBus throws if the same instance
        // registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindDataToView(final Viewholder holder, final Uri uri, final int position) {
       // Binding matches the markers with equals, while the click handler below tests "remove"
       // with endsWith.
       if (uri.toString().equals("")){
            Glide.with(mCtx).load(uri).apply(addOptions).into(holder.iv);
       }else if (uri.toString().equals("remove")){

           Glide.with(mCtx).load(uri).apply(removeOptions).into(holder.iv);
       }else {

            // Returning true from onLoadFailed tells Glide the failure is handled, so it sets no
            // error image; returning false from onResourceReady lets Glide put the bitmap into the
            // view itself.
            Glide.with(mCtx).asBitmap().load(uri).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // 从本地路径解码放入 bitmap: the cell's own file, looked up from its Uri
                    isSpecilLoa=true;
                    // When getPath finds no path, decodeFile has no readable file and returns
                    // null, so setImageBitmap(null) leaves the cell empty.
                    mBitmap=lessenUriImage(getPath(uri));
                    holder.iv.setImageBitmap(mBitmap);
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    isSpecilLoa=false;
                    return false;
                }
            }).into(holder.iv);
        }
       holder.iv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // 添加
               if (uri.toString().equals("")){
                   mAddPicCallBack.onAddClick();
               }else if (uri.toString().endsWith("remove")){
                   mAddPicCallBack.onDeleteClick(0);
               }else if (mType==2&&!isSpecilLoa){
                   Glide.with(mCtx).asBitmap().load(uri).into(new SimpleTarget<Bitmap>() {
                       @Override
                       public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                       }
                   });


               }
           }
       });
    }
    /**
     * Decodes at full size with default options and no sampling; BitmapFactory returns null when
     * the file is missing or not a decodable image.
     */
    public static final Bitmap lessenUriImage(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        return BitmapFactory.decodeFile(filePath, opts);
    }


    /**
     * Resolves a content Uri to a file path by reading the media store DATA column of the first
     * row.
     */
    public String getPath(Uri uri) {

        String path = "";
        String[] projection = { MediaStore.Images.Media.DATA };
        // The cursor is closed by try-with-resources. A null cursor, a missing column or an empty
        // result throws, and the catch returns "", e.g. a Uri with no matching row yields "".
        try (Cursor cursor = mContext.getContentResolver().query(uri, projection, null,
                    null, null)) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        } catch (Exception e) {
           Logger.d(e);
            return "";
        }

        return path;
    }

    /**
     * 接收压缩后返回的图片路径
     */
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 7 is handled, on the main thread.
        switch (event.getType()) {
            case 7:
                    // Each type-7 event replaces the previous path, so only the latest is kept.
                    bitmapPath=event.getMsg();
                break;
        }
    }
}
