/*
 * A ConstraintLayout helper that stores a progress value. When it has referenced view ids, it
 * resolves those ids to views in its parent and exposes them through views. When it is inflated
 * with attributes, init reads the onShow and onHide booleans from the MotionHelper styleable.
 */
package app.motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public final class MotionHelper extends ConstraintHelper implements MotionCallbacks {

    public MotionHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * With referenced ids (mCount > 0), the parent must be a ConstraintLayout or the cast throws.
     * Each id in mIds is resolved to a view through the parent.
     */
    public void setProgress(float value) {
        // Progress is stored before any view lookup, so getProgress returns the new value even if
        // the parent cast later throws.
        this.progress = value;
        int count = this.mCount;
        if (count > 0) {
            ConstraintLayout parent = (ConstraintLayout) getParent();
            View[] viewArr = this.viewCache;
            // The cache is reused while its length still matches mCount. It is replaced only when
            // the id count changes; for example, going from 2 to 3 ids allocates a fresh
            // three-slot array.
            if ((viewArr == null || viewArr.length != this.mCount)) {
                this.viewCache = new View[this.mCount];
            }

            // Every slot is rewritten on each call, so views moved or replaced since the last call
            // are picked up.
            for (int i = 0; i < this.mCount; i++) {
                int id = this.mIds[i];
                View view = parent.getViewById(id);
                this.viewCache[i] = view;
            }

            View[] viewArr2 = this.viewCache;
            // views and viewCache are the same array, so a later resolve overwrites what views holds.
            this.views = viewArr2;
            for (int ii = 0; ii < this.mCount; ii++) {
                View view = viewArr2[ii];
            }
        } else {
            // With no referenced ids, the parent only has to be a plain ViewGroup, and every child
            // of that parent is visited.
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

    private View[] viewCache;
    public View[] views;
    public float progress;
    public boolean useOnShow;
    public boolean useOnHide;


    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            // The styleable comes from the ConstraintLayout library's R, not the app's, so onShow
            // and onHide are looked up under that library's MotionHelper attributes.
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.MotionHelper);
            int N = a.getIndexCount();
            // getIndex visits only the attributes actually set, so a flag that is not set keeps
            // its current value, false by default.
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.MotionHelper_onShow) {
                    useOnShow = a.getBoolean(attr, useOnShow);

                } else if (attr == R.styleable.MotionHelper_onHide) {
                    useOnHide = a.getBoolean(attr, useOnHide);

                }
            }
            // Returns the TypedArray to the framework, so it must not be read after this line.
            a.recycle();
        }
    }

}
