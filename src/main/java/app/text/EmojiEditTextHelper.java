package app.text;

import android.widget.EditText;

import app.text.b_2;
import app.text.g_2;

public final class EmojiEditTextHelper {

    public final EditTextEmojiHelperImpl internal;

    public EmojiEditTextHelper(final EditText editText) {
        androidx.core.util.Preconditions.checkNotNull(editText, "editText cannot be null");
        internal = new EditTextEmojiHelperImpl(editText);
    }

    public static final class EditTextEmojiHelperImpl extends EmojiHelperBase {
        public final EditText editText;
        public final g_2 textWatcher;

        public EditTextEmojiHelperImpl(final EditText editText) {
            this.editText = editText;
            textWatcher = new g_2(editText);
            // The watcher is attached before the shared factory is set.
            this.editText.addTextChangedListener(textWatcher);

            // Creates one factory shared by every EditText. The second null check inside the lock
            // stops two threads from both creating it.
            if (b_2.b == null) {
                synchronized (b_2.a) {
                    if (b_2.b == null) {
                        b_2.b = new b_2();
                    }
                }
            }
            this.editText.setEditableFactory(b_2.b);
        }
    }

    public static class EmojiHelperBase {
    }
}
