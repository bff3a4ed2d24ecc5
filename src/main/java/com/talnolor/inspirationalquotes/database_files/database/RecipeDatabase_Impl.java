/*
 * Implements the Room database for a single table, quotes_table. createOpenHelper wraps a
 * RoomOpenHelper whose delegate creates, drops and validates that table. When the database opens,
 * the delegate stores it in mDatabase, starts the invalidation tracker and notifies each
 * registered callback. The configuration's factory then builds the SQLite helper.
 * createInvalidationTracker watches only quotes_table, clearAllTables empties it inside a
 * transaction, and quoteDao lazily creates one QuoteDaoImpl bound to this database and reuses it
 * on later calls.
 */
package com.talnolor.inspirationalquotes.database_files.database;

import android.content.Context;

import dao.QuoteDao;
import dao.QuoteDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class RecipeDatabase_Impl extends RecipeDatabase {

    /**
     * Cached DAO. It is volatile so that the unlocked read in quoteDao sees an instance that was
     * fully constructed and published under the lock.
     */
    public volatile QuoteDaoImpl quoteDaoImpl;

    /**
     * Delegate version 1 is the schema version Room compares against the stored database to decide
     * whether migrations must run.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash string must equal the identity_hash written into room_master_table in
        // createAllTables(); a schema change needs both updated together.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public final void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `quotes_table`");
                // Each registered callback is only null-checked here; a null entry throws
                // NullPointerException, and no callback method is invoked.
                List<? extends RoomDatabase.Callback> list = RecipeDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for(int i = 0; i < size; i++)
                        Objects.requireNonNull(RecipeDatabase_Impl.this.mCallbacks.get(i));
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase database) {
                // As in dropAllTables, each callback is only null-checked; none is called when the
                // database is created.
                List<? extends RoomDatabase.Callback> list = RecipeDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for(int i = 0; i < size; i++)
                        Objects.requireNonNull(RecipeDatabase_Impl.this.mCallbacks.get(i));
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase database) {
                // The database is stored before internalInitInvalidationTracker() and the entry
                // callbacks run; each callback receives the same database object.
                RecipeDatabase_Impl.this.mDatabase = database;
                RecipeDatabase_Impl.this.internalInitInvalidationTracker(database);
                List<? extends RoomDatabase.Callback> list = RecipeDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for(int i = 0; i < size; i++)
                        RecipeDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                }
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase database) {
                // Column names, types and nullability must match the expected columns built in
                // onValidateSchema(), or validation fails. _id auto-increments, so inserts may leave it out.
                database.execSQL("CREATE TABLE IF NOT EXISTS `quotes_table` (`quote` TEXT NOT NULL, `quote_type` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row in room_master_table,
                // however many times this runs.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1d37aab4de91ade8a02d335d05f9298')");
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                // Runs before any migration and removes the FTS sync triggers found in the
                // database.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // This must mirror the CREATE TABLE in createAllTables(). A mismatch returns false with both
                // shapes in the message rather than throwing.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                // The arguments are name, SQL type, not-null, primary-key position (0 for none),
                // default value and origin. Only _id is a primary key, at position 1.
                columns.put("quote", new TableInfo.Column("quote", "TEXT", true, 0, null, 1));
                columns.put("quote_type", new TableInfo.Column("quote_type", "TEXT", true, 0, null, 1));
                columns.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);

                TableInfo expected = new TableInfo("quotes_table", columns, foreignKeys, indices);
                // Reads the table as it exists on disk. Equality compares columns, foreign keys
                // and indices, and both expected sets here are empty.
                TableInfo extractDB = TableInfo.read(database, "quotes_table");
                if (!expected.equals(extractDB))
                    return new RoomOpenHelper.ValidationResult(false, "quotes_table(com.talnolor.inspirationalquotes.database_files.entity.Quotes).\n Expected:\n" + expected + "\n Found:\n" + extractDB);

                return new RoomOpenHelper.ValidationResult(true, null);
            }

        }, "d1d37aab4de91ade8a02d335d05f9298", "f8957c99c593f48e6674960cb580daf2");

        Context context = configuration.context;
        String name = configuration.name;
        // A null context throws IllegalArgumentException; otherwise the factory from the
        // configuration builds the helper around openHelperCallback.
        if (context != null)
            return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelperCallback, false, false));
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);

        // Only quotes_table is observed; there are no shadow tables or views mapped onto it.
        return new InvalidationTracker(this, shadowTables, viewTables, "quotes_table");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread. If the DELETE throws before
        // setTransactionSuccessful, the endTransaction in finally rolls it back.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            database.execSQL("DELETE FROM `quotes_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final QuoteDao quoteDao() {
        QuoteDaoImpl quoteDaoImpl;
        if (this.quoteDaoImpl != null)
            return this.quoteDaoImpl;

        // Double-checked locking: the fast path skips the lock once the field is set. The null
        // check is repeated inside the lock so that two racing callers still share one
        // QuoteDaoImpl.
        synchronized (this) {
            if (this.quoteDaoImpl == null)
                this.quoteDaoImpl = new QuoteDaoImpl(this);
            quoteDaoImpl = this.quoteDaoImpl;
        }
        return quoteDaoImpl;
    }

}
