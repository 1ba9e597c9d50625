/*
 * Lists TV channels by title. Tapping a row opens the channel detail screen, passing the whole
 * TVChannel as an extra, and then records an analytics event chosen by the channel's title. Only
 * the eight titles in the if-else chain send an event; any other title opens the page without one.
 */
package com.ah.dolphintv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.ah.dolphintv.R;
import com.ah.dolphintv.dcbean.TVChannel;
import com.ah.dolphintv.ui.newactivity.WatchTVDetail2Activity;
import com.ah.dolphintv.util.FastClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TVOutAdatper extends BaseQuickAdapter<TVChannel,BaseViewHolder> {

    private Context mContext;


    public TVOutAdatper(@Nullable List<TVChannel> data, Context context) {
        super(R.layout.dianshi_out_item, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TVChannel item) {
        helper.setText(R.id.tv_name,item.title);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FastClickUtils reports a fast click, the tap is dropped entirely: no
                // activity is started and no event is recorded.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                Intent intent =new Intent(mContext, WatchTVDetail2Activity.class);
                // The channel object itself travels in the intent, so TVChannel must be a type the
                // intent extras accept, such as Serializable or Parcelable.
                intent.putExtra("item",item);
                mContext.startActivity(intent);
                // The event is recorded after startActivity. The literal is on the left, so a null
                // title falls through every branch without an exception.
                if("安徽卫视".equals(item.title)){
                    MobclickAgent.onEvent(mContext,"LIVE_TV_ANHUI_PAGE");
                }else if("经济生活".equals(item.title)){
                    MobclickAgent.onEvent(mContext,"LIVE_TV_ECONOMIC_PAGE");
                }else if("影视频道".equals(item.title)){
                    MobclickAgent.onEvent(mContext,"LIVE_TV_MOVIE_PAGE");
                }else if("公共频道".equals(item.title)){
                    MobclickAgent.onEvent(mContext,"LIVE_TV_PUBLIC_PAGE");
                }else if("综艺频道".equals(item.title)){
                    MobclickAgent.onEvent(mContext,"LIVE_TV_VARIETY_PAGE");
                }else if("科教频道".equals(item.title)){
                    MobclickAgent.onEvent(mContext,"LIVE_TV_SCIENCE_EDU_PAGE");
                }else if("人物频道".equals(item.title)){
                    MobclickAgent.onEvent(mContext,"LIVE_TV_CHARACTER_PAGE");
                }else if("国际频道".equals(item.title)){
                    MobclickAgent.onEvent(mContext,"LIVE_TV_INTERNATION_PAGE");
                }


            }
        });

    }

}
