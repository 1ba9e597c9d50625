/*
 * Wraps an instant-messaging image message: it builds an outgoing one from a local file, draws it
 * in a chat bubble, opens the full image on tap and saves the original to the Downloads folder.
 * While the message is sending, showMessage decodes a downscaled, EXIF-rotated bitmap from the
 * local path. Once the message is sent, it shows the server thumbnail from the cache, downloading
 * it first if it is absent. Downloads run through the messaging SDK's callbacks, and cache and
 * Downloads file names come from the image UUIDs.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ah.dolphintv.App;
import com.ah.dolphintv.R;
import com.ah.dolphintv.adapter.ViewHolder;
import com.ah.dolphintv.adapter.ViewImageHolder;
import com.ah.dolphintv.adapter.ViewLiveHolder;
import com.ah.dolphintv.util.FileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ImageMessage extends Message{
    private static final String TAG = "ImageMessage";

    /**
     * Set while navToImageview fetches the original into the cache; both callbacks reset it, so
     * repeat taps on this message cannot start a second download.
     */
    private boolean isDownloading;

    public ImageMessage(TIMMessage message){
        this.message = message;
    }

    /**
     * 构造发送图片消息
     * @param path 图片路径
     */
    public ImageMessage(String path){
        // Defaults to a compressed send (original false).
        this(path, false);
    }

    /**
     * 构造发送图片消息
     * @param path 图片路径
     * @param original 是否为原图，true:原图，false:压缩图
     */
    public ImageMessage(String path, boolean original){
        message = new TIMMessage();
        TIMImageElem e = new TIMImageElem();
        e.setPath(path);
        e.setLevel(original ? 0 : 1); //压缩级别
        message.addElement(e);
    }

    @Override
    public void showMessage(final ViewHolder viewHolder, final Context context) {
        // The holder may be recycled from another message, so the bubble is cleared before
        // anything is added; the Sending case clears it again before adding its view.
        clearView(viewHolder);
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        // Only Sending and SendSucc draw a picture; any other status leaves the bubble empty,
        // though showStatus still runs.
        switch (message.status()){
            case Sending: {
                //创建一个view
                ImageView image = new ImageView(App.getContext());
                Bitmap bitmap = getThumb(elem.getPath());
                image.setImageBitmap(bitmap);
                clearView(viewHolder);
                getBubbleView(viewHolder).addView(image);
                break;
            }
            case SendSucc:
                List<TIMImage> images = elem.getImageList();
                for (final TIMImage image : images) {
                    // An image list can hold several types: the Thumb entry fills the bubble and
                    // the Original entry only wires up the tap, so one loop handles both.
                    if (image.getType() == TIMImageType.Thumb) {
                        final String uuid = image.getUuid();
                        if (FileUtil.isCacheFileExist(uuid)) {
                            showThumb(viewHolder, uuid);
                        } else {
                            // On a cache miss the thumbnail bytes are downloaded, written under
                            // the UUID and then shown, so the next bind of this message takes the
                            // cache branch.
                            image.getImage(new TIMValueCallBack<byte[]>() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + desc);
                                }

                                @Override
                                public void onSuccess(byte[] data) {
                                    FileUtil.createFile(data, uuid);
                                    showThumb(viewHolder, uuid);
                                }
                            });
                        }
                    }
                    if (image.getType() == TIMImageType.Original) {
                        final String uuid = image.getUuid();
                        // Tapping opens the original, downloading it into the cache first if
                        // needed.
                        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navToImageview(image, context);
                            }
                        });
                    }
                }
                break;
        }
        showStatus(viewHolder);
    }




    @Override
    public void showImageMessage(ViewImageHolder holder, Context context) {

    }

    @Override
    public void showLiveMessage(ViewLiveHolder holder, Context context) {

    }

    @Override
    public String getSummary() {
        return App.getContext().getString(R.string.summary_image);
    }

    @Override
    public void save() {
        // Only Original entries are saved. The bytes are fetched on every call, and the existence
        // check runs only after the download completes.
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        for (final TIMImage image : e.getImageList()){
            if (image.getType() == TIMImageType.Original){
                final String uuid = image.getUuid();
                image.getImage(new TIMValueCallBack<byte[]>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "getFile failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(byte[] data) {
                        // An existing uuid.jpg in Downloads is left untouched, and a notice is
                        // shown instead of overwriting it.
                        if (FileUtil.isFileExist(uuid + ".jpg", Environment.DIRECTORY_DOWNLOADS)){
                            Toast.makeText(App.getContext(),App.getContext().getString(R.string.save_exist),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        File file = FileUtil.createFile(data,uuid + ".jpg",Environment.DIRECTORY_DOWNLOADS);
                        // A null from createFile is treated as a failed save.
                        if (file != null)
                            Toast.makeText(App.getContext(),App.getContext().getString(R.string.save_succ) + "path : " + file.getAbsolutePath(),Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(App.getContext(),App.getContext().getString(R.string.save_fail),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }


    /**
     * Decodes the file at path, downsampled by a power of two toward a box whose longer side is
     * 198 pixels, then rotates it to match its EXIF orientation. Returns null if the EXIF data
     * cannot be read.
     */
    private Bitmap getThumb(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
        // This first pass reads only the width and height into options; no pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        // 按长边198等比例计算目标宽高
        int hh = 198;
        int ww;
        // The target box keeps the aspect ratio: for a 1000x500 image hh = 198*500/1000 = 99 and
        // ww = 198; for a 600x1200 image ww = 600*198/1200 = 99 and hh stays 198.
        if (originalWidth > originalHeight) {
            hh = 198 * originalHeight / originalWidth;
            ww = 198;
        } else {
            ww = originalWidth * 198 / originalHeight;
        }
        int beVisibleFile;
        if (originalHeight <= hh && originalWidth <= ww) {
            beVisibleFile = 1;
        } else {
            // 取使宽高的一半仍不超过目标尺寸的2的幂作为采样率
            final int halfHeight = originalHeight / 2;
            final int halfWidth = originalWidth / 2;
            beVisibleFile = 1;
            // Doubles the sample size while both halved sides still exceed the box. For 1000x500
            // with a 198x99 box the halves are 500 and 250: the first pass gives 2, 125 > 99 and
            // 250 > 198 give 4, then 62 is not above 99, so decoding uses 4 and yields about
            // 250x125.
            while (halfHeight / beVisibleFile > hh && halfWidth / beVisibleFile > ww) {
                beVisibleFile *= 2;
            }
        }
        try {
            options.inSampleSize = beVisibleFile;
            options.inJustDecodeBounds = false;


            Matrix matrix = new Matrix();
            Bitmap bmp = BitmapFactory.decodeFile(path, options);
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Orientation 3 needs a 180 degree turn, 6 a 90 degree turn and 8 a 270 degree turn.
            // Any other value leaves the bitmap as decoded.
            if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }

            // Redrawing the whole decoded bitmap through the matrix produces the rotated result;
            // with no rotation set the matrix is identity.
            Bitmap bmp2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

            return bmp2;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 显示缩略图
     * @param viewHolder
     */
    private void showThumb(ViewHolder viewHolder, String uuid){
        // Reads the cache file stored under uuid, so that file must exist first; each call adds
        // another ImageView to the bubble.
        Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(uuid));
        ImageView image = new ImageView(App.getContext());
        image.setImageBitmap(bitmap);
        getBubbleView(viewHolder).addView(image);
    }

    /**
     * 显示图片
     * @param viewHolder
     * @param fileName
     * @param context
     */
    private void setImageEvent(ViewHolder viewHolder, final String fileName, final Context context){
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ImageViewActivity.class);
                intent.putExtra("filename",fileName);
                context.startActivity(intent);
            }
        });
    }


    /**
     * A cached original opens at once. Otherwise it is downloaded to its cache path and opened on
     * success, and while that download runs, further taps only show a notice.
     */
    private void navToImageview(final TIMImage image, final Context context){
        if (FileUtil.isCacheFileExist(image.getUuid())){
            Intent intent = new Intent(context,ImageViewActivity.class);
            intent.putExtra("filename",image.getUuid());
            context.startActivity(intent);
        } else if (! isDownloading){
            isDownloading = true;
            image.getImage(FileUtil.getCacheFilePath(image.getUuid()), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + desc);
                    Toast.makeText(context, App.getContext().getString(R.string.download_fail),Toast.LENGTH_SHORT).show();
                    isDownloading = false;
                }

                @Override
                public void onSuccess() {
                    isDownloading = false;
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("filename", image.getUuid());
                    context.startActivity(intent);
                }
            });
        } else {
            Toast.makeText(context, App.getContext().getString(R.string.downloading),Toast.LENGTH_SHORT).show();
        }
    }
}
