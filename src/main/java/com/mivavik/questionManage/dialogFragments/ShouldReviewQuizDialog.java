/*
 * Shows a two-button alert and passes the pressed button to the listener given to newInstance.
 */
package com.mivavik.questionManage.dialogFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.mivavik.nursing.R;

/**
 * Asks whether an ended quiz is to be reviewed or started over.
 */
public class ShouldReviewQuizDialog extends DialogFragment {

    /**
     * Tag used when showing the dialog through a fragment manager.
     */
    public static final String TAG = ShouldReviewQuizDialog.class.getSimpleName();

    /**
     * Held as a field, not in the arguments; it is the only way the choice leaves the dialog.
     */
    private OnItemClickedListener listener;

    /**
     * Told the learner's choice.
     */
    public interface OnItemClickedListener {
        void onReviewClicked();

        void onStartOverClicked();
    }

    public static ShouldReviewQuizDialog newInstance(OnItemClickedListener listener) {
        ShouldReviewQuizDialog dialog = new ShouldReviewQuizDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each button calls its listener method, and the alert then dismisses itself.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.review_quiz_title)
                .setMessage(R.string.review_quiz_message)
                .setPositiveButton(R.string.review, (dialog, which) -> listener.onReviewClicked())
                .setNegativeButton(R.string.start_over, (dialog, which) -> listener.onStartOverClicked())
                .create();
    }
}
