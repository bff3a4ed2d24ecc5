/*
 * Hosts the navigation graph and links it to the bottom bar in both directions. Picking a tab
 * navigates with shared options, and every destination change rechecks the matching tab and
 * adjusts the action bar.
 */
package com.talnolor.inspirationalquotes.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talnolor.inspirationalquotes.R

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The cast needs nav_host_fragment to be a NavHostFragment; anything else throws
        // ClassCastException.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Single-top stops a repeated tap from stacking copies, and popping back to the start
        // destination, which stays, keeps tab switches from growing the back stack.
        val options = NavOptions.Builder().setLaunchSingleTop(true)
            .setPopUpTo(navController.graph.startDestinationId, false).build()
        bottomNav.setOnItemSelectedListener {
            navController.navigate(it.itemId, null, options)
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNav.menu.findItem(destination.id)?.isChecked = true
            supportActionBar?.setDisplayHomeAsUpEnabled(destination.id == R.id.quotesFragment)
            if (destination.id != R.id.quotesFragment) supportActionBar?.setTitle(R.string.app_name)
        }
    }
}
