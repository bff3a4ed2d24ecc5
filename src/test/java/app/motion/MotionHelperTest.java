/*
 * Checks that a MotionHelper added to a ConstraintLayout picks up the onShow attribute and, once
 * progress is set, resolves its referenced ids to views through the parent.
 */
package app.motion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotionHelperTest {
    @Test
    public void setProgressResolvesReferencedViewsThroughParent() {
        Context context = RuntimeEnvironment.getApplication();
        ConstraintLayout parent = new ConstraintLayout(context);
        View child = new View(context);
        child.setId(View.generateViewId());
        parent.addView(child);
        MotionHelper helper = new MotionHelper(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.onShow, "true").build());
        // The helper must share the child's parent for the id lookup to find the child.
        parent.addView(helper);
        helper.setReferencedIds(new int[] {child.getId()});
        helper.setProgress(0.5f);
        assertEquals(0.5f, helper.getProgress(), 0f);
        assertArrayEquals(new View[] {child}, helper.views);
        assertTrue(helper.useOnShow);
    }
}
