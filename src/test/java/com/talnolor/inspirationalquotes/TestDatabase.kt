/*
 * Called from each test's setup before any activity is built.
 */
package com.talnolor.inspirationalquotes

import androidx.lifecycle.ViewModelProvider
import com.talnolor.inspirationalquotes.database_files.database.RecipeDatabase

/**
 * Robolectric gives each test a new application, but the database holder and AndroidX's view-model
 * factory are static: drop both so each test opens the prepackaged database on its own application.
 */
object TestDatabase {
    fun reset() {
        // Closing before clearing releases the previous test's connection, which clearing first
        // would lose.
        RecipeDatabase.InstanceHolder.instance?.close()
        RecipeDatabase.InstanceHolder.instance = null
        // The field is private and static, so reflection opens it and a null receiver sets the
        // class-level value.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }
}
