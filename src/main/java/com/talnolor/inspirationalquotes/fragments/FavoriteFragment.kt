/*
 * Shows the saved favorite quotes in a list and handles the per-quote actions that the shared
 * quotes adapter reports back through its listener interface. When the view is created, it loads
 * the favorites synchronously from the repository and switches between the list and an empty-state
 * layout. NativeAdUtils then builds the mixed quotes list and ad positions, and the adapter is
 * bound to that list. Sharing takes two steps: onShare remembers the anchor view and text, and the
 * popup's onMenuItemClick later reads them. Favoriting goes through the repository, while copying,
 * saving and icon changes go through ShareHelper.
 */
package com.talnolor.inspirationalquotes.fragments

import app.quotes.ui.QuotesAdapter
import app.ads.NativeAdUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity
import app.quotes.model.Quote
import app.ui.listeners.FavoritesToEditAction
import app.quotes.repository.QuoteRepository
import app.reminder.ShareHelper
import viewmodel.FavoritesViewModel

class FavoriteFragment : Fragment(), QuotesAdapter.OnQuoteActionListener, PopupMenu.OnMenuItemClickListener {
    private var viewModel  : FavoritesViewModel? = null
    private var adapter: QuotesAdapter? = null
    private lateinit var myView: View
    private lateinit var contentToShare: String
    private lateinit var layout: CoordinatorLayout
    /**
     * Holds items of type Any, so entries that are not Quote can sit in the same list the adapter
     * reads; NativeAdUtils fills it together with adPositions.
     */
    private var quotes = ArrayList<Any>()
    private var adPositions = ArrayList<Int>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_favorite, container, false)

        // The other screens shown here hide the bottom navigation and action bar, so this screen
        // makes both visible again.
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.visibility = View.VISIBLE
        (activity as MainActivity).supportActionBar?.show()
        viewModel = ViewModelProvider(this).get(FavoritesViewModel::class.java)
        layout = view.findViewById(R.id.layout)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        adapter = QuotesAdapter(context!!, quotes, this)
        val loadedQuotes = ArrayList<Quote>()
        // execute().get() waits for the load task to finish, so the list is complete before the
        // empty check; the !! on the next line throws if the view model has no repository.
        val favoriteQuotes = viewModel?.repository?.let { QuoteRepository.LoadFavoriteQuotesTask(it.quotesDao!!).execute().get() }
        loadedQuotes.addAll(favoriteQuotes!!)
        // With zero favorites the list is hidden and the empty layout is shown; one or more
        // favorites shows the list.
        if (loadedQuotes.size > 0) {
            recyclerView.visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.emptyLayout)?.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.emptyLayout)?.visibility = View.VISIBLE
        }
        NativeAdUtils.insertAdPositions(loadedQuotes, quotes, adPositions, 8);
        adapter = QuotesAdapter(context!!, quotes, this)
        recyclerView.adapter = adapter
        // Receives the same quotes and adPositions lists that insertAdPositions just filled, plus
        // the adapter now attached to the RecyclerView.
        NativeAdUtils.loadNativeAd(context!!, false, adPositions, 0, quotes, adapter!!)
        return view
    }

    override fun onShare(view: View, anchor: View, contentToShare: String) {
        // Both lateinit fields are read later in onMenuItemClick; reading either before any
        // onShare call would throw UninitializedPropertyAccessException.
        myView = anchor
        this.contentToShare = contentToShare

        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.menuInflater.inflate(R.menu.share_menu, popupMenu.menu)
        popupMenu.show()
    }

    override fun onFavorite(quote: Quote, imageButton: MaterialButton) {
        // Flips the flag: 0 becomes 1 with a red tint, and any other value, e.g. 1, becomes 0 with
        // a black tint; the changed quote is then written back through the repository's
        // insertQuote.
        val colorId = if (quote.favorite == 0) {
            quote.favorite = 1
            R.color.favRed
        } else {
            quote.favorite = 0
            R.color.favBlack
        }
        imageButton.setIconTintResource(colorId)
        viewModel?.repository?.insertQuote(quote)
    }

    override fun onEditQuote(quoteId: Int) {
        val directions = FavoritesToEditAction(quoteId, false)
        NavHostFragment.findNavController(this).navigate(directions)
    }

    override fun onSave(view: View) {
        if (ShareHelper.requestStoragePermission(requireContext())) {
            ShareHelper.showSavedSnackbar(view, layout, requireContext())
        } else {
            ShareHelper.requestStoragePermission(requireContext())
        }
    }

    override fun onCopy(contentText: String) {
        ShareHelper.copyToClipboard(requireContext(), contentText)
    }

    override fun onIconClick(iconImageView: ImageView) {
        ShareHelper.setNextImage(iconImageView, requireContext())
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Returns true only for the two share items; a null item or any other id falls through to
        // false.
        when (item?.itemId) {
            R.id.shareAsImage -> {
                ShareHelper.shareImage(myView, requireContext())
                return true
            }
            R.id.shareAsText -> {
                ShareHelper.shareText(requireContext(), contentToShare)
                return true
            }
        }
        return false
    }

}
