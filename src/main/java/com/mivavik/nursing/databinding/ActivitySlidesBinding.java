/*
 * Finds the nine views of activity_slides that have ids in one pass over the view tree and exposes
 * them as final fields. The layout has no variables, so the binding and invalidation methods do
 * nothing. The static bind methods check the root's tag before building, and DataBinderMapper
 * calls the two-argument bind for the activity_slides layout.
 */
package com.mivavik.nursing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivavik.nursing.R;
import com.mivavik.questionManage.customViews.ExpandableLayout;
import com.mivavik.questionManage.customViews.SwipeControlViewPager;
import com.mivavik.questionManage.customViews.multiProgressBar.MultiProgressBar;

/**
 * The binding of activity_slides as the data-binding compiler generates it: its views with ids,
 * no variables.
 */
public class ActivitySlidesBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. The slots run from 1 to
     * 9; no id here uses slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tbQuestions, 1);
        sViewsWithIds.put(R.id.progressView, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
        sViewsWithIds.put(R.id.tvRemainingQuizTime, 4);
        sViewsWithIds.put(R.id.pbCount, 5);
        sViewsWithIds.put(R.id.mpbCount, 6);
        sViewsWithIds.put(R.id.vProgressClickDummy, 7);
        sViewsWithIds.put(R.id.elNoItemsWarning, 8);
        sViewsWithIds.put(R.id.vpQuestions, 9);
    }

    public final Toolbar tbQuestions;
    public final FrameLayout progressView;
    public final TextView tvCount;
    public final TextView tvRemainingQuizTime;
    public final ProgressBar pbCount;
    public final MultiProgressBar mpbCount;
    public final LinearLayout vProgressClickDummy;
    public final ExpandableLayout elNoItemsWarning;
    public final SwipeControlViewPager vpQuestions;

    public ActivitySlidesBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding watches; there are none.
        super(bindingComponent, root, 0);
        // 10 is the array size, one more than the highest slot, so slot 9 fits. null means there
        // are no included layouts. Each view found by id is stored at its slot, and the casts
        // below read it from there.
        Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        tbQuestions = (Toolbar) bindings[1];
        progressView = (FrameLayout) bindings[2];
        tvCount = (TextView) bindings[3];
        tvRemainingQuizTime = (TextView) bindings[4];
        pbCount = (ProgressBar) bindings[5];
        mpbCount = (MultiProgressBar) bindings[6];
        vProgressClickDummy = (LinearLayout) bindings[7];
        elNoItemsWarning = (ExpandableLayout) bindings[8];
        vpQuestions = (SwipeControlViewPager) bindings[9];
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // invalidateAll is empty here, so no binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // No variables: nothing to bind again.
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no variable exists that could change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    public static ActivitySlidesBinding bind(View view) {
        // Uses the default component held by DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySlidesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException instead of casting views from
        // the wrong layout. DataBinderMapper.getLayoutId maps this same tag string to the layout.
        if (!"layout/activity_slides_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySlidesBinding(bindingComponent, view);
    }
}
