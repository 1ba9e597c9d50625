/*
 * Full-screen image viewer. initData reads the address from the "imageUrl" extra and has Picasso
 * load it into one ImageView, scaled to fit within the screen size with a placeholder shown while
 * it loads. Tapping the back area finishes the activity.
 */
package com.ah.dolphintv.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.ah.dolphintv.util.ScreenUtils;
import com.squareup.picasso.Picasso;

/**
 * 图片查看
 */
public class LookImageActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView iv_image;

    private String imageUrl = null;

    @Override
    public boolean getFullScreenFlg() {
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_look_image;
    }

    @Override
    protected void initData() {
        imageUrl = this.getIntent().getStringExtra("imageUrl");

        int width = ScreenUtils.getScreenWidth(getMyActivity());
        int height = ScreenUtils.getScreenHeight(getMyActivity());

        // RGB_565 uses 2 bytes per pixel instead of 4. Combined with resizing to the screen and
        // centerInside, a 1080x1920 screen caps the bitmap at 1080*1920*2, about 4 MB.
        Picasso.with(getMyActivity()).load(imageUrl)
                .placeholder(R.drawable.default_use)
                .config(Bitmap.Config.RGB_565)
                .centerInside()
                .resize(width, height)
                .into(iv_image);
    }

    @OnClick({R.id.rl_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
