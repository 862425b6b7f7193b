/*
 * Hosts the discover screen as the passive view of a DiscoverPresenter: it shows a wallpaper
 * loaded by Glide, toggles a bottom-sheet menu and turns clicks and touch gestures into one stream
 * of UserAction values for the presenter. The lifecycle order matters: onAttach takes the
 * permission and result helpers from the activity, onCreate injects dependencies and builds the
 * presenter, onViewCreated wires touch input and calls present, and onDestroyView stops the
 * presenter. The current wallpaper id is shared state: showImage writes it, the click streams read
 * it, and the saved-instance bundle keeps it across recreation.
 */
package com.renvavio.base.wallpapers.discover

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.renvavio.base.wallpapers.ActivityResultSharer
import com.renvavio.base.wallpapers.BaseApplication
import com.renvavio.base.wallpapers.details.DetailsModule
import com.renvavio.base.wallpapers.details.DonationRequester
import com.renvavio.base.wallpapers.featured.WallpapersInteractor
import com.renvavio.base.wallpapers.permissions.PermissionRequester
import com.renvavio.base.wallpapers.permissions.PermissionRequesterActivity
import com.renvavio.wallpapers.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DiscoverFragment : Fragment(), DiscoverView {

    companion object {
        fun newInstance() = DiscoverFragment()

        private const val WALLPAPER_ID_KEY = "WALLPAPER_ID_KEY"
        private val TAG = DiscoverFragment::class.java.simpleName
    }

    /**
     * Built in onCreate rather than injected, because it needs this fragment as its view and the
     * activity-supplied permissionRequester.
     */
    lateinit var presenter: DiscoverPresenter

    private lateinit var permissionRequester: PermissionRequester

    private lateinit var activityResultSharer: ActivityResultSharer

    @Inject lateinit var donationRequester: DonationRequester
    @Inject lateinit var interactor: WallpapersInteractor
    @Inject lateinit var analytics: DiscoverAnalytics

    /**
     * Id of the wallpaper now on screen. showImage sets it and onCreate restores it; the donate
     * and set-wallpaper streams read it at each click, not when the streams are built.
     */
    var wallpaperId: String? = null

    /**
     * True only when onCreate had no saved state, so the presenter can tell a fresh start from a
     * recreation.
     */
    private var isCreating: Boolean = false
    /**
     * Receives raw touch events from the wallpaper image and emits the gestures it recognises
     * through observe().
     */
    private var userAction: UserInput = UserInput()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent =
            (context!!.applicationContext as BaseApplication).appComponent
        // Injection has to come before the presenter is built, because interactor and
        // donationRequester are injected fields. activityResultSharer is already set, since
        // onAttach runs before onCreate.
        appComponent.plus(DetailsModule(activityResultSharer)).inject(this)

        presenter =
                DiscoverPresenter(this,
                    permissionRequester,
                    interactor,
                    CompositeDisposable(),
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    listOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    donationRequester
        )

        // Null on first creation; after recreation it holds the id saved in onSaveInstanceState,
        // which present then receives.
        wallpaperId = savedInstanceState?.getString(WALLPAPER_ID_KEY)
        isCreating = savedInstanceState == null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
            ): View? {
        return inflater.inflate(R.layout.fragment_discover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener returns the gesture handler's result, which decides whether the image
        // consumes the touch.
        view.findViewById<ImageView>(R.id.wallpaper)
            .setOnTouchListener { _, event -> userAction.dispatchTouchEvent(event) }
        // Called only once the view exists, because getUserAction and the other view callbacks
        // look up widgets through view!!.
        presenter.present(isCreating, wallpaperId)
    }

    override fun showImage(wallpaperId: String, imageUrl: String) {
        // Stored before loading, so later clicks act on the wallpaper being displayed.
        this.wallpaperId = wallpaperId
        Glide.with(context!!)
            .load(imageUrl)
            .into(view!!.findViewById<ImageView>(R.id.wallpaper))
    }

    override fun openMenu() {
        BottomSheetBehavior.from(view!!.findViewById<LinearLayout>(R.id.bottom_sheet)).state =
            BottomSheetBehavior.STATE_EXPANDED
        view!!.findViewById<ImageView>(R.id.open_menu_button)
            .setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
    }

    override fun closeMenu() {
        BottomSheetBehavior.from(view!!.findViewById<LinearLayout>(R.id.bottom_sheet)).state =
            BottomSheetBehavior.STATE_COLLAPSED
        view!!.findViewById<ImageView>(R.id.open_menu_button)
            .setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PermissionRequesterActivity ||
            context is ActivityResultSharer) {
            permissionRequester = context as PermissionRequesterActivity
            activityResultSharer = context as ActivityResultSharer
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(WALLPAPER_ID_KEY, wallpaperId)
        super.onSaveInstanceState(outState)
    }

    override fun enableButtons() {
        changeButtonsState(true)
    }

    override fun showThankYou() {
        showMessage("Thank you for your donation! =D")
        analytics.logDonationCompleted()
    }

    override fun noDonationReceived() {
        showMessage("No donation received ='(")
    }

    private fun showMessage(message: String) {
        val snackbar = Snackbar.make(
            view!!.findViewById<CoordinatorLayout>(R.id.coordinator),
            message,
            Snackbar.LENGTH_LONG
        )
        val view = snackbar.view
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        // Lifts the snackbar by the discover_bottom_sheet_peek_height dimension, truncating the
        // float pixel value to an Int.
        params.setMargins(0, 0, 0,
            resources.getDimension(R.dimen.discover_bottom_sheet_peek_height).toInt())
        view.layoutParams = params
        snackbar.show()
    }

    override fun disableButtons() = changeButtonsState(false)

    /**
     * Only the wallpaper image's clickable flag changes; the donate, set-wallpaper and menu views
     * keep their state.
     */
    private fun changeButtonsState(isEnable: Boolean) {
        view!!.findViewById<ImageView>(R.id.wallpaper).isClickable = isEnable
    }

    override fun getUserAction(): Observable<DiscoverView.UserAction> {
        // merge subscribes to all four sources and forwards their actions in arrival order; an
        // error from any one of them ends the merged stream.
        return Observable.merge(
            getSetWallpaperClicks(),
            getActionsFromWallpaperView(),
            getDonationClicks(),
            getOpenMenuButton()
        )
    }

    private fun getOpenMenuButton(): Observable<DiscoverView.UserAction> {
        return RxView.clicks(view!!.findViewById<LinearLayout>(R.id.bottom_sheet))
            .map {
                // Reads the sheet state at click time. Collapsed maps to open, and every other
                // state, such as expanded or settling, maps to close.
                if (BottomSheetBehavior.from(view!!.findViewById<LinearLayout>(R.id.bottom_sheet)).state ==
                    BottomSheetBehavior.STATE_COLLAPSED) {
                    DiscoverView.UserAction.createOpenMenu()
                } else {
                    DiscoverView.UserAction.createCloseMenu()
                }
            }
    }

    private fun getDonationClicks(): Observable<DiscoverView.UserAction> {
        return RxView.clicks(view!!.findViewById(R.id.donate))
            .map { DiscoverView.UserAction.createDonate(wallpaperId!!) }
            .doOnNext { analytics.logDonateClick() }
    }

    private fun getSetWallpaperClicks(): Observable<DiscoverView.UserAction> {
        return RxView.clicks(view!!.findViewById(R.id.set_wallpaper))
            .map { DiscoverView.UserAction.createSetWallpaper(wallpaperId!!) }
            .doOnNext { analytics.setWallpaperClicked(it.wallpaperId!!) }
    }

    private fun getActionsFromWallpaperView(): Observable<DiscoverView.UserAction> {
        return userAction.observe()
            .filter {
                // Every other UserInputEvent is dropped here, which leaves the else branch below
                // unreachable for the values that pass.
                it == UserInputEvent.CLICK ||
                it == UserInputEvent.SWIPED_UP ||
                it == UserInputEvent.SWIPED_DOWN
            }
            .map {
                when (it) {
                    UserInputEvent.CLICK -> {
                        // The new-wallpaper analytics event is logged only for taps, not for
                        // swipes.
                        analytics.logNewWallpaperClicked()
                        DiscoverView.UserAction.createLoadNewWallpaper()
                    }
                    UserInputEvent.SWIPED_UP -> DiscoverView.UserAction.createOpenMenu()
                    UserInputEvent.SWIPED_DOWN -> DiscoverView.UserAction.createCloseMenu()
                    else ->  throw IllegalStateException("$it input is not allowed here")
                }

            }
    }

    override fun showGenericLoading() {
        view!!.findViewById<Group>(R.id.loading).visibility = View.VISIBLE
    }

    override fun hideGenericLoading() {
        view!!.findViewById<Group>(R.id.loading).visibility = View.GONE
    }

    override fun onDestroyView() {
        // Stopped while the view still exists, since the view callbacks the presenter drives all
        // use view!!.
        presenter.stop()
        super.onDestroyView()
    }

    override fun showError() {
        Log.d(TAG, "showError() called")
        // Uses context!!, so this needs the fragment to still be attached.
        Toast.makeText(context!!, "Error!", Toast.LENGTH_SHORT).show()
    }
}
