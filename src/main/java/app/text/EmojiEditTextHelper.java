/*
 * Prepares an EditText for emoji handling, all within the inner implementation's constructor. It
 * attaches an EmojiTextWatcher and installs one shared EmojiEditableFactory as the field's
 * editable factory.
 */
package app.text;

import android.widget.EditText;

public final class EmojiEditTextHelper {

    public final EditTextEmojiHelperImpl internal;

    public EmojiEditTextHelper(final EditText editText) {
        androidx.core.util.Preconditions.checkNotNull(editText, "editText cannot be null");
        internal = new EditTextEmojiHelperImpl(editText);
    }

    public static final class EditTextEmojiHelperImpl extends EmojiHelperBase {
        public final EditText editText;
        public final EmojiTextWatcher textWatcher;

        public EditTextEmojiHelperImpl(final EditText editText) {
            this.editText = editText;
            textWatcher = new EmojiTextWatcher(editText);
            this.editText.addTextChangedListener(textWatcher);

            // Double-checked creation. The outer check skips the lock once the factory exists; the
            // inner check stops two threads that both saw null from each creating a factory.
            if (EmojiEditableFactory.instance == null) {
                synchronized (EmojiEditableFactory.INSTANCE_LOCK) {
                    if (EmojiEditableFactory.instance == null) {
                        EmojiEditableFactory.instance = new EmojiEditableFactory();
                    }
                }
            }
            this.editText.setEditableFactory(EmojiEditableFactory.instance);
        }
    }

    public static class EmojiHelperBase {
    }
}
