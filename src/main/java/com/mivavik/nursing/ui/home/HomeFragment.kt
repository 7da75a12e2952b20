/*
 * Shows the home screen's list of snaps and handles the presenter's callbacks about device
 * validity, plan status and progress sync. onCreateView injects dependencies and attaches the
 * fragment to HomePresenter. onViewCreated builds the sync dialog and asks the presenter for home
 * items, and onDestroy detaches the presenter again. Items come back through homePagesReceived and
 * go into SnapAdapter, which calls onViewAllClick to open a screen chosen by the category's group.
 * The purchase flag in DataManager decides whether placeholder snaps are mixed into the list and
 * whether the sync button syncs or opens the purchase screen.
 */
package com.mivavik.nursing.ui.home

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import com.mivavik.nursing.R
import com.mivavik.nursing.data.DataManager
import com.mivavik.nursing.data.db.model.MainCategory
import com.mivavik.nursing.data.db.model.Snap
import com.mivavik.nursing.ui.SubCategory.SubCategoryActivity
import com.mivavik.nursing.ui.base.BaseActivity
import com.mivavik.nursing.ui.base.BaseFragment
import com.mivavik.nursing.ui.bottom.BottomTabsActivity
import com.mivavik.nursing.ui.bottom.DataProvider
import com.mivavik.nursing.ui.main.SnapAdapter
import com.mivavik.nursing.ui.purchases.PurchaseActivity
import com.mivavik.nursing.utils.CommonUtils
import com.mivavik.questionManage.activities.DetailsActivity
import com.mivavik.questionManage.utils.Constants
import com.mivavik.questionManage.utils.ResourceManager
import com.mivavik.questionManage.utils.rxBus.RxBus
import com.mivavik.questionManage.utils.rxBus.model.Event

import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 */
class HomeFragment : BaseFragment(), SnapAdapter.HomeInterface, HomeView {

    /**
     * Injected in onCreateView. It must not be touched before that call or after onDestroy
     * detaches it.
     */
    @Inject
    lateinit var mPresenter: HomePresenter

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Built in onViewCreated. showSyncInProgressView reads it, so that callback must not arrive
     * before the view is created.
     */
    lateinit var syncProgressDialog: ProgressDialog

