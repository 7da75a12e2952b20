package com.mivavik.questionManage.fragments.slideFragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivavik.nursing.R;
import com.mivavik.nursing.data.db.model.subCategoryItems.Progress;
import com.mivavik.nursing.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;

import java.io.Serializable;

/**
 * A slide of SlidesActivity: shows the item of its arguments in fragment_slide, as a title, a
 * text and up to four buttons.
 */
public abstract class SlideFragment extends Fragment {

    private static final String ITEM = "item";

    protected TextView title;
    protected TextView text;
    protected Button[] buttons;

    /**
     * Gives the fragment its item (Parcelable or Serializable) in new arguments.
     */
    protected static <F extends SlideFragment> F of(F fragment, Object item) {
        Bundle args = new Bundle();
        if (item instanceof Parcelable)
            args.putParcelable(ITEM, (Parcelable) item);
        else
            args.putSerializable(ITEM, (Serializable) item);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    protected <T> T item() {
        return (T) getArguments().get(ITEM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide, container, false);
        title = view.findViewById(R.id.tvSlideTitle);
        text = view.findViewById(R.id.tvSlideText);
        buttons = new Button[]{view.findViewById(R.id.btnSlide1), view.findViewById(R.id.btnSlide2),
                view.findViewById(R.id.btnSlide3), view.findViewById(R.id.btnSlide4)};
        bind();
        return view;
    }

    /**
     * Fills the views with the item.
     */
    protected abstract void bind();

    /**
     * Shows the buttons ranking progress "1" to "3": a tap moves the activity's counters from the
     * old ranking to the new one, stores the ranking and updates the activity's bar.
     */
    void showRanking(Progress progress, String tag) {
        String[] names = getResources().getStringArray(R.array.rankings);
        for (int i = 0; i < 3; i++) {
            String ranking = String.valueOf(i + 1);
            buttons[i].setText(names[i]);
            buttons[i].setVisibility(View.VISIBLE);
            buttons[i].setOnClickListener(v -> {
                SlidesActivity activity = (SlidesActivity) getActivity();
                count(activity, progress.getRanking(), -1);
                count(activity, ranking, 1);
                progress.setRanking(ranking);
                DataProvider.updateProgress(activity, progress);
                activity.updateProgressBar(tag, ranking);
            });
        }
    }

    private static void count(SlidesActivity activity, String ranking, int change) {
        switch (ranking) {
            case "1":
                activity.doNotKnow += change;
                break;
            case "2":
                activity.someWhatKnow += change;
                break;
            case "3":
                activity.know += change;
                break;
        }
    }
}
