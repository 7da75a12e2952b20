/*
 * Asks the learner whether to resume or restart a quiz and reports the choice to a listener.
 * newInstance keeps the listener in a field, not in the arguments. onCreateDialog wires the
 * positive button to onContinueClicked and the negative button to onStartOverClicked.
 */
package com.mivavik.questionManage.dialogFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.mivavik.nursing.R;

/**
 * Asks whether an unfinished quiz is to be continued or started over.
 */
public class ShouldStartOverQuizDialog extends DialogFragment {

    /**
     * The tag the dialog is added under; the home tests find the dialog in the fragment manager by
     * it.
     */
    public static final String TAG = ShouldStartOverQuizDialog.class.getSimpleName();

    private OnItemClickedListener listener;

    /**
     * Told the learner's choice.
     */
    public interface OnItemClickedListener {
        void onStartOverClicked();

        void onContinueClicked();
    }

    public static ShouldStartOverQuizDialog newInstance(OnItemClickedListener listener) {
        ShouldStartOverQuizDialog dialog = new ShouldStartOverQuizDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.continue_quiz_title)
                .setMessage(R.string.continue_quiz_message)
                .setPositiveButton(R.string.continue_quiz, (dialog, which) -> listener.onContinueClicked())
                .setNegativeButton(R.string.start_over, (dialog, which) -> listener.onStartOverClicked())
                .create();
    }
}
