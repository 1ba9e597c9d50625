// Stand-in for the app's own PtrClassicFrameLayout3 (not in ultra-ptr 1.0.11): pull-to-refresh with the classic header.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout3 extends PtrClassicFrameLayout {
    public PtrClassicFrameLayout3(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
