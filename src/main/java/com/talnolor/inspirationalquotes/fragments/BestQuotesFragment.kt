/*
 * Shows a randomly chosen run of up to ten quotes from the repository in a list, with native ads
 * mixed in, and handles the per-quote actions that the adapter reports back. onCreateView builds
 * everything once. It draws a random window over all quotes and trims it to ten. It passes the
 * result through insertAdPositions into the shared quotes list that the adapter reads, then starts
 * native ad loading into that same list. Sharing happens in two steps: onShare saves the anchor
 * view and text in fields, and onMenuItemClick reads them when the user picks a popup item.
 * Favorite toggles are written straight back through the repository.
 */
package com.talnolor.inspirationalquotes.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quotes.ui.QuotesAdapter
import app.ads.NativeAdUtils.insertAdPositions
import app.ads.NativeAdUtils.loadNativeAd
import app.quotes.model.Quote
import app.ui.listeners.BestQuotesToEditAction
import app.reminder.ShareHelper
import viewmodel.BestQuotesViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity

class BestQuotesFragment: Fragment(),
    QuotesAdapter.OnQuoteActionListener,
    PopupMenu.OnMenuItemClickListener {
    private lateinit var bestQuotesViewModel: BestQuotesViewModel
    private lateinit var myView: View
    private lateinit var contentToShare: String
    private var quoteCount: Int = 0
    private val quotes: ArrayList<Any> = ArrayList() // Store the quotes that will be shown to the user
    /**
     * Passed to both insertAdPositions and loadNativeAd, so both calls work on the same position
     * list that goes with quotes.
     */
    private val adPositions: ArrayList<Int> = ArrayList()
    private lateinit var layout: CoordinatorLayout
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.best_quotes_fragment_layout, container, false)
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.visibility = View.VISIBLE
        (activity as MainActivity).supportActionBar?.show()
        bestQuotesViewModel = ViewModelProvider(this)[BestQuotesViewModel::class.java]
        val mRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.setHasFixedSize(true)
        layout = view.findViewById(R.id.layout)
        val quotesAdapter = QuotesAdapter(context!!, quotes, this) // create an instance of the QuotesAdapter
        // The full repository size drives the random window below; the !! throws if the repository
        // or its result is null.
        quoteCount = bestQuotesViewModel.repository?.fetchAllQuotes()?.size!!
        //Get the initial quotes
        val rangeStart1: Int = (0..(quoteCount / 2)).random()
        // With quoteCount 100, the start falls in 0..50 and the end falls in 50..100, so the start
        // never exceeds the end.
        val rangeEnd2: Int = (quoteCount / 2..quoteCount).random()
        val rangeStart: Int
        // Only this one case draws the start again, for example 45 and 55, and the new draw is not
        // checked again.
        if (rangeStart1 == rangeEnd2 - 10)
            rangeStart = (0..(quoteCount / 2)).random()
        else
            rangeStart = rangeStart1
        val rangeEnd: Int = rangeEnd2
        // The bounds always satisfy start <= quoteCount/2 <= end, so subList accepts them; equal
        // ends yield an empty list.
        val quotesList = bestQuotesViewModel.repository?.fetchAllQuotes()!!.subList(rangeStart, rangeEnd).toList()
        //Get the suggested quotes
        val originalList: MutableList<Quote> = ArrayList()
        var index = 0
        // Copies the first ten quotes of the window, or fewer when the window is shorter.
        while (index < 10 && index < quotesList.size){
            originalList.add(quotesList[index])
            index++
        }
        // The adapter shows whatever insertAdPositions leaves in quotes, with 8 passed alongside
        // the picked quotes.
        insertAdPositions(originalList, quotes, adPositions, 8)
        mRecyclerView.adapter = quotesAdapter // set the adapter
        loadNativeAd(context!!, false,
            adPositions, 0, quotes, quotesAdapter)
        return view
    }
    /**
     * These fields must be set here before onMenuItemClick reads them, because contentToShare is
     * lateinit and throws if it is read unset.
     */
    override fun onShare(view: View, anchorView: View, contentToShare: String) {
        myView = anchorView
        this.contentToShare = contentToShare
        val popup = PopupMenu(requireContext(), view)
        popup.setOnMenuItemClickListener(this)
        popup.menuInflater.inflate(R.menu.share_menu, popup.menu)
        popup.show()
    }
    override fun onFavorite(quote: Quote, button: MaterialButton) {
        quote.apply {
            // Any value other than 0 counts as favorited and flips to 0, with the matching tint
            // applied to the button.
            val color = if (favorite == 0){
                favorite = 1
                R.color.favRed
            }else {
                favorite = 0
                R.color.favBlack
            }
            button.setIconTintResource(color)
        }
        // Saves the flipped favorite flag so it persists beyond this list.
        bestQuotesViewModel.repository?.insertQuote(quote)
    }
    override fun onEditQuote(quoteId: Int) {findNavController().navigate(BestQuotesToEditAction(quoteId, false))}
    override fun onSave(view: View) {
        if (ShareHelper.requestStoragePermission(requireContext()))
            ShareHelper.showSavedSnackbar(view, layout, requireContext())
        else
            ShareHelper.requestStoragePermission(requireContext())
    }
    override fun onCopy(contentToShare: String) {ShareHelper.copyToClipboard(requireContext(), contentToShare)}
    override fun onIconClick(imageView: ImageView) {ShareHelper.setNextImage(imageView, requireContext())}
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.shareAsImage -> ShareHelper.shareImage(myView, requireContext())
            R.id.shareAsText -> ShareHelper.shareText(requireContext(), contentToShare)
        }
        // Always returns false, whichever share action ran.
        return false
    }
}
