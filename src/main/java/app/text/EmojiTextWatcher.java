/*
 * Only onTextChanged acts: it adds emoji spans in place over the changed range of the live text.
 */
package app.text;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/** Puts emoji spans on the text inserted into an EditText. */
final class EmojiTextWatcher implements TextWatcher {
    private final EditText editText;

    EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check before <= count limits this to edits that insert at least as much as they
        // remove, such as typing 1 character over 0, so deletions are skipped. isConfigured comes
        // first because get() throws when EmojiCompat was never set up.
        if (!editText.isInEditMode() && before <= count && s instanceof Spannable
                && EmojiCompat.isConfigured()
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().process(s, start, start + count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
