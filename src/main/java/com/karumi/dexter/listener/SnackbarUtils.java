/*
 * Builds a Material Snackbar by hand in the single static show method, then hands it to the object
 * returned by p.b(). The method climbs the view tree from the given view to pick a parent, and
 * inflates one of two content layouts depending on two theme attributes. It then fills in the
 * message, the optional action and the dismiss callback, and passes the snackbar's duration and
 * callback to that object under its lock. It throws IllegalArgumentException when no parent is
 * found.
 */
package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import c.d.b.c.x.o;
import c.d.b.c.x.p;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

import java.util.ArrayList;
import java.util.List;

public class SnackbarUtils {

    /**
     * Show a temporary message with an optional action button
     */
    public static void show(View view, String text, int duration, String actionBtnText, View.OnClickListener onActionButtonClickListener, BaseTransientBottomBar.f<Snackbar> onDismissCallback) {

        int[] TEST = Snackbar.t;

        ViewGroup parentView = null;
        // Going up, the loop stops at the first CoordinatorLayout or at the android.R.id.content
        // FrameLayout. Any other FrameLayout overwrites the fallback, so the one nearest the root
        // wins. Example: the view sits in plain FrameLayout A, inside plain FrameLayout B at the
        // top; the result is B.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                parentView = (ViewGroup) view;
                break;
            }  else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've found the android.R.id.content FrameLayout, use it
                    parentView = (ViewGroup) view;
                    break;
                } else {
                    // Not the content view, but keep it as a fallback
                    parentView = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and climb up the tree from the given view
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }

            if (view == null) {
                // Reached the top of the tree; use the fallback if there is one
                break;
            }
        }

        // A null view, or a tree with neither layout type, leaves parentView null after the first
        // pass.
        if (parentView == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        ViewGroup targetParent = parentView;
        final Context context = targetParent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Now we'll inflate our Snackbar Layout
        // The layout depends on whether both style attributes are defined
        final Resources.Theme theme = context.getTheme();
        // Attributes are read by position in TEST, so indexes 0 and 1 are its first two entries,
        // and -1 marks one the theme lacks.
        final TypedArray styledAttributes = theme.obtainStyledAttributes(TEST);
        int backgroundId = styledAttributes.getResourceId(0, -1);
        int maxWidthId = styledAttributes.getResourceId(1, -1);
        final boolean hasAttrs = backgroundId != -1 && maxWidthId != -1;
        // Recycled only after both ids have been copied out, since a recycled TypedArray must not
        // be read.
        styledAttributes.recycle();
        // Both attributes present selects the mtrl layout, otherwise the design layout.
        // attachToRoot is false, so targetParent only supplies layout params.
        SnackbarContentLayout snackbarLayout = (SnackbarContentLayout) inflater.inflate(hasAttrs ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, targetParent, false);
        Snackbar snackbar = new Snackbar(context,targetParent,snackbarLayout,snackbarLayout);

        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.g.getChildAt(0);
        TextView tv = contentLayout.getMessageView();
        tv.setText(text);

        snackbar.i = duration;
        // The action changes only when both text and listener are given. Empty text hides the
        // action view and clears its listener; any other text shows it with the listener wrapped
        // in o together with the snackbar.
        if (actionBtnText != null && onActionButtonClickListener != null) {

            SnackbarContentLayout contentLayout1 = (SnackbarContentLayout) snackbar.g.getChildAt(0);
            TextView tv1 = contentLayout1.getActionView();

            if (TextUtils.isEmpty(actionBtnText)) {
                tv1.setVisibility(View.GONE);
                tv1.setOnClickListener(null);

                snackbar.v = false;
            } else {
                snackbar.v = true;

                tv1.setVisibility(View.VISIBLE);
                tv1.setText(actionBtnText);
                tv1.setOnClickListener(new o(snackbar, onActionButtonClickListener));
            }
        }

        if (onDismissCallback != null) {
            // The list is created on first use; adding the same callback twice stores it twice.
            List<BaseTransientBottomBar.f<Snackbar>> list = snackbar.q_2;

            if (list == null)
                snackbar.q_2 = list = new ArrayList<>();

            list.add(onDismissCallback);
        }

        p manager = p.b();

        int duration1 = snackbar.i();
        p.b_2 mManagerCallback = snackbar.s;
        // If manager.c accepts the callback, the record in manager.d takes the new duration, its
        // queued messages on manager.c are removed, manager.g runs on it, and show returns.
        synchronized (manager.b) {
            if (manager.c(mManagerCallback)) {
                // Update the duration of the current record
                p.c_2 record = manager.d;
                record.b = duration1;

                manager.c.removeCallbacksAndMessages(record);
                manager.g(manager.d);
                return;
            }

            // Otherwise manager.e either keeps its record with the new duration or is replaced by
            // a new p.c_2 for this callback.
            if (manager.d(mManagerCallback)) {
                manager.e.b = duration1;
            } else {
                // Else, we need to create a new record
                manager.e = new p.c_2(duration1, mManagerCallback);
            }

            p.c_2 record = manager.d;
            // If manager.d is set and manager.a with 4 returns true, nothing more happens; else
            // manager.d is cleared before manager.h runs.
            if (record != null && manager.a(record, 4)) {
                return;
            } else {
                manager.d = null;

                manager.h();
            }
        }
    }
}
