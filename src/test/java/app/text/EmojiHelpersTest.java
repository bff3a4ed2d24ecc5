/*
 * Tests the emoji helpers for TextView and EditText under Robolectric, with EmojiCompat
 * initialised before every test. The TextView test switches the enabled helper on and off and
 * inspects the view's filters and transformation method. The EditText test checks the installed
 * text watcher and the editable factory that every helper shares.
 */
package app.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.SpannableBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void configureEmoji() {
        // The loader ignores its callback, so metadata never finishes loading; the tests check
        // only what the helpers put on the views.
        EmojiCompat.init(new EmojiCompat.Config(callback -> { }) { });
    }

    @Test
    public void textViewHelperAddsFilterOnceWrapsTransformationAndRemovesBoth() {
        TextView textView = new TextView(context);
        TransformationMethod original = textView.getTransformationMethod();
        EmojiTextViewHelper helper = new EmojiTextViewHelper(textView);
        // Enabling twice must still leave a single filter, so a second enable must not add a
        // duplicate.
        helper.helper.setEnabled(true);
        helper.helper.setEnabled(true);
        InputFilter filter = ((EmojiTextViewHelper.TextViewEnabledHelper) helper.helper).internal.emojiFilter;
        assertArrayEquals(new InputFilter[] {filter}, textView.getFilters());
        // The wrapper keeps the view's earlier method in originalMethod, and disabling puts that
        // same object back.
        assertSame(original, ((EmojiTransformationMethod) textView.getTransformationMethod()).originalMethod);
        helper.helper.setEnabled(false);
        assertArrayEquals(new InputFilter[0], textView.getFilters());
        assertSame(original, textView.getTransformationMethod());
    }

    @Test
    public void editTextHelperInstallsWatcherAndSharedFactory() {
        EditText editText = new EditText(context);
        EmojiEditTextHelper helper = new EmojiEditTextHelper(editText);
        assertTrue(shadowOf(editText).getWatchers().contains(helper.internal.textWatcher));
        editText.setText("quote");
        assertTrue(editText.getText() instanceof SpannableBuilder);
        Editable.Factory factory = EmojiEditableFactory.instance;
        new EmojiEditTextHelper(new EditText(context));
        // A second helper on another view must reuse the same static factory instead of building a
        // new one.
        assertSame(factory, EmojiEditableFactory.instance);
    }
}
