/*
 * Creates the Editables that text fields use. When the framework's DynamicLayout change-watcher
 * class can be found, new editables come from SpannableBuilder keyed to that class; otherwise the
 * default factory makes them.
 */
package app.text;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/** Editable factory whose text keeps the layout's change watcher working around emoji spans. */
final class EmojiEditableFactory extends Editable.Factory {
    static final Object INSTANCE_LOCK = new Object();
    /**
     * Marked volatile, so a write of the shared factory by one thread is seen by the others.
     */
    static volatile Editable.Factory instance;

    private Class<?> watcherClass;

    EmojiEditableFactory() {
        try {
            // Loaded by name without being initialized; if it is absent, watcherClass stays null
            // and newEditable falls back.
            watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            // Plain editables are used then.
        }
    }

    @Override
    public Editable newEditable(CharSequence source) {
        return watcherClass == null ? super.newEditable(source) : SpannableBuilder.create(watcherClass, source);
    }
}
