/*
 * Adds emoji support to a TextView by managing two things on it: an EmojiInputFilter in its filter
 * array and an EmojiTransformationMethod wrapped around its transformation method.
 * TextViewEnabledHelper forwards to TextViewInternal only when EmojiCompat is configured.
 * Otherwise calls pass through unchanged, and setEnabled only records the flag. TextViewInternal
 * then adds or removes the filter and the wrapper according to its enabled flag.
 */
package app.text;

import androidx.core.util.Preconditions;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper {

    public final TextViewHelperBase helper;

    public EmojiTextViewHelper(final TextView textView) {
        Preconditions.checkNotNull(textView, "textView cannot be null");
        // Always the enabled variant here; whether emoji work happens is decided per call by the
        // EmojiCompat check.
        helper = new TextViewEnabledHelper(textView);
    }

    public static final class TextViewEnabledHelper extends TextViewHelperBase {
        public final TextViewInternal internal;

        public TextViewEnabledHelper(final TextView textView) {
            internal = new TextViewInternal(textView);
        }

        @Override
        public void updateTransformation(final boolean addRemoveFlag) {
            // Without a configured EmojiCompat nothing is touched, and the request is not replayed
            // later; another call is needed once EmojiCompat is configured.
            if (isEmojiNotReady()) {
                return;
            }
            internal.updateTransformation(addRemoveFlag);
        }

        @Override
        public void setEnabled(final boolean enabled) {
            if (isEmojiNotReady()) {
                // The flag is stored without touching the view, so the next forwarded
                // updateTransformation or applyFilters after configuration uses it.
                internal.enabled = enabled;
            } else {
                internal.setEnabled(enabled);
            }
        }

        @Override
        public InputFilter[] applyFilters(final InputFilter[] inputFilters) {
            if (isEmojiNotReady()) {
                return inputFilters;
            }
            return internal.applyFilters(inputFilters);
        }

        public boolean isEmojiNotReady() {
            return !androidx.emoji2.text.EmojiCompat.isConfigured();
        }
    }

    public static final class TextViewInternal extends TextViewHelperBase {
        public final TextView textView;

        public boolean enabled;
        public final EmojiInputFilter emojiFilter;

        public TextViewInternal(final TextView textView) {
            this.textView = textView;
            // Starts enabled, so the first applyFilters or updateTransformation(true) adds the
            // emoji filter and wrapper.
            enabled = true;
            emojiFilter = new EmojiInputFilter(this.textView);
        }

        @Override
        public void updateTransformation(final boolean addRemoveFlag) {
            // A false flag does nothing rather than remove anything; removal happens only through
            // setEnabled(false).
            if (addRemoveFlag) {
                updateTransformationMethod();
            }
        }

        @Override
        public void setEnabled(final boolean enabled) {
            this.enabled = enabled;
            // The transformation is updated first, then the filters, and both read the new enabled
            // value. When nothing changed, setFilters is handed back the same array.
            updateTransformationMethod();
            final InputFilter[] currentFilters = textView.getFilters();
            textView.setFilters(applyFilters(currentFilters));
        }

        @Override
        public InputFilter[] applyFilters(final InputFilter[] filters) {
            if (enabled) {
                final int count = filters.length;
                for (int i = 0; i < count; i++) {
                    // Identity check, so repeated calls don't duplicate the filter. A different
                    // EmojiInputFilter instance doesn't count as present.
                    if (filters[i] == emojiFilter) {
                        return filters; // already set
                    }
                }
                // The filter is appended at the end: for example, [F1, F2] becomes [F1, F2,
                // emojiFilter]. The passed array itself is not modified.
                final int totalFilters = count + 1;
                final InputFilter[] newFilters = new InputFilter[totalFilters];
                System.arraycopy(filters, 0, newFilters, 0, count);
                newFilters[totalFilters - 1] = emojiFilter;
                return newFilters;
            }
            // if it is disabled remove the input filter if already added
            final SparseArray<EmojiInputFilter> emojiInputFilters = new SparseArray<>(1);

            // find indices and total number of emoji input filters
            for (int i = 0; i < filters.length; i++) {
                // Unlike the enabled path, this matches any EmojiInputFilter, not just this
                // helper's own, so filters added elsewhere are removed too. Matching indices are
                // stored as SparseArray keys.
                if (filters[i] instanceof EmojiInputFilter) {
                    emojiInputFilters.put(i, (EmojiInputFilter) filters[i]);
                }
            }

            // no emoji input filter present
            if (emojiInputFilters.size() == 0) {
                return filters;
            }
            final int originalLength = filters.length;
            // For example, [F1, E, F2, E2] marks indices 1 and 3, so the result has length 2 and
            // holds [F1, F2] in their original order.
            final InputFilter[] newFilters =
                    new InputFilter[filters.length - emojiInputFilters.size()];
            int newIndex = 0;
            for (int i = 0; i < originalLength; i++) {
                // indexOfKey is negative for unmarked indices, so only non-emoji filters are
                // copied and newIndex never passes the new length.
                if (emojiInputFilters.indexOfKey(i) >= 0) {
                    continue;
                }
                newFilters[newIndex] = filters[i];
                newIndex++;
            }
            return newFilters;
        }

        public void updateTransformationMethod() {
            final TransformationMethod current = textView.getTransformationMethod();
            final TransformationMethod newTransformation;
            // Wraps the current method in EmojiTransformationMethod unless it already is one or is a password
            // transformation, which is left as is.
            if (enabled) {
                if (current instanceof EmojiTransformationMethod
                        || current instanceof PasswordTransformationMethod) {
                    newTransformation = current;
                } else {
                    newTransformation = new EmojiTransformationMethod(current);
                }
            } else {
                if (current instanceof EmojiTransformationMethod) {
                    // Disabling puts the wrapper's original method back in its place.
                    newTransformation = ((EmojiTransformationMethod) current).originalMethod;
                } else {
                    newTransformation = current;
                }
            }
            // The method is set again even when newTransformation is the same object as current.
            textView.setTransformationMethod(newTransformation);
        }
    }

    public static class TextViewHelperBase {

        /**
         * throw null raises a NullPointerException, so every subclass must override all three
         * methods. The base class only fixes the shared signatures.
         */
        public void updateTransformation(final boolean addRemoveFlag) {
            // Override.
            throw null;
        }

        public void setEnabled(final boolean enabled) {
            // Override.
            throw null;
        }

        public InputFilter[] applyFilters(final InputFilter[] inputFilters) {
            // Override.
            throw null;
        }
    }
}
