/*
 * Clips the frame's drawing to a rounded rectangle of cornerRadius. Children are drawn into an
 * offscreen bitmap, an alpha mask covering only the area outside the rounded rectangle is drawn
 * over it with maskPaint, and the result is copied to the real canvas with contentPaint. The mask
 * is cached between draws.
 */
package app.inappmessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

public final class RoundedFrameLayout extends FrameLayout {

    public Bitmap maskBitmap;
    public Paint maskPaint;
    public Paint contentPaint;
    public float cornerRadius;

    public RoundedFrameLayout(Context context) {
        super(context);
    }


    @Override
    public final void draw(Canvas canvas) {
        // A full-size bitmap is allocated on every draw; a zero width or height makes createBitmap
        // throw.
        Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(output);
        super.draw(canvas2);

        // The mask is opaque everywhere except inside the rounded rectangle; a new size draws it again.
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ALPHA_8);
            Canvas maskCanvas = new Canvas(maskBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            maskCanvas.drawRect(0, 0, getWidth(), getHeight(), paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            maskCanvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        // What the mask does to the corners depends entirely on the transfer mode of maskPaint.
        canvas2.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.drawBitmap(output, 0, 0, contentPaint);
    }
}
