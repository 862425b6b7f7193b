/*
 * Shows one wallpaper full screen with its author, and lets the user set it as background, donate
 * or open the author's profile; the fragment is the passive view that WallpaperDetailsPresenter
 * drives. onAttach takes the host activity as permission requester and result sharer, onCreate
 * injects dependencies with that sharer and builds the presenter from the id in the arguments,
 * onViewCreated sets up the toolbar and calls present(), and onDestroyView calls pause(). The
 * presenter updates the screen through the overridden view methods and reads input as Observables
 * for the donate, set-wallpaper and profile-menu clicks. Analytics events are logged with clicks,
 * donations and link opens.
 */
package com.renvavio.base.wallpapers.details

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.renvavio.base.wallpapers.ActivityResultSharer
import com.renvavio.base.wallpapers.BaseApplication
import com.renvavio.base.wallpapers.featured.WallpapersInteractor
import com.renvavio.base.wallpapers.permissions.PermissionRequester
import com.renvavio.wallpapers.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Objects

import javax.inject.Inject

class WallpaperDetailsFragment : Fragment(), WallpaperDetailsView {
    private lateinit var wallpaperId: String

    @Inject
    lateinit var wallpapersInteractor: WallpapersInteractor
    @Inject
    lateinit var analytics: WallpaperDetailsAnalytics
    @Inject
    lateinit var oneStepDonationRequester: DonationRequester

    /**
     * Built in onCreate, so it exists before onViewCreated calls present() on it.
     */
    private lateinit var presenter: WallpaperDetailsPresenter
    /**
     * Feeds getProfileClick(); the toolbar menu pushes the author link into it from onMenuClicked.
     */
    private lateinit var profileClickPublish: PublishSubject<String>
    /**
     * Set only in showUser; reading it earlier would throw, so the menu item that reads it stays
     * hidden until then.
     */
    private lateinit var userProfileLink: String
    private lateinit var permissionRequester: PermissionRequester
    private lateinit var activityResultSharer: ActivityResultSharer
    /**
     * Relies on onAttach having already run, because the DetailsModule is built from
     * activityResultSharer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (context!!.applicationContext as BaseApplication).appComponent.plus(DetailsModule(activityResultSharer))
            .inject(this)

        // Fails fast with a NullPointerException and this message when the fragment was not
        // created through newInstance, before the presenter gets a missing id.
        Objects.requireNonNull(arguments?.getString(WALLPAPER_ID), "wallpaper_id cannot be null")
        wallpaperId = arguments!!.getString(WALLPAPER_ID, "")
        profileClickPublish = PublishSubject.create()

        presenter =
            WallpaperDetailsPresenter(
                this, wallpapersInteractor, wallpaperId, CompositeDisposable(),
                AndroidSchedulers.mainThread(),
                Schedulers.computation(),
                permissionRequester,
                listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
                oneStepDonationRequester
            )
    }

    override fun showLoading() {
        // The loading Group toggles all its referenced views together.
        requireView().findViewById<Group>(R.id.loading).apply {
            visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        requireView().findViewById<Group>(R.id.loading).apply {
            visibility = View.GONE
        }
    }

    override fun disableButtons() {
        requireView().findViewById<Button>(R.id.set_wallpaper).isEnabled = false
    }

    override fun enableButtons() {
        requireView().findViewById<Button>(R.id.set_wallpaper).isEnabled = true
    }

    override fun showThankYou(hash: String) {
        Snackbar.make(requireView().findViewById<ConstraintLayout>(R.id.parent), "Thank you for your donation! =D", Snackbar.LENGTH_LONG).show()
        Log.d(TAG, "showThankYou: $hash")
        analytics.logDonationCompleted(hash)
    }

    override fun noDonationReceived() {
        Snackbar.make(requireView().findViewById<ConstraintLayout>(R.id.parent), "No donation received ='(", Snackbar.LENGTH_LONG).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When the host does not implement both interfaces, the casts below throw
        // ClassCastException.
        if (context !is PermissionRequester && context !is ActivityResultSharer && context !is AppCompatActivity) {
            throw IllegalArgumentException("Context has to implement ${PermissionRequester::class.java.simpleName} and ${ActivityResultSharer::class.java.simpleName}")
        }

        permissionRequester = context as PermissionRequester
        activityResultSharer = context as ActivityResultSharer
    }

    /**
     * Each call wraps the button in a new click stream, and doOnNext logs the analytics event
     * before the presenter sees the click.
     */
    override fun getDonateButtonClick(): Observable<Any> = RxView.clicks(requireView().findViewById<Button>(R.id.donate))
        .doOnNext { analytics.logDonateClick() }

