/*
 * Lists the quote types from the repository with native ads interleaved, and navigates to a type's
 * quotes on tap or to search from the toolbar. onCreateView loads the types synchronously and
 * passes them, together with the shared categories list, to insertAdPositions with 3. It then
 * attaches the adapter and starts native ad loading into that list. It also registers an
 * exit-dialog back handler tied to the view lifecycle.
 */
package com.talnolor.inspirationalquotes.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quotes.ui.CategoriesAdapter
import app.ads.NativeAdUtils.insertAdPositions
import app.ads.NativeAdUtils.loadNativeAd
import app.quotes.repository.QuoteRepository
import app.ui.listeners.ExitDialogBackCallback
import viewmodel.CategoriesViewModel
import com.talnolor.inspirationalquotes.R
import com.talnolor.inspirationalquotes.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

class CategoriesFragment: Fragment(), CategoriesAdapter.OnCategoryClickListener{
    private var viewModel: CategoriesViewModel? = null
    private val categories: ArrayList<Any> = ArrayList() // Store the categories that will be shown to the user
    private val adPositions: ArrayList<Int> = ArrayList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val myView = inflater.inflate(R.layout.fragment_favorite, container, false)
        viewModel = ViewModelProvider(this)[CategoriesViewModel::class.java]
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.visibility = View.VISIBLE
        // Without this the fragment's onCreateOptionsMenu is not called, so the search item would
        // never appear.
        setHasOptionsMenu(true)
        (activity as MainActivity).supportActionBar?.show()
        val mRecyclerView = myView.findViewById<RecyclerView>(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.setHasFixedSize(true)
        val categoriesAdapter = CategoriesAdapter(context!!, categories, this) // create an instance of the CategoriesAdapter
        //Get the quote types
        val list = mutableListOf<String>()
        // execute().get() blocks until the task finishes; a null repository, or a null result,
        // leaves the list empty.
        viewModel?.repository?.let { QuoteRepository.LoadQuoteTypesTask(it.quotesDao!!).execute().get()?.let { types -> list += types } }
        insertAdPositions(list, categories, adPositions, 3)
        mRecyclerView.adapter = categoriesAdapter// set the adapter
        loadNativeAd(context!!, false,
            adPositions, 0, categories, categoriesAdapter)
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // does not outlive the screen.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            ExitDialogBackCallback(this, inflater)
        )
        return myView
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search){
            findNavController().navigate(R.id.action_categoriesFragment_to_searchFragment, Bundle())
            return true
        }
        // Returning false lets other handlers process any item other than search.
        return false
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_menu, menu)
    }
    override fun onCategoryClick(category: String) {
        // The tapped category string travels to the destination under the key quotesType.
        findNavController().navigate(R.id.action_categoriesFragment_to_quotesFragment,
        bundleOf("quotesType" to category))
    }
}
