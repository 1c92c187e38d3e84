/*
 * Gives its radio buttons segment backgrounds once they are inflated from XML; buttons added later
 * in code are not restyled.
 */
package com.company.consumers.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.company.consumers.R;

/**
 * 分段式单选组：第一个、中间、最后一个按钮分别使用左、中、右分段背景
 */
public class SegmentedRadioGroup extends RadioGroup {

    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the XML children are attached, so getChildCount sees them.
        super.onFinishInflate();
        changeButtonsImages();
    }

    private void changeButtonsImages() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // With three children this gives left, middle, right; with two, left and right; a
            // single child gets the middle background.
            if (i == 0 && count > 1) {
                getChildAt(i).setBackgroundResource(R.drawable.segment_radio_left);
            } else if (i == count - 1 && count > 1) {
                getChildAt(i).setBackgroundResource(R.drawable.segment_radio_right);
            } else {
                getChildAt(i).setBackgroundResource(R.drawable.segment_radio_middle);
            }
        }
    }
}
