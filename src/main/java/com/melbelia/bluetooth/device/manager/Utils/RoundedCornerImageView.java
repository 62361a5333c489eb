/*
 * Image view that clips all of its drawing to a rounded rectangle covering the whole view, using a
 * fixed radius of 15 canvas units.
 */
package com.melbelia.bluetooth.device.manager.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedCornerImageView extends AppCompatImageView {
    public final float cornerRadius = 15;

    public Path path;


    public RoundedCornerImageView(Context context, AttributeSet attrs) {

        super(context, attrs);

        path = new Path();
    }

    @Override

    public final void onDraw(Canvas canvas) {

        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());

        // The path is reused and rebuilt on every draw, so the current width and height are always
        // picked up.
        path.reset();

        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

        canvas.clipPath(path);

        super.onDraw(canvas);

    }
}
