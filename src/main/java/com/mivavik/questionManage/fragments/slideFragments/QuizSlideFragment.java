/*
 * Shows one quiz question in one of two modes, chosen by the forReview argument. In review, bind
 * writes the given option and the right option into the text. Live, it shows the four option
 * buttons, disabled once the quiz is attempted. A tap records the chosen letter and marks the quiz
 * attempted on the activity. It then stores the answer, allows swiping in all directions and
 * disables every button, and on the last quiz it finishes the activity.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import android.view.View;
import android.widget.Button;

import com.mivavik.nursing.R;
import com.mivavik.nursing.data.db.model.questions.Quiz;
import com.mivavik.nursing.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.customViews.SwipeControlViewPager;

/**
 * Slide of a quiz question: live, its four options to answer; in review, the given and the right
 * answer.
 */
public class QuizSlideFragment extends SlideFragment {

    private static final String FOR_REVIEW = "forReview";
    /**
     * Option letters by index: the option at index i is answered with the letter at i, so indexOf
     * turns a stored letter back into an option index.
     */
    private static final String LETTERS = "abcd";

    public static QuizSlideFragment newInstance(Quiz quiz, boolean forReview) {
        QuizSlideFragment fragment = of(new QuizSlideFragment(), quiz);
        fragment.getArguments().putBoolean(FOR_REVIEW, forReview);
        return fragment;
    }

    @Override
    protected void bind() {
        Quiz quiz = item();
        String[] options = quiz.getOptions();
        title.setText(quiz.getQuestion());
        if (getArguments().getBoolean(FOR_REVIEW)) {
            // "z", no answer, is not a letter of an option.
            int given = LETTERS.indexOf(quiz.getUsersAnsweres());
            // Example: a given answer "c" gives index 2 and shows options[2]. The right answer is
            // lower-cased first, so "B" maps to options[1].
            text.setText(getString(R.string.your_answer, given < 0 ? getString(R.string.no_answer) : options[given])
                    + "\n" + getString(R.string.right_answer, options[LETTERS.indexOf(quiz.getAnswer().toLowerCase())]));
            return;
        }
        for (int i = 0; i < 4; i++) {
            // Captured by the click listener below, so each button stores its own letter rather
            // than the loop's last one.
            String letter = LETTERS.substring(i, i + 1);
            buttons[i].setText(options[i]);
            buttons[i].setVisibility(View.VISIBLE);
            buttons[i].setEnabled(!quiz.getAttempted().equals("1"));
            buttons[i].setOnClickListener(v -> {
                SlidesActivity activity = (SlidesActivity) getActivity();
                quiz.setUsersAnsweres(letter);
                activity.setQuizAttempted();
                DataProvider.updateQuizAnswer(activity, quiz);
                activity.binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.ALL);
                for (Button button : buttons)
                    button.setEnabled(false);
                // Answering the quiz at the pager's last position sets finishForFragment before
                // finishing the activity. Earlier quizzes leave the learner on the pager.
                if (activity.binding.vpQuestions.getCurrentItem() == activity.quizzes.size() - 1) {
                    activity.finishForFragment = true;
                    activity.finish();
                }
            });
        }
    }
}
