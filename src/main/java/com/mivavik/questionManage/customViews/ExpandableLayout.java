package com.mivavik.questionManage.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that starts collapsed (gone) and shows its content once expanded.
 */
public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Shows the content at once; animate is not used.
     */
    public void expand(boolean animate) {
        setVisibility(VISIBLE);
    }
}