    /**
     * Created anew on each fetchData call. homePagesReceived adds items to whichever adapter is
     * current when its delayed runnable runs.
     */
    private lateinit var snapAdapter: SnapAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.fragment_home, container, false)

        if (view != null) {
            // Injection has to come before onAttach, because mPresenter is a lateinit field filled
            // in by this call.
            activityComponent.inject(this)

            mPresenter.onAttach(this)
            // Assumes the host is a BottomTabsActivity. Any other host fails the cast.
            val mToolbar = (activity as BottomTabsActivity).findViewById<Toolbar>(R.id.toolbar)
            mToolbar.title = getString(R.string.app_name)
        }

        return view
    }

    override fun setUp(view: View?) {

    }

    override fun onResume() {
        super.onResume()

        // The framework action bar may be null, so its title is set only when one exists. The
        // toolbar title itself is set in onCreateView.
        activity?.actionBar?.let {
            activity?.actionBar?.title = getString(R.string.app_name)
        }

        // Re-checks the device on every resume. The presenter answers through
        // showDeviceChangeDialog or the plan callbacks below.
        mPresenter.checkDeviceValidity(context as BaseActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        syncProgressDialog = ProgressDialog(context)
        syncProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        syncProgressDialog.setTitle("Please wait")
        syncProgressDialog.setMessage("Syncing your progress from online database")
        syncProgressDialog.setCancelable(false)

        fetchData()

        // The view is non-null here because onCreateView has already returned it.
        this.view!!.findViewById<FloatingActionButton>(R.id.fabSync).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Only purchasers get the sync prompt. Everyone else is sent to the purchase
                // screen.
                if(dataManager.isInAppSubsPurchased){
                    showSyncConfirmationDialog()
                }else{
                    startActivity(PurchaseActivity.getStartingIntent(context as BaseActivity))
                }
            }
        })
    }

    private fun showSyncConfirmationDialog() {
        AlertDialog.Builder(context as BaseActivity)
                .setTitle("Sync Progress!")
                .setMessage("Do you want to sync Progress?")
                .setPositiveButton("OK",object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        showLoading()
                        // Uploads the current user's progress in the background. Loading stays
                        // visible until onUploadCompleted hides it, and no failure callback is
                        // handled here.
                        DataProvider.UpdateProgressTableOnFirebaseDBAsync(context, dataManager.currentUserUuid,
                                object : DataProvider.UpdateProgressTableOnFirebaseDBAsync.Callback {
                                    override fun onUploadCompleted() {
                                        hideLoading()
                                        showMessage("Progress synced!")
                                        Log.e(DataProvider.TAG, "Progress File uploaded Firebase database")
                                    }

                                }).execute()
                    }

                })
                .setNegativeButton("Cancel", object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        p0!!.dismiss()
                    }
                })
                .create().show()
    }

    /**
     * Configures the recycler view with a vertical layout and a fixed size, and wires this
     * fragment in as the adapter's HomeInterface so "view all" clicks come back to onViewAllClick.
     * It then shows loading and starts the presenter's load, whose result arrives in
     * homePagesReceived.
     */
    private fun fetchData() {

        view!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(context?.applicationContext)

        view!!.findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).itemAnimator = DefaultItemAnimator()

        snapAdapter = SnapAdapter(dataManager)
        snapAdapter.setHomeInterface(this)
        view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = snapAdapter

        showLoading()

        mPresenter.loadHomePageItems()
    }

    override fun homePagesReceived(snaps: List<Snap>?) {

        // The list is filled only five seconds after the data arrives. Loading stays on screen
        // until then, and the runnable uses the looper of the thread that called this method.
        Handler().postDelayed(Runnable {
            kotlin.run {

                hideLoading()

                if (!dataManager.isInAppSubsPurchased()) {

                    // A single Snap(-1) instance is reused for every placeholder slot.
                    var mSnap: Snap = Snap(-1)
                    var mSnapList: MutableList<Snap> = ArrayList<Snap>()
                    var mSnapListFinal: MutableList<Snap> = ArrayList<Snap>()

                    // The range is inclusive, so this makes snaps.size + 1 entries. The loop below
                    // reads only indices below snaps.size. A null snaps throws here.
                    for (i in 0..snaps!!.size) {
                        mSnapList.add(mSnap)
                    }

                    // Interleave a placeholder snap after every received snap
                    for (i in 0 until snaps.size) {
                        // For example, snaps [A, B] become [A, P, B, P], where P is the
                        // placeholder.
                        mSnapListFinal.add(snaps.get(i))
                        mSnapListFinal.add(mSnapList.get(i))
                    }


                    snapAdapter.addSnaps(mSnapListFinal)
                } else {
                    // Purchasers get the received list unchanged, which may be null here.
                    snapAdapter.addSnaps(snaps)
                }


                snapAdapter.notifyDataSetChanged()

            }
        }, 5000)
    }

    override fun onErrorLong(message: String?) {

    }

    override fun onViewAllClick(title: String, categoriesList: List<MainCategory>?) {

        // The group is taken from the first category's parent id. A null list gives a null id, and
        // an empty list makes get(0) throw.
        val id = categoriesList?.get(0)?.parentCategoryId
        val group = Constants.getType(id)
        when (group) {
            "Dictionary" -> {
                startActivity(DetailsActivity.getStartIntent(context, id, title, "Dictionary"))
            }

            "Multimedia" -> {
                // Multimedia passes the loaded main categories inside the start intent itself.
                val categories = DataProvider.getMainCategories(context, id)
                startActivity(DetailsActivity.getStartIntentWithMainCategories(context, categories, title, "Multimedia"))
            }

            "Mnemonics" -> {
                val categories = DataProvider.getMainSubCategoryViews(context, id)
                // These intents carry only the title and group. DetailsActivity therefore gets the
                // views through this shared field, which must be set before startActivity. The
                // same holds for the Terminology, Help, More and Bullet branches.
                ResourceManager.lastSelectedSubCategoryViews = categories
                startActivity(DetailsActivity.getStartIntentWithSubCategoryViews(context, title, "Mnemonics"))
            }

            "Terminology" -> {
                val categories = DataProvider.getMainSubCategoryViews(context, id)
                ResourceManager.lastSelectedSubCategoryViews = categories
                startActivity(DetailsActivity.getStartIntentWithSubCategoryViews(context, title, "Terminology"))
            }

            "Help" -> {
                val categories = DataProvider.getMainSubCategoryViews(context, id)
                ResourceManager.lastSelectedSubCategoryViews = categories
                startActivity(DetailsActivity.getStartIntentWithSubCategoryViews(context, title, "Help"))
            }

            "More" -> {
                val categories = DataProvider.getMainSubCategoryViews(context, id)
                ResourceManager.lastSelectedSubCategoryViews = categories
                startActivity(DetailsActivity.getStartIntentWithSubCategoryViews(context, title, "More"))
            }

            "Quiz" -> {
                // Dictionary, Quiz and Questions pass just the id, so the detail screen loads its
                // own content.
                startActivity(DetailsActivity.getStartIntent(context, id, title, "Quiz"))
            }

            "Questions" -> {
                startActivity(DetailsActivity.getStartIntent(context, id, title, "Questions"))
            }

            "Bullet" -> {
                val categories = DataProvider.getMainSubCategoryViews(context, id)
                ResourceManager.lastSelectedSubCategoryViews = categories
                startActivity(DetailsActivity.getStartIntentWithSubCategoryViews(context, title, "Bullet"))
            }

            else -> startActivity(SubCategoryActivity.getStartIntent(context, categoriesList, title, null))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaching pairs with onAttach in onCreateView, so the presenter stops calling back into
        // a destroyed fragment.
        mPresenter.onDetach()
    }

    /**
     * The dialog cannot be cancelled. Both buttons log out and restart the app with an empty
     * Bundle, so the user cannot stay signed in on this device.
     */
    override fun showDeviceChangeDialog() {

        val d = android.app.AlertDialog.Builder(context)
        d.setTitle(context?.getString(R.string.confirmation))
        d.setMessage(context?.getString(R.string.sure_device_change_approval))
        d.setCancelable(false)


        d.setPositiveButton(context?.getString(R.string.ok), object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {

                Toast.makeText(activity, "Request Completed", Toast.LENGTH_SHORT).show()

                mPresenter.logout()

                CommonUtils.restartApp(activity, Bundle())

            }

        })

        d.setNegativeButton(context?.getString(R.string.cancel), object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                p0?.dismiss()

                Toast.makeText(activity, "Request Completed", Toast.LENGTH_SHORT).show()
                mPresenter.logout()

                CommonUtils.restartApp(activity, Bundle())
            }

        })

        d.show()

    }

    override fun markAppFree(isFree: Boolean) {
        // Stores the presenter's flag in the same purchase field that the sync button and
        // homePagesReceived check.
        dataManager.isInAppSubsPurchased = isFree
    }

    /**
     * The restart rebuilds the tabs so they pick up the changed plan state.
     */
    override fun paidPlanFinished() {
        showMessage("Expire time reached")
        restartActivity()
    }

    override fun showFreePlanStarted() {
        showMessage("Free 24 plan started...")
        restartActivity()
    }

    /**
     * The OK button asks the presenter to start the free plan, whose success comes back through
     * showFreePlanStarted. The other button only closes the dialog.
     */
    override fun showFreePlanAvailPopup() {
        val builder = android.app.AlertDialog.Builder(activity)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_avail_free_hours_options, null)
        builder.setView(dialogView)

        val alertDialog = builder.create()

        dialogView.findViewById<Button>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                mPresenter.startFreePlan()
                alertDialog.dismiss()
            }

        })

        dialogView.findViewById<Button>(R.id.btn_google).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                alertDialog.dismiss()
            }

        })


        alertDialog.show()
    }

    override fun dialogFinishedTFHoursPlan() {
        val builder = android.app.AlertDialog.Builder(activity)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_free_hours_end, null)
        builder.setView(dialogView)

        // It cannot be dismissed by back or an outside tap. Only the OK button, which restarts the
        // activity, closes it.
        builder.setCancelable(false)

        val alertDialog = builder.create()

        dialogView.findViewById<Button>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                restartActivity()
                alertDialog.dismiss()
            }

        })

        alertDialog.show()
    }

    override fun showSyncInProgressView(show: Boolean) {
        Log.e(DataProvider.TAG, "Progress File synced with local database")
        // The isShowing checks keep repeated calls from showing or dismissing the dialog twice.
        if (show) {
            if (!syncProgressDialog.isShowing) syncProgressDialog.show()
        } else {
            if (syncProgressDialog.isShowing) syncProgressDialog.dismiss()
            // After the dialog closes, Event(100) is posted on the default RxBus with a 500 ms
            // delay.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    RxBus.defaultInstance().send(Event(100))
                }

            }, 500)
            showMessage("Progress synced successfully")
        }

    }

    companion object {

        /**
         * The instance number goes under BaseFragment.ARGS_INSTANCE in the arguments.
         */
        fun newInstance(instance: Int): HomeFragment {
            val args: Bundle = Bundle()

            args.putInt(BaseFragment.ARGS_INSTANCE, instance)
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Starts a fresh BottomTabsActivity and finishes the current one, which must be a
     * BottomTabsActivity for both casts to work.
     */
    private fun restartActivity() {
        startActivity(BottomTabsActivity.getStartIntent(activity as BottomTabsActivity))
        (activity as BottomTabsActivity).finish()
    }
}
