/*
 * Decorator: the wrapped method transforms the text first, then EmojiCompat processes its output.
 * Focus changes pass straight through to the wrapped method.
 */
package app.text;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/** Wraps a TransformationMethod and puts emoji spans on its result. */
final class EmojiTransformationMethod implements TransformationMethod {
    final TransformationMethod originalMethod;

    EmojiTransformationMethod(TransformationMethod originalMethod) {
        this.originalMethod = originalMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // With no wrapped method, the raw source is what gets emoji processing.
        CharSequence text = originalMethod == null ? source : originalMethod.getTransformation(source, view);
        // Null text, or emoji data not yet loaded, returns the transformed text without emoji
        // spans.
        if (text == null || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return text;
        }
        return EmojiCompat.get().process(text);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect rect) {
        if (originalMethod != null) {
            originalMethod.onFocusChanged(view, sourceText, focused, direction, rect);
        }
    }
}
