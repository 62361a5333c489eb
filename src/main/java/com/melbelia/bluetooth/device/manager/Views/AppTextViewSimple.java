/*
 * TextView whose three constructors each call init after super, so the "calibri.ttf" asset font
 * applies to views inflated from XML as well as ones built in code.
 */
package com.melbelia.bluetooth.device.manager.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppTextViewSimple extends TextView {

    public AppTextViewSimple(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AppTextViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppTextViewSimple(Context context) {
        super(context);
        init();
    }

    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "calibri.ttf");
        // NORMAL keeps the loaded font unstyled and overrides any typeface chosen through XML
        // attributes.
        setTypeface(tf, Typeface.NORMAL);

    }
}
