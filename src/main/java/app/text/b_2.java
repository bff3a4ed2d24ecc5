package app.text;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/** Editable factory whose text keeps the layout's change watcher working around emoji spans. */
final class b_2 extends Editable.Factory {
    static final Object a = new Object();
    static volatile Editable.Factory b;

    private Class<?> watcherClass;

    b_2() {
        try {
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
