package com.talnolor.inspirationalquotes.database_files.database;

import android.content.Context;

import dao.QuoteDao;
import dao.QuoteDaoImpl;

import h1.f_2;
import h1.h_2;
import h1.i_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class RecipeDatabase_Impl extends RecipeDatabase {

    public volatile QuoteDaoImpl quoteDaoImpl;

    @Override
    public final k1.c_2 f(h1.a_2 configuration) {
        // The first hash string must equal the identity_hash written into room_master_table in
        // a(); a schema change needs both updated together.
        i_2 openHelperCallback = new i_2(configuration, new i_2.a_2(1) {

            @Override
            public final void b(k1.b_2 database) {
                ((l1.a_2) database).c("DROP TABLE IF EXISTS `quotes_table`");
                // These loops only check that each registered entry is non-null; no entry callback
                // runs here.
                List<h_2.b_2> list = RecipeDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for(int i = 0; i < size; i++)
                        Objects.requireNonNull(RecipeDatabase_Impl.this.h.get(i));
                }
            }

            @Override
            public final void c() {
                List<h_2.b_2> list = RecipeDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for(int i = 0; i < size; i++)
                        Objects.requireNonNull(RecipeDatabase_Impl.this.h.get(i));
                }
            }

            @Override
            public final void d(k1.b_2 database) {
                // The database is stored before i() and the entry callbacks run; each callback
                // receives the same database object.
                RecipeDatabase_Impl.this.a = database;
                RecipeDatabase_Impl.this.i(database);
                List<h_2.b_2> list = RecipeDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for(int i = 0; i < size; i++)
                        RecipeDatabase_Impl.this.h.get(i).a(database);
                }
            }

            @Override
            public final void a(k1.b_2 database) {
                l1.a_2 sqLiteDatabase = (l1.a_2) database;
                // Column names, types and nullability must match the expected columns built in
                // g(), or validation fails. _id auto-increments, so inserts may leave it out.
                sqLiteDatabase.c("CREATE TABLE IF NOT EXISTS `quotes_table` (`quote` TEXT NOT NULL, `quote_type` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                sqLiteDatabase.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with this id, so running this again
                // overwrites the row instead of adding one.
                sqLiteDatabase.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1d37aab4de91ade8a02d335d05f9298')");
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(k1.b_2 database) {
                j1.b_2.a(database);
            }

            @Override
            public final i_2.b_2 g(k1.b_2 database) {
                // This must mirror the CREATE TABLE in a(). A mismatch returns false with both
                // shapes in the message rather than throwing.
                HashMap<String, j1.c_2.a_2> columns = new HashMap<>(4);
                columns.put("quote", new j1.c_2.a_2("quote", "TEXT", true, 0, null, 1));
                columns.put("quote_type", new j1.c_2.a_2("quote_type", "TEXT", true, 0, null, 1));
                columns.put("favorite", new j1.c_2.a_2("favorite", "INTEGER", true, 0, null, 1));
                // _id is the only primary-key column (position 1); the other columns use 0.
                columns.put("_id", new j1.c_2.a_2("_id", "INTEGER", true, 1, null, 1));
                HashSet<j1.c_2.b_2> foreignKeys = new HashSet<>(0);
                HashSet<j1.c_2.d_2> indices = new HashSet<>(0);

                j1.c_2 expected = new j1.c_2("quotes_table", columns, foreignKeys, indices);
                j1.c_2 extractDB = j1.c_2.a(database, "quotes_table");
                if (!expected.equals(extractDB))
                    return new i_2.b_2(false, "quotes_table(com.talnolor.inspirationalquotes.database_files.entity.Quotes).\n Expected:\n" + expected + "\n Found:\n" + extractDB);

                return new i_2.b_2(true, null);
            }

        }, "d1d37aab4de91ade8a02d335d05f9298", "f8957c99c593f48e6674960cb580daf2");

        // A null context throws IllegalArgumentException before any helper is built.
        Context context = configuration.b;
        String name = configuration.c;
        if (context != null)
            return configuration.a.a(new k1.c_2.b_2(context, name, openHelperCallback, false));
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final f_2 e() {
        // There are no shadow or view tables; quotes_table is the only table passed.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);

        return new f_2(this, shadowTables, viewTables, "quotes_table");
    }

    @Override
    public final QuoteDao quoteDao() {
        QuoteDaoImpl quoteDaoImpl;
        // Double-checked locking: a fast read of the volatile field, then a re-check under the
        // lock, so only one QuoteDaoImpl is ever created. The local copy avoids reading the field
        // again after the lock is released.
        if (this.quoteDaoImpl != null)
            return this.quoteDaoImpl;

        synchronized (this) {
            if (this.quoteDaoImpl == null)
                this.quoteDaoImpl = new QuoteDaoImpl(this);
            quoteDaoImpl = this.quoteDaoImpl;
        }
        return quoteDaoImpl;
    }

}
