/*
 * Hosts the search screen: it hides the bottom navigation and action bar, binds a SearchAdapter to
 * the list and lets SearchResultsObserver push the view model's results into it for the life of
 * the view. A banner AdView loads when the view is created and becomes visible once an ad arrives.
 * The banner is then paused, resumed and destroyed along with the fragment's lifecycle. Choosing a
 * result navigates to the edit screen with the quote's id.
 */
package com.talnolor.inspirationalquotes.fragments

import app.quotes.ui.SearchAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity
import app.quotes.model.Quote
import app.ui.listeners.SearchResultsObserver
import viewmodel.SearchViewModel

class SearchFragment : Fragment(), SearchAdapter.OnQuoteActionListener {
    lateinit var searchViewModel: SearchViewModel
    private lateinit var mAdView : AdView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.search_fragment, container, false)
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.visibility = View.GONE
        (activity as MainActivity).supportActionBar?.hide()
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        val adapter = SearchAdapter(requireContext(), this)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed;
        // if results is null, no observer is attached.
        searchViewModel.results?.observe(viewLifecycleOwner, SearchResultsObserver(adapter, this, view))


        // onCreateView can run again on the same fragment instance, so the AdView from the
        // previous view is destroyed before the new one is taken.
        if (this::mAdView.isInitialized) mAdView.destroy()
        mAdView=view.findViewById(R.id.admobBanner)
        var adRequest= AdRequest.Builder().build()
        // The banner keeps the visibility the layout gives it until an ad loads.
        mAdView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                mAdView.visibility = View.VISIBLE
            }
        })
        mAdView.loadAd(adRequest)


        return view
    }
    override fun onPause() {
        super.onPause()
        mAdView.pause()
    }

    override fun onResume() {
        super.onResume()
        mAdView.resume()
    }
    /**
     * Releases the banner taken in the most recent onCreateView before the fragment itself is torn
     * down.
     */
    override fun onDestroy() {
        mAdView.destroy()
        super.onDestroy()
    }
    override fun navigateToEdit(quote: Quote) {
        val navController = NavHostFragment.findNavController(this)
        val quoteId = quote.id
        val bundle = Bundle()
        // The id of the chosen quote and a false comeFromNotification flag travel as bundle
        // arguments with the navigation action.
        bundle.putInt("id", quoteId)
        bundle.putBoolean("comeFromNotification", false)
        navController.navigate(R.id.action_searchFragment_to_editFragment, bundle, null)
    }


}
