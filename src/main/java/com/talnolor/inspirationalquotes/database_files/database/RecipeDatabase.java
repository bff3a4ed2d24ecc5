/*
 * Declares the Room database type that exposes a QuoteDao, plus a holder with one mutable static
 * instance slot.
 */
package com.talnolor.inspirationalquotes.database_files.database;

import dao.QuoteDao;

import androidx.room.RoomDatabase;

public abstract class RecipeDatabase extends RoomDatabase {

    public abstract QuoteDao quoteDao();

    public static final class InstanceHolder {
        public static RecipeDatabase instance;
    }

}
