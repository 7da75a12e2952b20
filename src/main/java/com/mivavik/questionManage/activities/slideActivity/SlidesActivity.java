/*
 * Shows one kind of learning content as swipeable slides, chosen by the "requestType" extra:
 * filtered questions, quizzes, mnemonics, terminology, bullets, help, more entries, or dictionary
 * cards loaded in the background. onCreate binds the layout and reads the extras, plus the static
 * question and quiz lists held by ResourceManager. It then builds one fragment per item and hands
 * the list to SlidesPagerAdapter. A page listener keeps the counter, the progress bar and the
 * selected position in step with the shown slide. For a quiz outside review mode, a countdown runs
 * over the summed quiz timers, and the remaining seconds are saved through DataProvider when the
 * activity is destroyed; static factory methods build the intent each content kind needs.
 */
package com.mivavik.questionManage.activities.slideActivity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.mivavik.nursing.R;
import com.mivavik.nursing.data.DataManager;
import com.mivavik.nursing.data.db.model.HelpSlide;
import com.mivavik.nursing.data.db.model.MainCategory;
import com.mivavik.nursing.data.db.model.Snap;
import com.mivavik.nursing.data.db.model.questions.Bullet;
import com.mivavik.nursing.data.db.model.questions.Link;
import com.mivavik.nursing.data.db.model.questions.Question;
import com.mivavik.nursing.data.db.model.questions.Quiz;
import com.mivavik.nursing.data.db.model.questions.Terminology;
import com.mivavik.nursing.data.db.model.subCategoryItems.Progress;
import com.mivavik.nursing.databinding.ActivitySlidesBinding;
import com.mivavik.nursing.di.component.ActivityComponent;
import com.mivavik.nursing.ui.base.BaseActivity;
import com.mivavik.nursing.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.adapters.fragmentStatePagerAdapters.SlidesPagerAdapter;
import com.mivavik.questionManage.customViews.SwipeControlViewPager;
import com.mivavik.questionManage.customViews.multiProgressBar.ProgressItem;
import com.mivavik.questionManage.fragments.dictionary.model.Dictionary;
import com.mivavik.questionManage.fragments.dictionary.model.DictionarySlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.HelpSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.MnemonicsSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.MoreSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.NursingBulletSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.QuestionSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.QuizSlideFragment;
import com.mivavik.questionManage.fragments.slideFragments.TerminologySlideFragment;
import com.mivavik.questionManage.model.Help;
import com.mivavik.questionManage.model.More;
import com.mivavik.questionManage.utils.ResourceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SlidesActivity extends BaseActivity implements SlideView {

    public static final String TAG = SlidesActivity.class.getSimpleName();

    private static final int TEMP_FRAGMENTS_TO_SHOW = 4;
    private static final String TITLE = "title";
    private static final String CATEGORY_TITLE = "categoryTitle";
    private static final String DICTIONARY_CATEGORY_ID = "dictionaryCategoryTitle";

    /**
     * Extra keys. The public ones are visible to callers; the private ones can only be used by
     * this class's own factory methods.
     */
    public static final String QUESTIONS_ARRAY_LIST = "questionsArrayList";
    public static final String LINKS_ARRAY_LIST = "linksArrayList";
    public static final String QUIZZES_ARRAY_LIST = "quizzesArrayList";
    public static final String TERMINOLOGIES_ARRAYLIST = "Terminologies_arraylist";
    public static final String FLAG_FOR_REVIEW = "forReview";
    private static final String NURSING_BULLET_ARRAYLIST = "nursing_bullet_arraylist";
    private static final String HELP_ARRAYLIST = "help_arraylist";
    private static final String MORE_ARRAYLIST = "more_arraylist";
    public static final String ARRAYLIST_MAIN_CATEGORIES = "mainCategories";

    public ActivitySlidesBinding binding;

    private SlidesPagerAdapter slidesPagerAdapter;
    /**
     * Holds the "requestType" extra. It picks the slide builder in initViewPagerAdapter and,
     * through case-insensitive checks, which progress bar is shown.
     */
    private String CALL_TYPE;
    private String CATEGORY_ID;
    private String CATEGORY_NAME;
    private String PARENT_CATEGORY_ID;
    private MainCategory mainCategory;

    public String title;
    public String categoryTitle = "";
    private ArrayList<Question> questions = new ArrayList<>();
    public ArrayList<Quiz> quizzes = new ArrayList<>();
    private boolean flag_ForReview = false;
    public ArrayList<Link> links = new ArrayList<>();
    public ArrayList<Terminology> terminologies = new ArrayList<>();
    public ArrayList<Bullet> bullets = new ArrayList<>();
    public ArrayList<HelpSlide> helpSlides = new ArrayList<>();
    public ArrayList<More> mores = new ArrayList<>();

    @Inject
    DataManager dataManager;

    /**
     * Index of the shown slide. It starts from the "selectedPosition" extra (default 0) and then
     * follows the pager. It also indexes quizzes, the shown questions or the terminologies.
     */
    private int selectedPosition = 0;
    /**
     * Question filter: "unAnswered", "dontKnow", "someWhatKnow", "know" or "bookmarked". Any other
     * value matches no question, and the ranking bar then gets only its blank item.
     */
    public String filterType;
    String dictionaryBookmarked = "0";
    /**
     * Sum of every quiz timer, in seconds, since the countdown runs for remainingTime times 1000
     * milliseconds.
     */
    private long totalTime = 0;
    /**
     * Seconds left in the live quiz, lowered by one on each tick. It is set to -1 when the timer
     * runs out, and updateQuizUserTime reads that value as out of time.
     */
    public long remainingTime = 0;
    /**
     * Quiz index whose remaining time and attempted flag are saved when the activity is destroyed.
     */
    public int currentUnAttemptedQuizPos = 0;
    /**
     * When this is true and time has not run out, the saved quiz is sent with attempted "1".
     */
    public boolean finishForFragment = false;

    /**
     * Counts over the progress list last given to updateSlidesProgressBar. They are passed to
     * initProgressBar in this order, after the total.
     */
    public float unAnswered;
    public float doNotKnow = 0;
    public float someWhatKnow = 0;
    public float know = 0;
    public float bookmarked;
    private Quiz selectedQuiz;
    private ArrayList<MainCategory> mApps = new ArrayList<>();
    private CountDownTimer countDownTimer;

    @Override
    protected void setUp() {
    }

    /**
     * Reads all launch data. questions and quizzes come from the static ResourceManager fields
     * rather than the intent, so the caller must fill those before starting this activity for
     * questions or quizzes. A list extra that the chosen factory did not put comes back null.
     */
    private void getInfo() {

        ActivityComponent component = getActivityComponent();
        // onCreate also injects. The null check turns this step into a no-op when no component is
        // returned.
        if (component != null) {
            component.inject(this);
        }

        CALL_TYPE = getIntent().getStringExtra("requestType");
        CATEGORY_ID = getIntent().getStringExtra("categoryID");
        CATEGORY_NAME = getIntent().getStringExtra("categoryName");
        PARENT_CATEGORY_ID = getIntent().getStringExtra("parentCategoryID");
        mApps = getIntent().getParcelableArrayListExtra(ARRAYLIST_MAIN_CATEGORIES);
        mainCategory = getIntent().getParcelableExtra("mainCategory");
        selectedPosition = getIntent().getIntExtra("selectedPosition", 0);
        dictionaryBookmarked = getIntent().getStringExtra("bookmarded");
        title = getIntent().getStringExtra(TITLE);
        categoryTitle = getIntent().getStringExtra(CATEGORY_TITLE);
        questions = ResourceManager.lastSelectedQuestions;
        filterType = getIntent().getStringExtra("filterType");
        // The "unAnswered" default applies whenever the intent has no "filterType". Only
        // getStartIntent puts one.
        if (filterType == null)
            filterType = "unAnswered";
        quizzes = ResourceManager.quizzes;
        flag_ForReview = getIntent().getBooleanExtra(FLAG_FOR_REVIEW, false);
        links = getIntent().getParcelableArrayListExtra(LINKS_ARRAY_LIST);
        terminologies = getIntent().getParcelableArrayListExtra(TERMINOLOGIES_ARRAYLIST);
        bullets = getIntent().getParcelableArrayListExtra(NURSING_BULLET_ARRAYLIST);
        helpSlides = getIntent().getParcelableArrayListExtra(HELP_ARRAYLIST);
        mores = getIntent().getParcelableArrayListExtra(MORE_ARRAYLIST);
        // A non-empty mnemonics list hides progressView; the other call types leave it as the
        // layout sets it.
        if (links != null && links.size() > 0) {
            binding.progressView.setVisibility(View.GONE);
        }

    }

    /**
     * Order matters here. getInfo must fill title and CALL_TYPE before the toolbar and pager are
     * built, and it uses binding, which onCreate sets first.
     */
    private void setInfo() {
        // Setting a listener makes the dummy view clickable, so taps that land on it are taken
        // there and do nothing.
        binding.vProgressClickDummy.setOnClickListener((view) -> {

        });
        getInfo();
        initToolbar(title);
        initViewPagerAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_slides);
        getActivityComponent().inject(this);
        setInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer exists only for a quiz outside review mode, so only that case saves quiz time.
        // Cancelling first stops further ticks from changing remainingTime while it is being
        // saved.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            updateQuizUserTime();
        }
    }

    /**
     * Saves the time state of the quiz at currentUnAttemptedQuizPos. Example: with 42 seconds left
     * and finishForFragment true, it sends userTime "42" and attempted "1". After a timeout it
     * sends userTime "-1" and attempted "0", shows a warning and opens the attempted quizzes for
     * review.
     */
    private void updateQuizUserTime() {
        HashMap<String, String> hashMap = new HashMap<>();
        Quiz quiz = quizzes.get(currentUnAttemptedQuizPos);
        hashMap.put("order", quiz.getOrder());
        hashMap.put("categoryId", quiz.getCategoryId());
        hashMap.put("userTime", String.valueOf(remainingTime));
        if (finishForFragment && remainingTime != -1) {
            hashMap.put("attempted", "1");
        } else
            hashMap.put("attempted", "0");

        DataProvider.updateQuizUserTime(this, hashMap);

        if (remainingTime == -1L) {
            Toast.makeText(this, R.string.warn_out_of_time, Toast.LENGTH_SHORT).show();
            startQuizReviewActivity();
        }
    }

    /**
     * Replaces the shared ResourceManager.quizzes with the attempted quizzes of the selected
     * quiz's category. Review opens at slide 0, and only when that list is not empty.
     */
    private void startQuizReviewActivity() {
        ResourceManager.quizzes = DataProvider.getAttemptedQuizzes(this, selectedQuiz.getCategoryId());
        if (ResourceManager.quizzes.size() > 0)
            startActivity(DetailsActivity.getStartIntentQuizReview(this, title, "QuizReview", categoryTitle, 0));
    }


    /**
     * Builds one fragment per item for CALL_TYPE; any value not named, including "Help", falls to
     * the help slides. The dictionary case returns early because its cards arrive asynchronously,
     * and its callback does the adapter setup or empty handling itself.
     */
    private void initViewPagerAdapter() {
        ArrayList slides;

        switch (CALL_TYPE) {
            case "Questions":
                slides = getQuestionSlideFragments();
                break;
            case "Quiz":
                slides = getQuizSlideFragments();
                // In review every swipe direction is allowed. During a live quiz only LEFT is
                // allowed until onPageSelected finds the shown quiz attempted.
                if (flag_ForReview) {
                    binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.ALL);
                } else {
                    binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.LEFT);
                }
                break;
            case "Mnemonics":
                slides = getMnemonicsSlideFragments();
                break;
            case "Terminology":
                slides = getTerminologySlideFragments();
                break;
            case "Bullet":
                slides = getNursingBulletSlideFragments();
                break;
            case "More":
                slides = getMoreSlideFragments();
                break;
            case "Dictionary":
                String categoryId = getIntent().getStringExtra(DICTIONARY_CATEGORY_ID);
                getDictionarySlideFragments(categoryId);
                return;
            default:
                slides = getHelpSlideFragments();
                break;
        }

        // With no slides, a warning expands and the activity goes back after 2500 ms instead of
        // showing an empty pager.
        if (slides.size() > 0) {
            updateSlidesPagerAdapter(slides);
        } else {
            binding.elNoItemsWarning.expand(true);
            new Handler().postDelayed(super::onBackPressed, 2500);
        }
    }

    /**
     * Starts the countdown from the quiz at selectedPosition. The total is every quiz's timer
     * summed, so three quizzes with timer "60" give 180 seconds. A stored user time other than "0"
     * resumes from that value instead.
     */
    private void initQuizTimer() {
        binding.tvRemainingQuizTime.setVisibility(View.VISIBLE);
        selectedQuiz = quizzes.get(selectedPosition);
        currentUnAttemptedQuizPos = selectedPosition;
        totalTime = 0;
        for (Quiz quiz : quizzes) {
            totalTime += Integer.valueOf(quiz.getTimer());
        }
        if (!selectedQuiz.getUserTime().equals("0"))
            remainingTime = Long.valueOf(selectedQuiz.getUserTime());
        else
            remainingTime = totalTime;
        // Ticks once a second over remainingTime seconds. Each tick posts to the label, which
        // lowers remainingTime and shows it as hours, minutes and seconds; for example, 3725 left
        // after the decrement shows "01:02:05".
        countDownTimer = new CountDownTimer(remainingTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvRemainingQuizTime.post(() -> {
                    remainingTime--;
                    long seconds = remainingTime, minutes = 0, hours = 0;
                    // Repeated subtraction: every 60 seconds moves into minutes, and the inner
                    // loop carries every 60 minutes into hours.
                    while (seconds > 59) {
                        seconds -= 60;
                        minutes++;
                        while (minutes > 59) {
                            minutes -= 60;
                            hours++;
                        }
                    }
                    binding.tvRemainingQuizTime.setText(String.valueOf(hours < 10 ? "0" + hours : hours) + ":" + String.valueOf(minutes < 10 ? "0" + minutes : minutes) + ":" + String.valueOf(seconds < 10 ? "0" + seconds : seconds));
                });
            }

            @Override
            public void onFinish() {
                binding.tvRemainingQuizTime.post(() -> {
                    binding.tvRemainingQuizTime.setText("0:00");
                });
                // Set before finish() so that onDestroy, which saves the time, sees the
                // out-of-time value.
                remainingTime = -1;
                finish();
            }
        };

        countDownTimer.start();
    }

    /**
     * Changes only the Quiz object at the shown position in the shared list; nothing is written
     * through DataProvider here.
     */
    public void setQuizAttempted() {
        quizzes.get(selectedPosition).setAttempted("1");
    }

    /**
     * Installs the adapter, starts the timer for a live quiz and sets the counter and bar kind. It
     * then registers the page listener and moves to selectedPosition.
     */
    private void updateSlidesPagerAdapter(ArrayList slides) {
        slidesPagerAdapter = new SlidesPagerAdapter<>(getSupportFragmentManager(), slides);
        binding.vpQuestions.setAdapter(slidesPagerAdapter);
        if (CALL_TYPE.equalsIgnoreCase("Quiz") && !flag_ForReview) {
            initQuizTimer();
        }

        binding.tvCount.setText("1 of " + slides.size());
        binding.pbCount.setMax(slides.size());
        // Quiz, Mnemonics, Help, Bullet and More use the plain bar advanced by slide number.
        // Questions, Terminology, Dictionary and any other type use the multi-part ranking bar.
        if (CALL_TYPE.equalsIgnoreCase("Quiz") || CALL_TYPE.equalsIgnoreCase("Mnemonics") || CALL_TYPE.equalsIgnoreCase("Help") || CALL_TYPE.equalsIgnoreCase("Bullet") || CALL_TYPE.equalsIgnoreCase("More")) {
            binding.pbCount.setVisibility(View.VISIBLE);
            binding.mpbCount.setVisibility(View.GONE);
            binding.pbCount.setProgress(1);
        } else {
            binding.pbCount.setVisibility(View.GONE);
            binding.mpbCount.setVisibility(View.VISIBLE);
        }

        binding.vpQuestions.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The shown slide, which a ranking or an answer is stored against.
                selectedPosition = position;
                if (!flag_ForReview && CALL_TYPE.equalsIgnoreCase("Quiz")) {
                    selectedQuiz = quizzes.get(selectedPosition);
                    // An unattempted quiz with no stored user time ("0") becomes the position whose
                    // time is saved on exit.
                    if (selectedQuiz.getUserTime().equals("0") && selectedQuiz.getAttempted().equals("0")) {
                        currentUnAttemptedQuizPos = selectedPosition;
                    }
                    binding.vpQuestions.post(() -> {
                        // Both swipe directions are allowed only on a quiz marked attempted whose
                        // stored answers are not "z"; otherwise only LEFT is allowed. The check is
                        // posted, so it reads the quiz state after the current selection work.
                        if (quizzes.get(selectedPosition).getAttempted().equalsIgnoreCase("1") && !quizzes.get(selectedPosition).getUsersAnsweres().equals("z")) {
                            binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.ALL);
                        } else {
                            binding.vpQuestions.setAllowedSwipeDirection(SwipeControlViewPager.SwipeDirection.LEFT);
                        }
                    });
                }
                // The total is the size of the slides list passed in, so it stays fixed for this
                // adapter.
                binding.tvCount.post(() -> {
                    binding.tvCount.setText((position + 1) + " of " + String.valueOf(slides.size()));
                });
                if (CALL_TYPE.equalsIgnoreCase("Quiz") || CALL_TYPE.equalsIgnoreCase("Mnemonics") || CALL_TYPE.equalsIgnoreCase("Help") || CALL_TYPE.equalsIgnoreCase("Bullet") || CALL_TYPE.equalsIgnoreCase("More")) {
                    binding.pbCount.post(() -> {
                        binding.pbCount.setProgress(position + 1);
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The listener is registered first, so a move to a non-zero start slide also updates the
        // counter and the selected fields.
        binding.vpQuestions.setCurrentItem(selectedPosition);
    }

    /**
     * Builds one fragment per bullet, in list order.
     */
    private ArrayList<NursingBulletSlideFragment> getNursingBulletSlideFragments() {
        ArrayList<NursingBulletSlideFragment> list = new ArrayList<>();

        for (Bullet bullet : bullets) {
            list.add(NursingBulletSlideFragment.newInstance(bullet));
        }
        return list;
    }

    /**
     * Pairs each category in mApps with its More entries by parent id, in category order and then
     * entry order. A category whose free questions value is "0" contributes nothing. Each kept
     * entry's title is overwritten with the category name.
     */
    private ArrayList<MoreSlideFragment> getMoreSlideFragments() {
        ArrayList<MoreSlideFragment> fragments = new ArrayList<>();
        for (MainCategory mainCategory : mApps) {
            for (More more : mores) {
                if (more.getParentCategoryId().equals(mainCategory.getCategoryId())) {
                    if (!mainCategory.getFreeQuestions().equalsIgnoreCase("0")) {
                        more.setTitle(mainCategory.getCategoryName());
                        fragments.add(MoreSlideFragment.newInstance(more));
                    }
                }
            }
        }
        return fragments;
    }


    /**
     * Pairs entries with categories the same way as getMoreSlideFragments. Each kept slide becomes
     * a new Help holding the category's parent id and name, the slide text, and the slide's own id
     * as its category id.
     */
    private ArrayList<HelpSlideFragment> getHelpSlideFragments() {
        ArrayList<HelpSlideFragment> fragments = new ArrayList<>();
        for (MainCategory mainCategory : mApps) {
            for (HelpSlide helpSlide : helpSlides) {
                if (helpSlide.getParentCategoryId().equals(mainCategory.getCategoryId())) {
                    if (!mainCategory.getFreeQuestions().equalsIgnoreCase("0")) {
                        Help help = new Help();
                        help.setParentCategoryId(mainCategory.getParentCategoryId());
                        help.setCategoryName(mainCategory.getCategoryName());
                        help.setData(helpSlide.getText());
                        help.setCategoryId(helpSlide.getId());
                        fragments.add(HelpSlideFragment.newInstance(help));
                    }
                }
            }
        }
        return fragments;
    }

    /**
     * Besides building the fragments, collects each terminology's Progress and draws the ranking
     * bar at once against the terminology count.
     */
    private ArrayList<TerminologySlideFragment> getTerminologySlideFragments() {
        ArrayList<TerminologySlideFragment> list = new ArrayList<>();

        ArrayList<Progress> progressList = new ArrayList<>();

        for (Terminology terminology : terminologies) {
            list.add(TerminologySlideFragment.newInstance(terminology));
            progressList.add(terminology.getProgress());
        }
        updateSlidesProgressBar(list.size(), progressList);

        return list;
    }

    /**
     * Each mnemonic fragment also gets the screen title.
     */
    private ArrayList<MnemonicsSlideFragment> getMnemonicsSlideFragments() {
        ArrayList<MnemonicsSlideFragment> list = new ArrayList<>();
        for (Link link : links) {
            list.add(MnemonicsSlideFragment.newInstance(link, title));
        }
        return list;
    }

    /**
     * Builds one fragment per quiz in the shared list and passes the review flag to each.
     */
    private ArrayList<QuizSlideFragment> getQuizSlideFragments() {
        ArrayList<QuizSlideFragment> list = new ArrayList<>();

        for (Quiz quiz : quizzes) {
            list.add(QuizSlideFragment.newInstance(quiz, flag_ForReview));
        }
        return list;
    }

    /**
     * Loads dictionary entries for the category and bookmark flag through an async task. The
     * callback builds the cards and then does the same adapter or empty-list handling as
     * initViewPagerAdapter.
     */
    private void getDictionarySlideFragments(String categoryId) {
        ArrayList cards = new ArrayList();
        new DataProvider.GetDictionariesAsync(this, categoryId, "", dictionaryBookmarked, dictionary -> {
            for (Dictionary dict : dictionary) {
                cards.add(DictionarySlideFragment.getInstance(dict));
            }
            if (cards.size() > 0) {
                updateSlidesPagerAdapter(cards);
            } else {
                binding.elNoItemsWarning.expand(true);
                new Handler().postDelayed(this::onBackPressed, 2500);
            }
        }).execute();
    }

    /**
     * Keeps the questions matching filterType: ranking "0", "1", "2" or "3" for unAnswered,
     * dontKnow, someWhatKnow and know, or bookmarked "1". Questions outside the filter get no
     * slide.
     */
    private ArrayList<QuestionSlideFragment> getQuestionSlideFragments() {
        ArrayList<QuestionSlideFragment> fragments = new ArrayList<>();
        ArrayList<Question> shown = new ArrayList<>();
        for (Question question : questions) {
            Progress progress = question.getProgress();
            switch (filterType) {
                case "unAnswered":
                    if (progress.getRanking().equals("0"))
                        fragments.add(QuestionSlideFragment.newInstance(question));
                    break;
                case "dontKnow":
                    if (progress.getRanking().equals("1"))
                        fragments.add(QuestionSlideFragment.newInstance(question));
                    break;
                case "someWhatKnow":
                    if (progress.getRanking().equals("2"))
                        fragments.add(QuestionSlideFragment.newInstance(question));
                    break;
                case "bookmarked":
                    if (progress.getBookmarked().equals("1"))
                        fragments.add(QuestionSlideFragment.newInstance(question));
                    break;
                case "know":
                    if (progress.getRanking().equals("3"))
                        fragments.add(QuestionSlideFragment.newInstance(question));
                    break;
            }
            // A question is added to shown exactly when it has just added a fragment. So
            // shown.get(i) is the question on slide i, which updateProgressBar relies on.
            if (fragments.size() > shown.size())
                shown.add(question);
        }
        // From here on the questions are the shown ones, in slide order.
        questions = shown;
        ArrayList<Progress> progress = new ArrayList<>();
        // The bar counts the rankings of the shown questions against their number. For example,
        // a "dontKnow" filter matching 4 of 10 questions gives a 100 % segment. The bar is drawn
        // once the stream completes.
        Observable.fromIterable(questions).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnNext((question) -> progress.add(question.getProgress())).doFinally(() -> {
            updateSlidesProgressBar(fragments.size(), progress);
        }).subscribe();
        return fragments;
    }

    /**
     * Recounts from scratch: it zeroes all five counters, counts bookmarked "1" entries and
     * rankings "1", "2" and "3", then draws the bar against totalSlides.
     */
    public void updateSlidesProgressBar(float totalSlides, ArrayList<Progress> progressList) {
        unAnswered = bookmarked = doNotKnow = someWhatKnow = know = 0;
        for (Progress p : progressList) {
            if (p.getAnsweredCorrect().equals("1"))
                unAnswered++;

            if (p.getBookmarked().equals("1"))
                bookmarked++;

            // Ranking "0" or any other value adds to none of the three counters.
            switch (p.getRanking()) {
                case "1":
                    doNotKnow++;
                    break;
                case "2":
                    someWhatKnow++;
                    break;
                case "3":
                    know++;
                    break;
            }
        }
        initProgressBar(totalSlides, unAnswered, doNotKnow, someWhatKnow, know, bookmarked);
    }

    /**
     * The counter fields are used as they stand, only clamped at zero. selectedPosition, the shown
     * slide, indexes the shown questions or the terminologies, chosen by the fragment tag.
     */
    public void updateProgressBar(String tag, String ranking) {
        // The work runs on an AsyncTask background thread. initProgressBar posts its drawing to
        // the bar view, so the redraw goes through that view's queue.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (doNotKnow < 0)
                    doNotKnow = 0;
                if (someWhatKnow < 0)
                    someWhatKnow = 0;
                if (know < 0)
                    know = 0;
                // The QuestionSlideFragment tag selects the shown question list. Any other tag is
                // treated as a terminology slide.
                if (tag.equalsIgnoreCase(QuestionSlideFragment.TAG)) {
                    Progress progress = questions.get(selectedPosition).getProgress();
                    progress.setRanking(ranking);
                    initProgressBar(questions.size(), unAnswered, doNotKnow, someWhatKnow, know, bookmarked);
                } else {
                    Progress progress = terminologies.get(selectedPosition).getProgress();
                    progress.setRanking(ranking);
                    initProgressBar(terminologies.size(), unAnswered, doNotKnow, someWhatKnow, know, bookmarked);
                }
                return null;
            }
        }.execute();
    }

    /**
     * questionsCount holds unAnswered, doNotKnow, someWhatKnow, know and bookmarked in that order,
     * and index 0 is never read. Each item is its count over totalCardsCount as a percent: with
     * filter "unAnswered", 10 cards and 2 in doNotKnow give a 20 % accent_two segment.
     */
    private void initProgressBar(float totalCardsCount, float... questionsCount) {
        // Locals, so that a call on another thread changes neither this call's items nor the list
        // that its posted update draws.
        ArrayList<ProgressItem> progressItemList = new ArrayList<>();
        ProgressItem mProgressItem;
        // "unAnswered" shows the three ranking segments and the bookmark segment. Each other
        // filter shows only its own segment.
        switch (filterType) {
            case "unAnswered":
                //do_not_know
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = ((questionsCount[1]) / totalCardsCount) * 100;
                mProgressItem.color = R.color.accent_two;
                progressItemList.add(mProgressItem);

                //somewhat_know
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = ((questionsCount[2]) / totalCardsCount) * 100;
                mProgressItem.color = R.color.accent_three;
                progressItemList.add(mProgressItem);

                //know
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = ((questionsCount[3]) / totalCardsCount) * 100;
                mProgressItem.color = R.color.accent_four;
                progressItemList.add(mProgressItem);

                //Bookmarked
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = ((questionsCount[4]) / totalCardsCount) * 100;
                mProgressItem.color = R.color.accent_five;
                progressItemList.add(mProgressItem);
                break;
            case "dontKnow":
                //do_not_know
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = ((questionsCount[1]) / totalCardsCount) * 100;
                mProgressItem.color = R.color.accent_two;
                progressItemList.add(mProgressItem);
                break;
            case "someWhatKnow":
                //somewhat_know
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = ((questionsCount[2]) / totalCardsCount) * 100;
                mProgressItem.color = R.color.accent_three;
                progressItemList.add(mProgressItem);
                break;
            case "know":
                //know
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = ((questionsCount[3]) / totalCardsCount) * 100;
                mProgressItem.color = R.color.accent_four;
                progressItemList.add(mProgressItem);
                break;
            case "bookmarked":
                //Bookmarked
                mProgressItem = new ProgressItem();
                mProgressItem.progressItemPercentage = ((questionsCount[4]) / totalCardsCount) * 100;
                mProgressItem.color = R.color.accent_five;
                progressItemList.add(mProgressItem);
                break;
            default:
                break;
        }

        // A white item is always appended last, at 0 % because its numerator is 0.
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = ((0f) / totalCardsCount) * 100;
        mProgressItem.color = R.color.white;
        progressItemList.add(mProgressItem);

        // Posted so the multi-part bar receives its items and redraws on its own thread, including
        // when the call comes from updateProgressBar's background thread.
        binding.mpbCount.post(() -> {
            binding.mpbCount.initData(progressItemList);
            binding.mpbCount.invalidate();
        });
    }

    /**
     * Shows a back arrow as up navigation; onOptionsItemSelected turns that arrow into a back
     * press.
     */
    private void initToolbar(String title) {
        binding.tbQuestions.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(binding.tbQuestions);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * SlideView callbacks. Here they only log the size of the list received.
     */
    @Override
    public void homePagesReceived(List<Snap> snaps) {
        Log.e(TAG, "homePagesReceived :  " + String.valueOf(snaps.size()));


    }

    @Override
    public void receiveHelpSlides(List<HelpSlide> slides) {
        Log.e(TAG, "Lucky Day : " + String.valueOf(slides.size()));

    }

    // Start Activity for Review Dictionary Answers
    public static Intent getStartIntentDictionary(Context context, String title, String request_type, String categoryId, int selectedPosition, String bookmarded) {
        // Dictionary launch: no list is passed. categoryId and the bookmark flag drive the async
        // load.
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", request_type);
        intent.putExtra(DICTIONARY_CATEGORY_ID, categoryId);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("bookmarded", bookmarded);
        return intent;
    }

    // Start Activity for Review Question Answers
    public static Intent getStartIntent(Context context, String title, String request_type, String filterType, int selectedPosition) {
        // A selectedPosition of -1 leaves the extra out, so the slides start at 0. The questions
        // themselves come from ResourceManager.lastSelectedQuestions.
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("requestType", request_type);
        intent.putExtra("filterType", filterType);
        if (selectedPosition != -1)
            intent.putExtra("selectedPosition", selectedPosition);
        return intent;
    }

    // Start Activity for Quiz
    public static Intent getStartIntentQuiz(Context context, String title, String categoryTitle, String request_type) {
        // Starts a live quiz at slide 0 over ResourceManager.quizzes. categoryTitle is kept for
        // the later review intent.
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CATEGORY_TITLE, categoryTitle);
        intent.putExtra("requestType", request_type);
        return intent;
    }

    // Start Activity for Quiz
    public static Intent getStartIntentContinueQuiz(Context context, int selectedPosition, String title, String request_type, boolean flag_for_review) {
        // Continues or reviews a quiz at a given slide. The review flag allows swiping in every
        // direction and skips the timer.
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", request_type);
        intent.putExtra(FLAG_FOR_REVIEW, flag_for_review);
        return intent;
    }

    // Start Activity for Mnemonics
    public static Intent getStartIntentMnemonics(Context context, String title, int selectedPosition, String request_type, ArrayList<Link> links) {
        // The mnemonic links travel in the intent, and their presence hides progressView in
        // getInfo.
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", request_type);
        intent.putExtra(LINKS_ARRAY_LIST, links);
        return intent;
    }

    // Start Activity for Terminology
    public static Intent getStartIntentTerminology(Context context, String title, int selectedPosition, String request_type, ArrayList<Terminology> terminologies) {
        // The terminology list travels in the intent, and each entry's Progress feeds the ranking
        // bar.
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", request_type);
        intent.putExtra(TERMINOLOGIES_ARRAYLIST, terminologies);
        return intent;
    }


    // Start Activity for Nursing Bullet
    public static Intent getStartIntentNursingBullets(Context context, String title, int selectedPosition, String request_type, ArrayList<Bullet> bullets) {
        // The bullet list travels in the intent; each bullet becomes one slide.
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", request_type);
        intent.putExtra(NURSING_BULLET_ARRAYLIST, bullets);
        return intent;
    }

    // Start Activity for Help and Tips
    public static Intent getStartIntentHelp(Context context, ArrayList<HelpSlide> slides, ArrayList<MainCategory> mainCategories, int selectedPosition, String request_type, String title) {
        // Needs both the slides and the main categories, since a slide is kept only for a matching
        // category whose free questions value is not "0".
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", request_type);
        intent.putExtra(HELP_ARRAYLIST, slides);
        intent.putExtra(ARRAYLIST_MAIN_CATEGORIES, mainCategories);
        return intent;
    }

    // Start Activity for More Section
    public static Intent getStartIntentMore(Context context, ArrayList<More> more, ArrayList<MainCategory> mainCategories, int selectedPosition, String request_type, String title) {
        // Needs both the entries and the main categories for the same category matching used by
        // the help slides.
        Intent intent = new Intent(context, SlidesActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra("selectedPosition", selectedPosition);
        intent.putExtra("requestType", request_type);
        intent.putExtra(MORE_ARRAYLIST, more);
        intent.putExtra(ARRAYLIST_MAIN_CATEGORIES, mainCategories);
        return intent;
    }
}
