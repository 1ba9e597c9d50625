/*
 * Lets the user choose a cover image for a video and returns the chosen path to the caller. The
 * image comes either from thumbnails held by the shared editor wrapper or from a gallery photo
 * that is then cropped. initData shows the incoming cover path and fills a horizontal strip with
 * thumbnails; tapping one selects it, shows it and writes it to a JPEG so that mCoverImagePath
 * points at a file. A photo goes from the gallery to the system crop into mCropFile, and
 * onActivityResult then shows it and takes mCropFile's path. The confirm button returns
 * mCoverImagePath with result code 1004.
 */
package com.ah.dolphintv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.SelectPic;
import com.ah.dolphintv.shortvideo.editor.TCVideoEditerWrapper;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.widget.HorizontalListView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EditorCoverActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_show)
    ImageView iv_show;

    @BindView(R.id.hor_listview)
    HorizontalListView hor_listview;



    /**
     * Wraps the same mList instance, so adding to mList and calling notifyDataSetChanged refreshes
     * the strip.
     */
    CoverAdatper mAdapter;
    /**
     * Crop output; it is named once in initData from the current time, so every crop during one
     * activity instance overwrites this same file.
     */
    File mCropFile;
    /**
     * Each entry pairs a thumbnail bitmap with a selected flag; the click handler leaves exactly
     * one flag true.
     */
    ArrayList<SelectPic> mList = new ArrayList<>();
    /**
     * Starts as the caller's extra and is replaced by a saved thumbnail file or the crop file; it
     * stays null if the caller passed none and nothing was chosen.
     */
    private String mCoverImagePath;
    private String mVideoPath;
    private String mPhotoPath; //把图片压缩之前原始的图片路径
    private File mAvatarFile;
    private Bitmap mBitmap;
    private String bitMapPath =null;
    /**
     * Tells the crop result (102) apart from the gallery pick (112) in onActivityResult.
     */
    private static final int RESULT_REQUEST_CODE = 102;
    private static final int START_PHOTO_IMAGE_REQUEST = 112;
    private  String  selectSelfPath = null;

    @Override
    protected void initData() {
        // Created on demand before mCropFile is named inside it.
        File outputFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/haitunTV_video_select_pic/");
        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }
        mCropFile = new File(outputFile, System.currentTimeMillis()+"PHOTO_NAME.jpg");

        mCoverImagePath = getIntent().getStringExtra("mCoverImagePath");
        mVideoPath = getIntent().getStringExtra("mVideoPath");
        System.out.println("mCoverImagePath-EditorCoverActivity-:" + mCoverImagePath);
        // The preview is only loaded when the caller supplied a path; Uri.fromFile wraps the path
        // as a file URI for Glide.
        if (!TextUtils.isEmpty(mCoverImagePath)) {
            Glide.with(this) .load(Uri.fromFile(new File(mCoverImagePath))) .into(iv_show);
        }
        mAdapter = new CoverAdatper(mList,getMyActivity());
        hor_listview.setAdapter(mAdapter);
        hor_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every flag is cleared first, so only the tapped item is selected afterwards.
                for (SelectPic pic : mList) {
                    pic.setSelect(false);
                }
                SelectPic pic = mList.get(position);
                pic.setSelect(true);
                Bitmap bitmap = pic.getBitmap();
                iv_show.setImageBitmap(bitmap);
                // Redraw so that getView shows the selection background on the tapped item only.
                mAdapter.notifyDataSetChanged();
                // Thumbnails exist only as bitmaps, so the tapped one is saved to a new JPEG to
                // give the caller a file path; if saving returns null, the previous path is kept.
                String path = generateBitmapPath(bitmap);
                if (path != null) {
                    mCoverImagePath = path;
                }
                System.out.println("mCoverImagePath-onItemClick-:"+mCoverImagePath);
            }
        });
        // With no thumbnails the strip stays empty, and only the incoming cover or a gallery photo
        // can be used.
        for (Bitmap bitmap : TCVideoEditerWrapper.getInstance().getAllThumbnails()) {
            SelectPic pic = new SelectPic(bitmap, false);
            mList.add(pic);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Writes the bitmap as a quality-100 JPEG under haitun_dctest and returns its path. Exceptions
     * are printed and null is returned when the write fails.
     */
    private String generateBitmapPath(Bitmap bitmap) {
        File outputFile = new File(Environment.getExternalStorageDirectory()+ File.separator + "haitun_dctest");
        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }
        // The millisecond timestamp gives each tap a new file, thumbnail<millis>.jpg, instead of
        // overwriting an earlier one.
        String outputFileName = "thumbnail" + System.currentTimeMillis() + ".jpg";
        File returnFile = new File(outputFile, outputFileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(returnFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O error the partly written file is removed; in the FileNotFoundException
            // case no file was opened, so there is nothing to remove.
            returnFile.delete();
            return null;
        }
        return returnFile.getAbsolutePath();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.select_cover_activity;
    }

    @Override
    public void onEvent(Object o) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids not listed here are ignored.
        switch (view.getId()){
            case R.id.editer_back_ll:
                System.out.println("editer_back_ll");
                finish();
                break;

            case R.id.bt_sure:
                System.out.println("bt_sure");
                Intent intent = new Intent();
                intent.putExtra("mCoverImagePath", mCoverImagePath);
                // Uses result code 1004 rather than RESULT_OK, so the caller must check for that
                // value before reading the mCoverImagePath extra.
                setResult(1004, intent);
                finish();
                break;
            case R.id.rl_select_photo:
                System.out.println("rl_select_photo");
                // The picked image comes back in onActivityResult under START_PHOTO_IMAGE_REQUEST.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, START_PHOTO_IMAGE_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery branch: resolves the picked content URI to a file path through the DATA column,
        // then passes a URI for that file on to the crop step.
        if (requestCode == START_PHOTO_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
            if (cursor != null) {
                // If the cursor is empty the path is null and the method returns without cropping;
                // if the cursor itself is null, the whole branch is skipped.
                mPhotoPath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
                System.out.println("mPhotoPath--:"+mPhotoPath);
                cursor.close();
                if (mPhotoPath == null) {
                    return;
                }
                mAvatarFile = new File(mPhotoPath);
                Uri contentUri = null;
                // From Android 7.0 on, file URIs can't be passed to another app, so a FileProvider
                // content URI is built for the photo instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0 及以上
                    contentUri = FileProvider.getUriForFile(
                            this, "org.dolphin.tv.ahntv.cn.fileprovider",
                            mAvatarFile );
                }else{
                    contentUri = Uri.fromFile(mAvatarFile);
                }
                startPhotoZoom(contentUri);
            }

        }

        // Crop branch: the crop app has written mCropFile, which is read back through the same
        // FileProvider authority.
        if (requestCode == RESULT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 可以从文件中获取
            Uri contentUri = FileProvider.getUriForFile(
                    this, "org.dolphin.tv.ahntv.cn.fileprovider",
                    mCropFile);

            InputStream is = null;
            try {
                is = getContentResolver().openInputStream(contentUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                is = null;
            }
            // If opening the stream failed, is is null and decodeStream returns null, so the
            // preview is cleared while mCoverImagePath still becomes the crop file's path.
            Bitmap bitMap = BitmapFactory.decodeStream(is);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mCoverImagePath = mCropFile.getAbsolutePath();
            System.out.println("mCoverImagePath-mCropFile-:"+mCoverImagePath);
            iv_show.setImageBitmap(bitMap);
        }
    }


    /**
     * 调用系统裁剪，按16:9裁剪到mCropFile
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Without a source URI no crop is started, and the activity keeps its current cover.
        if (uri == null) {
            return;
        }

        // Uses the system crop action; the extras below take effect only in crop apps that support
        // them.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android 7.0 and later the grant flags let the crop app read the content URI; the
            // output is still given as a file URI for mCropFile.
            Uri mAfterCropUriPath = Uri.fromFile(mCropFile);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mAfterCropUriPath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropFile));
        }
        intent.putExtra("crop", "true");
        // The output size matches the 16:9 aspect exactly: 640/16 = 40 = 360/9.
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 360);
        // With return-data false the crop app writes to EXTRA_OUTPUT instead of returning a bitmap
        // in the intent, which is why the result is read back from mCropFile.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each row shows its thumbnail bitmap, and shows rl_beijing only when that item is selected.
     */
    private class CoverAdatper extends BaseAdapter {
        private ArrayList<SelectPic> mList;
        private Context context;

        public CoverAdatper(ArrayList<SelectPic> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        public ArrayList<SelectPic> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SelectPic getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // Recycled rows reuse the ViewHolder kept in the tag, so findViewById runs only when a
            // row is first inflated.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.select_cover_item, viewGroup, false);
                vh = new ViewHolder();

                vh.iv_image = (ImageView) view.findViewById(R.id.iv_image);
                vh.rl_beijing = (RelativeLayout) view.findViewById(R.id.rl_beijing);

                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            SelectPic item = getItem(i);
            vh.iv_image.setImageBitmap(item.getBitmap());
            if (item.isSelect()) {
                vh.rl_beijing.setVisibility(View.VISIBLE);
            } else {
                vh.rl_beijing.setVisibility(View.GONE);

            }
            return view;
        }

        class ViewHolder {
            public ImageView iv_image;
            public RelativeLayout rl_beijing;
        }
    }
}
