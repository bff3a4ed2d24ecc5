package com.talnolor.inspirationalquotes.database_files.database;

import dao.QuoteDao;

import h1.h_2;

public abstract class RecipeDatabase extends h_2 {

    /**
     * Implementations return one shared DAO per database instance.
     */
    public abstract QuoteDao quoteDao();

    public static final class Instance {
        /**
         * Process-wide slot for a single database; it starts null.
         */
        public static RecipeDatabase instance;
    }

}
