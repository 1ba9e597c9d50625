// Stand-in for LabelsView 1.4 (not served): text labels in wrapping rows, clickable and optionally selectable.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * XML attributes, read by name when the app declares them: selectType (0 none, 1 single, 2 multi),
 * maxSelect (0 = no limit), labelBackground, labelTextColor, labelTextSize, labelTextPadding,
 * wordMargin, lineMargin.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {
    private static final int SELECT_NONE = 0;
    private static final int SELECT_SINGLE = 1;

    private int mSelectType;
    private int mMaxSelect;
    private int mLabelBackground;
    private ColorStateList mTextColor;
    private float mTextSize;
    private int mTextPadding;
    private int mWordMargin;
    private int mLineMargin;

    private final List<Object> mLabels = new ArrayList<>();
    private final List<Integer> mSelects = new ArrayList<>();
    private OnLabelClickListener mLabelClickListener;
    private OnLabelSelectChangeListener mLabelSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    /**
     * Attributes are looked up by name in the app's resources at run time, not through the
     * library's own styleable set, and this stub has no setters for text size, colour, padding or
     * margins, which the library offers.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTextPadding = (int) (8 * density);
        mWordMargin = (int) (8 * density);
        mLineMargin = (int) (8 * density);
        TypedValue v;
        if ((v = attr(attrs, "selectType")) != null) mSelectType = v.data;
        if ((v = attr(attrs, "maxSelect")) != null) mMaxSelect = v.data;
        if ((v = attr(attrs, "labelBackground")) != null) mLabelBackground = v.resourceId;
        if ((v = attr(attrs, "labelTextColor")) != null) {
            mTextColor = v.resourceId != 0 ? ContextCompat.getColorStateList(context, v.resourceId) : ColorStateList.valueOf(v.data);
        }
        if ((v = attr(attrs, "labelTextSize")) != null) mTextSize = dimension(v);
        if ((v = attr(attrs, "labelTextPadding")) != null) mTextPadding = (int) dimension(v);
        if ((v = attr(attrs, "wordMargin")) != null) mWordMargin = (int) dimension(v);
        if ((v = attr(attrs, "lineMargin")) != null) mLineMargin = (int) dimension(v);
    }

    /** The value of an app attribute set in attrs, or null when the app declares or sets none. */
    private TypedValue attr(AttributeSet attrs, String name) {
        if (attrs == null) return null;
        Context c = getContext();
        int id = c.getResources().getIdentifier(name, "attr", c.getPackageName());
        if (id == 0) return null;
        TypedArray a = c.obtainStyledAttributes(attrs, new int[]{id});
        TypedValue v = new TypedValue();
        boolean found = a.getValue(0, v);
        a.recycle();
        return found ? v : null;
    }

    private float dimension(TypedValue v) {
        return TypedValue.complexToDimension(v.data, getResources().getDisplayMetrics());
    }

    /**
     * Labels can only be strings here; the library also takes a list of any type with a provider
     * that turns each item into its shown text.
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        mLabels.clear();
        mSelects.clear();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            mLabels.add(label);
            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(mTextPadding, mTextPadding / 2, mTextPadding, mTextPadding / 2);
            if (mTextSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            if (mTextColor != null) tv.setTextColor(mTextColor);
            if (mLabelBackground != 0) tv.setBackgroundResource(mLabelBackground);
            tv.setTag(i);
            tv.setOnClickListener(this);
            addView(tv);
        }
    }

    public void setSelects(List<Integer> positions) {
        if (mSelectType == SELECT_NONE || positions == null) return;
        for (int p : new ArrayList<>(mSelects)) setSelect(p, false);
        for (int p : positions) {
            if (p < 0 || p >= getChildCount() || mSelects.contains(p)) continue;
            if (mSelectType == SELECT_SINGLE && !mSelects.isEmpty()) break;
            if (mMaxSelect > 0 && mSelects.size() >= mMaxSelect) break;
            setSelect(p, true);
        }
    }

    /** Selected positions in ascending order. */
    public List<Integer> getSelectLabels() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (mSelects.contains(i)) list.add(i);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> list = new ArrayList<>();
        for (int p : getSelectLabels()) list.add((T) mLabels.get(p));
        return list;
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        mLabelClickListener = l;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) {
        mLabelSelectChangeListener = l;
    }

    private void setSelect(int position, boolean select) {
        TextView label = (TextView) getChildAt(position);
        if (select) mSelects.add(position);
        else mSelects.remove(Integer.valueOf(position));
        label.setSelected(select);
        if (mLabelSelectChangeListener != null) {
            mLabelSelectChangeListener.onLabelSelectChange(label, mLabels.get(position), select, position);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (mSelectType == SELECT_SINGLE) {
            if (!mSelects.contains(position)) {
                for (int p : new ArrayList<>(mSelects)) setSelect(p, false);
                setSelect(position, true);
            }
        } else if (mSelectType != SELECT_NONE) {
            if (mSelects.contains(position)) setSelect(position, false);
            else if (mMaxSelect <= 0 || mSelects.size() < mMaxSelect) setSelect(position, true);
        }
        if (mLabelClickListener != null) mLabelClickListener.onLabelClick((TextView) v, mLabels.get(position), position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int inner = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > inner) {
                height += lineHeight + mLineMargin;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            x += mWordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        widest += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > inner) {
                y += lineHeight + mLineMargin;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + child.getMeasuredHeight());
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
