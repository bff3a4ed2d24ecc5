/*
 * Runs EmojiCompat over only the newly entered range, source from start to end, and returns the
 * spanned result as the replacement text.
 */
package app.text;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/** Input filter that puts emoji spans on the text entered into a TextView. */
final class EmojiInputFilter implements InputFilter {
    private final TextView textView;

    EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null keeps the input as typed. That happens in the layout editor and until the
        // emoji data has loaded.
        if (textView.isInEditMode() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return null;
        }
        CharSequence text = source.subSequence(start, end);
        return EmojiCompat.get().process(text, 0, text.length());
    }
}
