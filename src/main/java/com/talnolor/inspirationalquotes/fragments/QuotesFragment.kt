/*
 * Lists the quotes of one type, named by the quotesType navigation argument, which also becomes
 * the action bar title. Creating the view hides the bottom navigation, asks for storage permission
 * and loads the matching quotes synchronously through the repository. NativeAdUtils then turns
 * those quotes into the list and ad positions the adapter shows. Sharing uses a popup whose item
 * click reads the anchor and text stored by onShare; favorite, edit, save, copy and icon clicks go
 * to the repository, navigation or ShareHelper. The action bar's home item acts as back.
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
import android.widget.Toast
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
import app.ui.listeners.QuotesFragmentArgs
import app.ui.listeners.QuotesToEditAction
import app.quotes.repository.QuoteRepository
import app.reminder.ShareHelper
import viewmodel.QuotesViewModel

class QuotesFragment : Fragment(), QuotesAdapter.OnQuoteActionListener, PopupMenu.OnMenuItemClickListener{
    private var viewModel: QuotesViewModel? = null
    private lateinit var myView: View
    private lateinit var contentToShare: String
    private lateinit var layout: CoordinatorLayout
    private var quotes = ArrayList<Any>()
    private var adPositions = ArrayList<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.quotes_fragment_layout, container, false)
        viewModel = ViewModelProvider(this).get(QuotesViewModel::class.java)
        val bottomNavigationView = activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView?.visibility = View.GONE
        // The quotes type is a required, non-null navigation argument
        val args = requireArguments()
        // Any value read from the bundle below is unparcelled with the class loader of
        // QuotesFragmentArgs.
        args.classLoader = QuotesFragmentArgs::class.java.classLoader
        // A missing key and a present-but-null value are separate errors; both throw
        // IllegalArgumentException, so this screen cannot open without a type.
        if (!args.containsKey("quotesType")) {
            throw IllegalArgumentException("Required argument \"quotesType\" is missing and does not have an android:defaultValue")
        }
        val quotesType = args.getString("quotesType")
            ?: throw IllegalArgumentException("Argument \"quotesType\" is marked as non-null but was passed a null value.")
        (activity as MainActivity).supportActionBar?.setTitle(quotesType)
        (activity as MainActivity).supportActionBar?.show()
        // Without this the fragment's onOptionsItemSelected is not called, and the home item
        // handled there would do nothing.
        setHasOptionsMenu(true)
        ShareHelper.requestStoragePermission(requireContext())
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(true)
        layout = view.findViewById(R.id.layout)
        val adapter = QuotesAdapter(context!!, quotes, this)
        val loadedQuotes = ArrayList<Quote>()
        // Blocks until the type query finishes; if the view model or repository is null, the chain
        // yields null and loadedQuotes stays empty, so no quotes are listed.
        viewModel?.repository?.let { QuoteRepository.LoadQuotesByTypeTask(it.quotesDao!!, quotesType).execute().get() }
            ?.let { loadedQuotes.addAll(it) }
        // The adapter was constructed with this same quotes list before this call fills it.
        NativeAdUtils.insertAdPositions(loadedQuotes, quotes, adPositions, 8);
        recyclerView.adapter = adapter
        NativeAdUtils.loadNativeAd(context!!, false, adPositions, 0, quotes, adapter)

        // Shown each time the view is created.
        Toast.makeText(context,"Long Press To Edit",Toast.LENGTH_SHORT).show()
        return view
    }

    override fun onShare(view: View, anchor: View, contentToShare: String) {
        // Stores the anchor and text for onMenuItemClick, which runs after the user picks an item
        // in the popup shown below.
        myView = anchor
        this.contentToShare = contentToShare

        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.menuInflater.inflate(R.menu.share_menu, popupMenu.menu)
        popupMenu.show()
    }

    override fun onFavorite(quote: Quote, imageButton: MaterialButton) {
        // A flag of 0 is set to 1 and tinted red; any other value is reset to 0 and tinted black,
        // and the result is saved through insertQuote.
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
        val directions = QuotesToEditAction(quoteId, false)
        NavHostFragment.findNavController(this).navigate(directions)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is handled: it triggers the activity's back behaviour and returns
        // true; any other item returns false.
        return if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            true
        } else {
            false
        }
    }

    override fun onSave(view: View) {
        // If the permission check returns true, the saved snackbar is shown on layout; otherwise
        // the request is made again.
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
        // shareAsImage uses the anchor view stored by onShare and shareAsText the stored string;
        // anything else, including a null item, returns false.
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
