/*
 * Binds a list of MainCategory rows into a RecyclerView and sends each tap to the right screen.
 * onBindViewHolder fills the name, description, image and lock icon from the category and from
 * DataManager's access check. It then installs a click listener that picks a screen from the
 * category's type, its sub-category flag and access. Larger loads run off the main thread through
 * RxJava or AsyncTask, and their data reaches the next activity through static ResourceManager
 * fields. The shared CLICKED flag blocks a second load while one is running, and quiz taps read
 * saved progress to choose between starting, continuing, reviewing or starting over.
 */
package com.mivavik.nursing.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivavik.nursing.R;
import com.mivavik.nursing.data.DataManager;
import com.mivavik.nursing.data.db.model.MainCategory;
import com.mivavik.nursing.data.db.model.questions.Bullet;
import com.mivavik.nursing.data.db.model.questions.Link;
import com.mivavik.nursing.data.db.model.questions.Quiz;
import com.mivavik.nursing.data.db.model.questions.Terminology;
import com.mivavik.nursing.ui.bottom.DataProvider;
import com.mivavik.nursing.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.dialogFragments.ShouldReviewQuizDialog;
import com.mivavik.questionManage.dialogFragments.ShouldStartOverQuizDialog;
import com.mivavik.questionManage.model.More;
import com.mivavik.questionManage.utils.Constants;
import com.mivavik.questionManage.utils.ResourceManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    /**
     * Rows shown by the adapter, in list order. The same list is handed to the Help, More and
     * default screens, which cast it to ArrayList, so it must be one.
     */
    private List<MainCategory> mApps;
    /**
     * Gives the access check (purchased or free for 24 hours). It is asked again on each bind and
     * each tap, so rows follow the current state.
     */
    DataManager dataManager;
    private boolean mHorizontal;
    /**
     * Chooses the row layout in onCreateViewHolder: adapter_pager when true, adapter otherwise.
     */
    private boolean mPager;
    /**
     * Shared by every row of this adapter. It is set before a background load starts and cleared
     * when that load ends, so repeat taps on any row are ignored until then.
     */
    boolean CLICKED = false;


    /**
     * Keeps the given list itself, without copying it, so later changes to it show through this
     * adapter.
     */
    public Adapter( DataManager dataManager ,boolean mHorizontal,boolean mPager, List<MainCategory> mApps) {
        this.dataManager = dataManager;
        this.mHorizontal = mHorizontal;
        this.mApps = mApps;
        this.mPager = mPager;
    }

    /**
     * Inflates one of two layouts depending on mPager. Both must contain the four view ids that
     * ViewHolder looks up.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mPager){
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pager, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter,parent, false));
    }

    /**
     * Runs each time a holder is reused for a position, so each view's state is set on every
     * branch. The click listener is replaced with one that captures this row's category and
     * position.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        MainCategory app = mApps.get(position);
        viewHolder.nameTextView.setText(app.getCategoryName());
        // With access, the description shows the question count, for example "120" gives "120 in
        // total". An empty or zero count hides the description. The count must be numeric text,
        // otherwise Integer.valueOf throws NumberFormatException. A recycled holder may come with
        // it hidden, so it is shown first.
        viewHolder.descrption.setVisibility(View.VISIBLE);
        if (dataManager.isAppPurchasedOrFreeFor24Hour()) {
            String totalQuestions = app.getTotalQuestions();
            if (!totalQuestions.isEmpty() &&
                    Integer.valueOf(totalQuestions) > 0) {
                viewHolder.descrption.setText(app.getTotalQuestions() + " in total");
            } else {
                viewHolder.descrption.setVisibility(View.GONE);
            }
        } else {
            viewHolder.descrption.setText(app.getDescription());
        }
        // getImage turns the file name into a bundled drawable id, so Glide loads a local resource
        // rather than a file path.
        Glide.with(viewHolder.descrption.getContext()).load(getImage(app.getImageFile())).into(viewHolder.img);
        // The lock shows only without access and with a free-question count of exactly "0". For
        // categories without sub-categories, the same case sends a tap to the purchase screen.
        if (!dataManager.isAppPurchasedOrFreeFor24Hour() &&
                app.getFreeQuestions().equals("0")) {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockIcon.setVisibility(View.GONE);
        }

        // Access is read again at tap time, so a purchase made after binding takes effect without
        // a rebind.
        viewHolder.itemView.setOnClickListener(view -> {
            String categoryID = app.getCategoryId();

            // A sub-category flag of "0" marks a leaf, whose content opens by type behind the
            // access check. Any other value opens a Multimedia screen, a Dictionary screen or a
            // sub-category list.
            if (app.getSubCategoryExists().equals("0")) {
                if (dataManager.isAppPurchasedOrFreeFor24Hour() ||
                        !app.getFreeQuestions().equalsIgnoreCase("0")) {
                    // The type comes from the parent category id and is matched case-sensitively
                    // below; unmatched values fall to default.
                    String type = Constants.getType(app.getParentCategoryId());
                    final Context context = viewHolder.itemView.getContext();
                    switch (type) {
                        case "Questions":
                            // The load runs on an io thread (subscribeOn applies wherever it sits
                            // in the chain), and success is delivered on the main thread.
                            // doFinally clears CLICKED after success or error.
                            if (!CLICKED) {
                                CLICKED = true;
                                Single.create((SingleEmitter<ArrayList> emitter) -> {
                                    // Passes "0" when access is granted and the category's
                                    // free-question count otherwise.
                                    ArrayList data = DataProvider.getQuestions(context, app.getCategoryId(),
                                            dataManager.isAppPurchasedOrFreeFor24Hour() ? "0" : app.getFreeQuestions(), "");

                                    emitter.onSuccess(data);
                                }).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .doFinally(() -> CLICKED = false)
                                        .doOnSuccess(questions -> {
                                            // The questions reach SlidesActivity through this
                                            // static field rather than the intent, so the field
                                            // must be set before startActivity.
                                            ResourceManager.lastSelectedQuestions = questions;
                                            context.startActivity(SlidesActivity.getStartIntent(context, app.getCategoryName(),
                                                    "Questions", "unAnswered", -1));
                                        }).subscribe();
                            }
                            break;
                        case "Quiz":
                            if (!CLICKED) {
                                CLICKED = true;
                                // Quiz data loads in doInBackground, and the dialogs open in
                                // onPostExecute on the main thread. The fields below carry the
                                // results from one step to the other.
                                new AsyncTask<Void, Void, Void>() {
                                    // Both flags start false and can only become true;
                                    // lastLeftPosition starts at 0.
                                    private boolean QUIZ_ATTEMPTED = false;
                                    private boolean ALL_ATTEMPTED = false;
                                    private int lastLeftPosition = 0;
                                    ArrayList<Quiz> quizzes;
                                    String categoryTitle;

                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        quizzes = DataProvider.getQuizzes(context, app.getCategoryId());
                                        categoryTitle = DataProvider.getCategoryTitle(context, app.getCategoryId());
                                        // The full list is published before any dialog opens.
                                        // Review may later replace it with a filtered list.
                                        ResourceManager.quizzes = quizzes;
                                        // A quiz counts as attempted when attempted is "1", or
                                        // when it is "0" and user time is not "0". The last quiz
                                        // decides ALL_ATTEMPTED and the first decides
                                        // QUIZ_ATTEMPTED.
                                        if (!quizzes.isEmpty()) {
                                            if (quizzes.get(quizzes.size() - 1).getAttempted().equals("1")) {
                                                ALL_ATTEMPTED = true;
                                            } else if (quizzes.get(quizzes.size() - 1).getAttempted().equals("0")) {
                                                if (!quizzes.get(quizzes.size() - 1).getUserTime().equals("0")) {
                                                    ALL_ATTEMPTED = true;
                                                }
                                            }
                                            if (quizzes.get(0).getAttempted().equals("1")) {
                                                QUIZ_ATTEMPTED = true;
                                            } else if (quizzes.get(0).getAttempted().equals("0")) {
                                                if (!quizzes.get(0).getUserTime().equals("0")) {
                                                    QUIZ_ATTEMPTED = true;
                                                }
                                            }
                                        }
                                        //find the first quiz whose user answer is "z"
                                        for (int i = 0; i < quizzes.size(); i++) {
                                            if (quizzes.get(i).getUsersAnsweres().equals("z")) {
                                                // With no "z" answer, lastLeftPosition stays 0,
                                                // which the Review choice below treats as nothing to
                                                // review.
                                                lastLeftPosition = i;
                                                break;
                                            }
                                        }

                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        // There are four outcomes. If the first quiz is
                                        // unattempted, a quiz starts or a toast shows. If the
                                        // first and last are attempted, the user can review or
                                        // start over. If the quiz at lastLeftPosition has user
                                        // time "-1", the user can review the attempted quizzes or
                                        // start over. Any other partial run offers continue or
                                        // start over.
                                        if (QUIZ_ATTEMPTED) {

                                            if (ALL_ATTEMPTED) {
                                                // The row's context is the screen that lists it,
                                                // a support FragmentActivity on every such screen.
                                                ShouldReviewQuizDialog.newInstance(new ShouldReviewQuizDialog.OnItemClickedListener() {
                                                    @Override
                                                    public void onReviewClicked() {
                                                        context.startActivity(DetailsActivity.getStartIntentQuizReview(context, app.getCategoryName(),
                                                                "QuizReview", categoryTitle, position));
                                                    }

                                                    @Override
                                                    public void onStartOverClicked() {
                                                        startOverQuiz(app, categoryTitle, context);
                                                    }
                                                }).show(((FragmentActivity) context).getSupportFragmentManager(), ShouldReviewQuizDialog.TAG);
                                            } else {
                                                if (quizzes.get(lastLeftPosition).getUserTime().equalsIgnoreCase("-1")) {

                                                    // Copies the field into an effectively final local,
                                                    // so the listener below reads the value as it is
                                                    // now.
                                                    int lastLeftPosition = this.lastLeftPosition;
                                                    ShouldReviewQuizDialog.newInstance(new ShouldReviewQuizDialog.OnItemClickedListener() {
                                                        @Override
                                                        public void onReviewClicked() {

                                                            if (lastLeftPosition == 0) {
                                                                Toast.makeText(context, "No review available!", Toast.LENGTH_SHORT).show();
                                                            } else {

                                                                // Keeps only quizzes whose attempted flag is "1".
                                                                // Filtering runs on an io thread, while the adds and
                                                                // doFinally run on the main thread. So
                                                                // ResourceManager.quizzes is swapped and the review
                                                                // opens only after the stream ends.
                                                                ArrayList<Quiz> filteredList = new ArrayList<>();
                                                                Observable.fromIterable(quizzes)
                                                                        .filter(quiz -> quiz.getAttempted().equalsIgnoreCase("1"))
                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                        .subscribeOn(Schedulers.io())
                                                                        .doOnNext(filteredList::add)
                                                                        .doFinally(() -> {

                                                                            ResourceManager.quizzes = filteredList;
                                                                            context.startActivity(DetailsActivity.getStartIntentQuizReview(context, app.getCategoryName(),
                                                                                    "QuizReview", categoryTitle, position));
                                                                        }).subscribe();
                                                            }
                                                        }


                                                        @Override
                                                        public void onStartOverClicked() {
                                                            startOverQuiz(app, categoryTitle, context);
                                                        }
                                                    }).show(((FragmentActivity) context).getSupportFragmentManager(), ShouldReviewQuizDialog.TAG);
                                                } else {
                                                    // The same snapshot as above, later passed as the
                                                    // index to resume from.
                                                    int lastLeftPosition = this.lastLeftPosition;
                                                    ShouldStartOverQuizDialog.newInstance(new ShouldStartOverQuizDialog.OnItemClickedListener() {
                                                        @Override
                                                        public void onStartOverClicked() {
                                                            startOverQuiz(app, categoryTitle, context);
                                                        }

                                                        @Override
                                                        public void onContinueClicked() {
                                                            // Resumes at lastLeftPosition with the full list
                                                            // loaded in doInBackground.
                                                            ResourceManager.quizzes = quizzes;
                                                            context.startActivity(SlidesActivity.getStartIntentContinueQuiz(context, lastLeftPosition,
                                                                    app.getCategoryName(), "Quiz", false));
                                                        }
                                                    }).show(((FragmentActivity) context).getSupportFragmentManager(), ShouldStartOverQuizDialog.TAG);
                                                }
                                            }
                                        } else {
                                            // An empty quiz list shows a toast that names the
                                            // category id.
                                            if (quizzes.size() > 0) {
                                                if (quizzes.get(0).getAttempted().equals("1") && quizzes.get(0).getUserTime().equalsIgnoreCase("-1")) {
                                                    Toast.makeText(context, R.string.warn_out_of_time, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    context.startActivity(SlidesActivity.getStartIntentQuiz(context, app.getCategoryName(), categoryTitle, "Quiz"));
                                                }
                                            } else {
                                                Toast.makeText(context, "No quizzes found! " + app.getCategoryId(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        // Cleared once a dialog is shown or an activity started,
                                        // not when the user answers. Taps are therefore accepted
                                        // again while a dialog is open.
                                        CLICKED = false;
                                    }
                                }.execute();
                            }

                            break;
                        case "Mnemonics":
                            // These types load on the main thread inside the tap and pass the
                            // loaded list to the intent builder, so CLICKED is not involved.
                            ArrayList<Link> mnemonics = DataProvider.getMnemonics(context,
                                    app.getCategoryId());
                            context.startActivity(SlidesActivity.getStartIntentMnemonics(context, app.getCategoryName(), 0,
                                    "Mnemonics", mnemonics));

                            break;
                        case "Terminology":
                            ArrayList<Terminology> terminology = DataProvider.getTerminology(context,
                                    app.getCategoryId(), "");

                            context.startActivity(SlidesActivity.getStartIntentTerminology(context, app.getCategoryName(), 0,
                                    "Terminology", terminology));
                            break;
                        case "Bullet":

                            ArrayList<Bullet> bullets = DataProvider.getNursingBullets(context,
                                    app.getCategoryId(), app.getTableName());
                            context.startActivity(SlidesActivity.getStartIntentNursingBullets(context, app.getCategoryName(), 0,
                                    "Bullet", bullets));
                            break;
                        case "Multimedia":
                            context.startActivity(DetailsActivity.getStartIntentExpand(context,
                                    DataProvider.getExpands(context, app.getCategoryId()),
                                    app.getCategoryName(),
                                    "Multimedia"));
                            break;
                        case "Help":
                            // The cast requires mApps to be an ArrayList; any other List type
                            // throws ClassCastException here.
                            ArrayList<MainCategory> mainCategories = (ArrayList<MainCategory>) mApps;

                            context.startActivity(SlidesActivity.getStartIntentHelp(context, DataProvider.getHelpSlidesData(context,
                                    app.getParentCategoryId()), mainCategories, position, "Help", "Resources"));
                            break;
                        case "More":
                            ArrayList<More> moreSlides = DataProvider.getMoreSlideData(context,
                                    app.getParentCategoryId(), app.getTableName());
                            // For "link" rows, the index sent is the row's zero-based rank among
                            // link rows, not its adapter position.
                            boolean isLink = app.getTableName().equalsIgnoreCase("link");
                            int moreSelectedPosition = -1;
                            if (isLink) {
                                // Counts link rows up to and including the tapped one, matched by
                                // category id, starting from -1. For example, with rows [link,
                                // other, link] and the third tapped: the count is 0 after row 0,
                                // stays 0 at row 1, and becomes 1 at row 2 where the id matches,
                                // so 1 is sent. With duplicate ids, the first match ends the
                                // count.
                                for (int i = 0; i < mApps.size(); i++) {
                                    if (mApps.get(i).getTableName().equalsIgnoreCase("link")) {
                                        moreSelectedPosition++;
                                    }
                                    if (mApps.get(i).getCategoryId().equals(app.getCategoryId())) {
                                        break;
                                    }
                                }
                            }
                            context.startActivity(SlidesActivity.getStartIntentMore(context, moreSlides,
                                    (ArrayList<MainCategory>) mApps, isLink ? moreSelectedPosition : position, "More", "More"));
                            break;
                        case "Dictionary":
                            context.startActivity(DetailsActivity.getStartIntent(context, app.getCategoryId(),
                                    app.getCategoryName(), "Dictionarydetails"));

                            break;
                        default:
                            // Types not listed above open SlidesActivity with the raw category,
                            // the full list, the position and the list's help slides as extras.
                            Intent intent = new Intent(context, SlidesActivity.class);
                            intent.putExtra("requestType", type);
                            intent.putExtra("parentCategoryID", app.getParentCategoryId());
                            intent.putExtra("categoryID", app.getCategoryId());
                            intent.putExtra("categoryName", app.getCategoryName());
                            intent.putExtra("mainCategory", app);
                            intent.putExtra("mainCategories", (ArrayList<MainCategory>) mApps);
                            intent.putExtra("selectedPosition", position);
                            intent.putExtra("help_arraylist", DataProvider.getHelpSlidesData(context, app.getParentCategoryId()));
                            context.startActivity(intent);
                            break;
                    }
                } else {
                    // With no access and no free questions, the purchase screen opens instead of
                    // the content.
                    viewHolder.itemView.getContext().startActivity(
                            PurchaseActivity.Companion.getStartingIntent(
                                    viewHolder.itemView.getContext()));
                }
            } else {
                // For categories with sub-categories, Multimedia keeps the access check,
                // Dictionary opens without one, and every other type loads its sub-category views.
                Context context = viewHolder.itemView.getContext();
                String type = Constants.getType(app.getParentCategoryId());
                if (type.equalsIgnoreCase("Multimedia")) {
                    if (dataManager.isAppPurchasedOrFreeFor24Hour() ||
                            !app.getFreeQuestions().equalsIgnoreCase("0")) {
                        context.startActivity(DetailsActivity.getStartIntentExpand(context,
                                DataProvider.getExpands(context, app.getCategoryId()),
                                app.getCategoryName(),
                                "Multimedia"));

                    } else {
                        viewHolder.itemView.getContext().startActivity(
                                PurchaseActivity.Companion.getStartingIntent(
                                        viewHolder.itemView.getContext()));
                    }
                } else if (type.equalsIgnoreCase("Dictionary")) {
                    context.startActivity(DetailsActivity.getStartIntentForExpand(context, app.getCategoryId(),
                            app.getCategoryName(),
                            "Dictionary"));
                } else {
                    // Uses the same guard and threading as the Questions load. Errors are only
                    // printed, and doFinally still clears CLICKED.
                    if (!CLICKED) {
                        CLICKED = true;
                        Single.create((SingleEmitter<ArrayList> emitter) -> {
                            ArrayList data = DataProvider.getSubCategoryViews(context,
                                    app.getCategoryId());

                            emitter.onSuccess(data);
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .doFinally(() -> CLICKED = false)
                                .subscribe(subCategoryViews -> {
                                    /*Pass subCategoryViews to the next activity*/
                                    ResourceManager.lastSelectedSubCategoryViews = subCategoryViews;
                                    // The static field is set first because the intent carries
                                    // only the name and type.
                                    context.startActivity(DetailsActivity.getStartIntentWithSubCategoryViews(context,
                                            app.getCategoryName(),
                                            type));
                                }, (Throwable::printStackTrace));
                    }
                }
            }
        });
    }

    /**
     * Resets the category's stored progress, then reloads, so ResourceManager.quizzes holds the
     * state after the reset before the quiz starts. Swapping the two steps would publish the list
     * read before the reset. It runs on the caller's thread, here the main thread from the dialog
     * callbacks.
     */
    final void startOverQuiz(MainCategory mainCategory, String categoryTitle, Context context) {
        /*reset old quiz data and start from zero*/
        DataProvider.updatedAllQuizProgress(context, mainCategory.getCategoryId());
        ResourceManager.quizzes = DataProvider.getQuizzes(context, mainCategory.getCategoryId());
        context.startActivity(SlidesActivity.getStartIntentQuiz(context, mainCategory.getCategoryName(),
                categoryTitle, "Quiz"));
    }

    /**
     * Maps a known file name to a bundled drawable: m1 to m22 must end in ".png" and m23 to m32 in
     * ".jpg". Any other name, including a wrong extension such as "m23.png", yields
     * ic_app_default, and a null name throws NullPointerException.
     */
    private int getImage(String imageFile) {
        if (imageFile.equals("m1.png")) {
            return R.drawable.m1;
        } else if (imageFile.equals("m2.png")) {
            return R.drawable.m2;
        } else if (imageFile.equals("m3.png")) {
            return R.drawable.m3;
        } else if (imageFile.equals("m4.png")) {
            return R.drawable.m4;
        } else if (imageFile.equals("m5.png")) {
            return R.drawable.m5;
        } else if (imageFile.equals("m6.png")) {
            return R.drawable.m6;
        } else if (imageFile.equals("m7.png")) {
            return R.drawable.m7;
        } else if (imageFile.equals("m8.png")) {
            return R.drawable.m8;

        } else if (imageFile.equals("m9.png")) {
            return R.drawable.m9;

        } else if (imageFile.equals("m10.png")) {
            return R.drawable.m10;
        } else if (imageFile.equals("m11.png")) {
            return R.drawable.m11;
        } else if (imageFile.equals("m12.png")) {
            return R.drawable.m12;
        } else if (imageFile.equals("m13.png")) {
            return R.drawable.m13;
        } else if (imageFile.equals("m14.png")) {
            return R.drawable.m14;
        } else if (imageFile.equals("m15.png")) {
            return R.drawable.m15;
        } else if (imageFile.equals("m16.png")) {
            return R.drawable.m16;
        } else if (imageFile.equals("m17.png")) {
            return R.drawable.m17;
        } else if (imageFile.equals("m18.png")) {
            return R.drawable.m18;
        } else if (imageFile.equals("m19.png")) {
            return R.drawable.m19;
        } else if (imageFile.equals("m20.png")) {
            return R.drawable.m20;
        } else if (imageFile.equals("m21.png")) {
            return R.drawable.m21;
        } else if (imageFile.equals("m22.png")) {
            return R.drawable.m22;
        } else if (imageFile.equals("m23.jpg")) {
            return R.drawable.m23;
        } else if (imageFile.equals("m24.jpg")) {
            return R.drawable.m24;
        } else if (imageFile.equals("m25.jpg")) {
            return R.drawable.m25;
        } else if (imageFile.equals("m26.jpg")) {
            return R.drawable.m26;
        } else if (imageFile.equals("m27.jpg")) {
            return R.drawable.m27;
        } else if (imageFile.equals("m28.jpg")) {
            return R.drawable.m28;
        } else if (imageFile.equals("m29.jpg")) {
            return R.drawable.m29;
        } else if (imageFile.equals("m30.jpg")) {
            return R.drawable.m30;
        } else if (imageFile.equals("m31.jpg")) {
            return R.drawable.m31;
        } else if (imageFile.equals("m32.jpg")) {
            return R.drawable.m32;
        }
        return R.drawable.ic_app_default;
    }

    /**
     * Returns the default type for every position, so all rows share one layout, chosen for the
     * whole adapter by mPager.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }

    /**
     * Holds the four row views found by id. A missing id leaves its field null, and binding then
     * throws.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameTextView;
        public TextView descrption;
        public ImageView img;
        public ImageView lockIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // onBindViewHolder replaces this listener, so taps go through the adapter's routing.
            itemView.setOnClickListener(this);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            descrption = itemView.findViewById(R.id.descrption);
            img = itemView.findViewById(R.id.img);
            lockIcon = itemView.findViewById(R.id.lock);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
