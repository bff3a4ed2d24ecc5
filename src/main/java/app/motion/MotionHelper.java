package app.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.motion.d_2;

public final class MotionHelper extends androidx.constraintlayout.widget.a_2 implements d_2.c_2 {

    protected MotionHelper() {
        super(null);
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * With referenced ids (j > 0), the parent must be a ConstraintLayout or the cast throws. Each
     * id in i is resolved to a view through the parent.
     */
    public void setProgress(float value) {
        this.progress = value;
        int count = this.j;
        if (count > 0) {
            ConstraintLayout parent = (ConstraintLayout) getParent();
            View[] viewArr = this.o;
            // The array is reused when its length still matches, so repeated progress updates
            // don't allocate.
            if ((viewArr == null || viewArr.length != this.j)) {
                this.o = new View[this.j];
            }

            for (int i = 0; i < this.j; i++) {
                int id = this.i[i];
                View view = parent.d(id);
                this.o[i] = view;
            }

            View[] viewArr2 = this.o;
            // views and o are the same array, so a later resolve overwrites what views holds.
            this.views = viewArr2;
            for (int ii = 0; ii < this.j; ii++) {
                View view = viewArr2[ii];
            }
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            int total = parent.getChildCount();
            for (int i = 0; i < total; ++i) {
                View child = parent.getChildAt(i);

                if (child instanceof MotionHelper) {

                } else {

                }
            }
        }
    }


    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    public View[] views;
    public float progress;
    public boolean reverseOnProgress;
    public boolean visibleOnly;


    @Override
    public void i(AttributeSet attributeSet) {
        super.i(attributeSet);
        if (attributeSet != null) {
            // Attributes that aren't set keep the field's current value as their default.
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, a0.a_2.s);
            int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == 1) {
                    reverseOnProgress = a.getBoolean(attr, reverseOnProgress);

                } else if (attr == 0) {
                    visibleOnly = a.getBoolean(attr, visibleOnly);

                }
            }
            // Must come after all reads. The TypedArray can't be used once recycled.
            a.recycle();
        }
    }

}
