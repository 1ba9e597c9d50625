/*
 * Shows one cached image full screen, and a tap anywhere on the root layout closes the activity.
 * onCreate takes the "filename" extra, turns it into a cache path through
 * FileUtil.getCacheFilePath and passes that to getImage. getImage decodes in two passes: the first
 * reads only the image size so a power-of-two sample size can be chosen, and the second decodes at
 * that size and rotates the result by the EXIF orientation. When getImage returns null the
 * ImageView keeps whatever the layout gives it.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ah.dolphintv.R;
import com.ah.dolphintv.util.FileUtil;

import java.io.IOException;

/**
 * @Describe 消息图片预览处理类
 */

public class ImageViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags must be set before setContentView so the layout is sized without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
        setContentView(R.layout.activity_image_view);

        RelativeLayout rootLayout = (RelativeLayout)findViewById(R.id.root);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        String path = getIntent().getStringExtra("filename");

        ImageView image = (ImageView) findViewById(R.id.image);
        // getImage can also show a "file not found" toast as a side effect, so this call must stay
        // on the UI thread.
        Bitmap bitmap = getImage(FileUtil.getCacheFilePath(path));

        if (bitmap != null){
            image.setImageBitmap(bitmap);
        }
    }
    
    private Bitmap getImage(String path) {
    	
    	  BitmapFactory.Options options = new BitmapFactory.Options();
          // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns
          // null, so no pixel memory is used for the probe.
          options.inJustDecodeBounds = true;
          Bitmap bitmap = BitmapFactory.decodeFile(path, options);

          int w, h, oWidth, oHeight;

          oWidth = options.outWidth;
          oHeight = options.outHeight;
          
          // Landscape images aim for half the display width and other images for half the display
          // height, keeping the aspect ratio; e.g. 4000x3000 on a 1080-wide display gives w=540,
          // h=540*3000/4000=405.
          if (oWidth > oHeight) {
              w = getWindowManager().getDefaultDisplay().getWidth()/2;
              h = w * oHeight / oWidth;
          }else {
              h = getWindowManager().getDefaultDisplay().getHeight()/2;
              w = h * oWidth / oHeight;
          }


          int inSampleSize = 1; // 默认不压缩

          if (oHeight > h || oWidth > w) {
              int halfHeight = oHeight / 2;
              int halfWidth = oWidth / 2;

              // 压缩比例值每次循环两倍增加，
              // 直到原图宽高值的一半除以压缩值后有一项不大于所需宽高值为止
              while ((halfHeight / inSampleSize) > h && (halfWidth / inSampleSize) > w) {
                  inSampleSize *= 2;
              }
          }

          // The probe decode already returned null; the same options object is now reused for the
          // real decode.
          bitmap = null;
          try {

              options.inSampleSize = inSampleSize;
              options.inJustDecodeBounds = false;

              Matrix matrix = new Matrix();
              bitmap = BitmapFactory.decodeFile(path, options);
              if (bitmap != null) {
                  // ExifInterface opens the file again, and an IOException here discards the
                  // decoded bitmap through the catch below.
                  ExifInterface exif = new ExifInterface(path);

                  int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                  // Orientations other than 90, 180 and 270 leave the matrix as identity, so the bitmap
                  // is copied unrotated.
                  switch (orientation) {
                      case ExifInterface.ORIENTATION_ROTATE_90:
                          matrix.postRotate(90);
                          break;
                      case ExifInterface.ORIENTATION_ROTATE_180:
                          matrix.postRotate(180);
                          break;
                      case ExifInterface.ORIENTATION_ROTATE_270:
                          matrix.postRotate(270);
                          break;
                  }

                  // The filter flag smooths the pixels when the matrix rotates them.
                  bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
              }else{
                  // A null result here means the file could not be decoded at full size, so the
                  // user gets a toast and null is returned.
                  Toast.makeText(ImageViewActivity.this, getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
              }
          }catch (IOException e){
              // onCreate treats null as "nothing to show" and leaves the ImageView unchanged.
              return null;
          }
    	return bitmap;
      }
}
