package android.databinding;

import android.view.View;

import com.mivavik.nursing.R;
import com.mivavik.nursing.databinding.ActivitySlidesBinding;

/**
 * The app's layout-to-binding map that DataBindingUtil reads, as the data-binding compiler
 * generates it: only activity_slides has a binding.
 */
public class DataBinderMapper {

    static final int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return layoutId == R.layout.activity_slides ? ActivitySlidesBinding.bind(view, bindingComponent) : null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return "layout/activity_slides_0".equals(tag) ? R.layout.activity_slides : 0;
    }

    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
