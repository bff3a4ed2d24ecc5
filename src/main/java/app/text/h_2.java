package app.text;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/** Wraps a TransformationMethod and puts emoji spans on its result. */
final class h_2 implements TransformationMethod {
    final TransformationMethod i;

    h_2(TransformationMethod i) {
        this.i = i;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        CharSequence text = i == null ? source : i.getTransformation(source, view);
        if (text == null || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return text;
        }
        return EmojiCompat.get().process(text);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect rect) {
        if (i != null) {
            i.onFocusChanged(view, sourceText, focused, direction, rect);
        }
    }
}
