// Stand-in for the app's own PtrClassicFrameLayout1 (not in ultra-ptr 1.0.11): pull-to-refresh with a header that can show a line of text.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout1 extends PtrFrameLayout {
    private PtrClassicDefaultHeader1 mHeader;

    public PtrClassicFrameLayout1(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        mHeader = new PtrClassicDefaultHeader1(getContext());
        setHeaderView(mHeader);
        addPtrUIHandler(mHeader);
    }

    public PtrClassicDefaultHeader1 getHeader() {
        return mHeader;
    }
}