    override fun getSetBackgroundClick(): Observable<Any> = RxView.clicks(requireView().findViewById<Button>(R.id.set_wallpaper))
        .doOnNext { analytics.logSetWallpaper(wallpaperId) }

    override fun showError() {
        // Hides the spinner first so the error text is not shown under a loading overlay.
        hideLoading()
        requireView().findViewById<TextView>(R.id.error_view).apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Returns true only for the profile item, which marks the click as handled; other ids return
     * false and fall through to default menu handling.
     */
    private fun onMenuClicked(viewId: Int): Boolean {
        return when (viewId) {
            R.id.open_unsplash -> {
                profileClickPublish.onNext(userProfileLink)
                true
            }
            else -> false
        }
    }

    /**
     * The subject is exposed as a plain Observable, so the presenter can subscribe but not emit.
     */
    override fun getProfileClick(): Observable<String> = profileClickPublish

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_details_wallpaper, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            // Back arrow hands navigation to the host activity's back handling.
            setNavigationOnClickListener {
                (activity as AppCompatActivity).onBackPressed()
            }
            inflateMenu(R.menu.wallpaper_details_menu)
            // Profile item starts disabled and hidden; showUser turns it on once userProfileLink
            // is set.
            menu.findItem(R.id.open_unsplash).isEnabled = false
            menu.findItem(R.id.open_unsplash).isVisible = false
            setOnMenuItemClickListener { onMenuClicked(it.itemId) }
        }

        // Started only after the layout exists, since every view method finds its widgets through
        // requireView().
        presenter.present()
    }

    override fun onDestroyView() {
        // Paired with present() in onViewCreated, giving each view instance one present/pause
        // cycle; called before super while the view still exists.
        presenter.pause()
        super.onDestroyView()
    }

    override fun showImage(url: String) {
        // Glide ties the load to this fragment's context and fills the zoomable gesture view.
        Glide.with(context!!)
            .load(url).into(requireView().findViewById<GestureImageView>(R.id.image))
    }

    override fun showUser(userName: String, profileImage: String, html: String) {
        // Stored first so the profile menu item, enabled just below, always has a link to emit.
        userProfileLink = html
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            menu.findItem(R.id.open_unsplash).isEnabled = true
            menu.findItem(R.id.open_unsplash).isVisible = true
        }
        requireView().findViewById<TextView>(R.id.user_name).apply {
            text = getString(R.string.user_name_string, userName)
        }
        // RoundedCorners takes its radius in pixels, so the avatar gets 14 px corners whatever the
        // screen density.
        Glide.with(context!!).load(profileImage).apply(RequestOptions.bitmapTransform(RoundedCorners(14)))
            .into(requireView().findViewById<ImageView>(R.id.user_photo))
    }

    override fun openLink(url: String) {
        analytics.openUserLink(url)
        // An ACTION_VIEW intent with the URL as data lets the system pick an app, usually a
        // browser, to open the profile.
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }


    companion object {
        private val TAG = WallpaperDetailsFragment::class.java.simpleName
        private const val WALLPAPER_ID = "wallpaper_id"

        /**
         * Puts the id in the arguments Bundle, which Android restores when it recreates the
         * fragment, unlike a constructor parameter.
         */
        fun newInstance(wallpaperId: String): WallpaperDetailsFragment {
            val wallpaperDetailsFragment =
                WallpaperDetailsFragment()
            wallpaperDetailsFragment.arguments = bundleOf(WALLPAPER_ID to wallpaperId)
            return wallpaperDetailsFragment
        }
    }
}
