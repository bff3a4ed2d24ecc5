/*
 * Shows one quote for editing, chosen by the quoteId navigation argument, alongside a banner ad
 * and a preloaded interstitial, and counts how often this screen is opened. onCreateView hides the
 * bottom navigation and the action bar. It observes the quote through EditQuoteObserver, which
 * receives both the view and this fragment, and it wires the quote-marks switch. Several fields
 * are public, some exposed by @JvmField as plain Java fields, for any class that holds this
 * fragment. screenShotView and contentToShare are never assigned here, yet onMenuItemClick reads
 * them. The banner follows the fragment's pause, resume and destroy calls.
 */
package com.talnolor.inspirationalquotes.fragments

import android.content.ContentValues.TAG
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import ui.EditArgs
import app.ui.listeners.EditBackCallback
import app.ui.listeners.EditQuoteObserver
import app.ui.listeners.QuoteMarksToggleListener
import app.reminder.ShareHelper
import app.quotes.state.QuoteEditState
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity

class EditFragment: Fragment(), PopupMenu.OnMenuItemClickListener {
    @JvmField var startX = 0f
    @JvmField var startY = 0f
    @JvmField var viewModel: QuoteEditState? = null
    private lateinit var mAdView : AdView
    lateinit var screenShotView: RelativeLayout
    lateinit var contentToShare: String
    /**
     * Null until the load callback stores an ad, and reset to null when loading fails.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * After onCreateView this holds the newly stored count for the current entry.
     */
    @JvmField var entryCount: Int? = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit, container, false)
        viewModel = ViewModelProvider(this)[QuoteEditState::class.java]
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.visibility = View.GONE
        (activity as MainActivity).supportActionBar?.hide()
        val quoteId = EditArgs.fromBundle(requireArguments()).quoteId
        // Used only by EditBackCallback below.
        val comeFromNotification = EditArgs.fromBundle(requireArguments()).comeFromNotification
        // Bound to viewLifecycleOwner, so EditQuoteObserver stops receiving quote updates once
        // this view is destroyed.
        viewModel?.repository?.quotesDao?.fetchQuoteById(quoteId)?.observe(viewLifecycleOwner, EditQuoteObserver(view, this))
        view.findViewById<Switch>(R.id.switchBtn)?.setOnCheckedChangeListener(
            QuoteMarksToggleListener(view)
        )
        mAdView = view.findViewById(R.id.admobBanner)
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.adListener = object : AdListener() {
            // The banner is only made visible after an ad actually loads.
            override fun onAdLoaded() {mAdView.visibility = View.VISIBLE}
        }
        mAdView.loadAd(adRequest)
        // The interstitial loads separately, and its result arrives later in the callback rather
        // than here.
        loadAd()
        val sharedPreferences: SharedPreferences? = context!!.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        // A missing key reads as 0, so the first entry stores 1; a stored 4 becomes 5.
        entryCount = sharedPreferences?.getInt("EntryCount", 0)
        val editor = sharedPreferences?.edit()
        entryCount = entryCount!!.plus(1)
        Log.d(TAG, "dialogView: $entryCount")
        editor?.putInt("EntryCount", entryCount!!)
        // apply writes in the background without blocking, unlike commit.
        editor?.apply()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            EditBackCallback(comeFromNotification, this)
        )
        return view
    }
    override fun onPause() {super.onPause(); mAdView.pause()}
    override fun onResume() {super.onResume(); mAdView.resume()}
    /**
     * The banner is destroyed before super.onDestroy runs.
     */
    override fun onDestroy() {mAdView.destroy(); super.onDestroy()}
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // screenShotView and contentToShare are lateinit and must be assigned before either
            // item is picked, or reading them throws.
            R.id.shareAsImage -> ShareHelper.shareImage(screenShotView, requireContext())
            R.id.shareAsText -> ShareHelper.shareText(requireContext(), contentToShare)
        }
        // Always returns false, whichever share action ran.
        return false
    }
    fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        // The ad unit id comes from a string resource, and the loaded ad is kept only through the
        // callback below.
        InterstitialAd.load(context!!, context!!.resources!!.getString(R.string.admob_interstitial_ads), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {Log.d(TAG, adError.message); interstitialAd = null}
                override fun onAdLoaded(ad: InterstitialAd) {Log.d(TAG, "Ad was loaded."); interstitialAd = ad}
            })
    }
}
