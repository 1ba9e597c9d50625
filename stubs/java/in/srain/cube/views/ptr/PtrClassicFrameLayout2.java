// Stand-in for the app's own PtrClassicFrameLayout2 (not in ultra-ptr 1.0.11): pull-to-refresh with the classic header.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout2 extends PtrClassicFrameLayout {
    public PtrClassicFrameLayout2(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
