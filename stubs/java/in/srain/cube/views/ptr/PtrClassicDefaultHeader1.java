// Stand-in for the app's own pull header of PtrClassicFrameLayout1 (not in ultra-ptr 1.0.11): the classic header plus a line of news text.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicDefaultHeader1 extends LinearLayout implements PtrUIHandler {
    private final PtrClassicDefaultHeader mClassic;
    private final TextView mHeadText;

    public PtrClassicDefaultHeader1(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mClassic = new PtrClassicDefaultHeader(context);
        addView(mClassic, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeadText = new TextView(context);
        mHeadText.setGravity(Gravity.CENTER);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        mHeadText.setPadding(0, 0, 0, padding);
        mHeadText.setVisibility(GONE);
        addView(mHeadText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeadText(String text) {
        mHeadText.setText(text);
    }

    public void setHeadTextVisibility(boolean visible) {
        mHeadText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mClassic.onUIReset(frame);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mClassic.onUIRefreshPrepare(frame);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mClassic.onUIRefreshBegin(frame);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mClassic.onUIRefreshComplete(frame);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        mClassic.onUIPositionChange(frame, isUnderTouch, status, indicator);
    }
}
