/*
 * Draws CircleImageView, CircleLayout and CircleTextView under Robolectric and checks the circles
 * they paint, read from the canvas's recorded calls rather than pixels. show measures a view at an
 * exact size, lays it out and draws it; FlowLayoutTest reuses it. The image view's checks trace
 * its geometry: a centred square as large as the shorter side, an image circle inset by the border
 * width and a border circle stroked through the middle of the border. The bitmap is centre-cropped
 * into the image circle through the shader's matrix.
 */
package com.store.online.stella.gamefun.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.store.online.stella.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Measures the view at exactly width x height, lays it out at (left, 0) and draws it. */
    static ShadowCanvas show(View view, int left, int width, int height) {
        // Exact specs make the measured size the one given, unless the view's own measuring
        // overrides it, as CircleLayout's does.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(left, 0, left + view.getMeasuredWidth(), view.getMeasuredHeight());
        Canvas canvas = new Canvas();
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void circleImageViewDrawsTheImageCenterCroppedInsideItsBorder() {
        CircleImageView view = new CircleImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.border_color, "#ff00ff00").addAttribute(R.attr.border_width, "4px").build());
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        ShadowCanvas canvas = show(view, 0, 100, 80);

        // With a border width, two circles are drawn: the image first, then the border.
        assertEquals(2, canvas.getCirclePaintHistoryCount());
        // The view is 100 × 80, so the centred square is 80 px at (10, 0); the image circle has
        // radius 80 / 2 − 4 = 36 inside the 4 px border.
        assertEquals(36f, canvas.getDrawnCircle(0).radius, 0f);
        Matrix matrix = new Matrix();
        canvas.getDrawnCircle(0).paint.getShader().getLocalMatrix(matrix);
        float[] values = new float[9];
        matrix.getValues(values);
        // The image square is 72 px at (14, 4); the 200 × 100 bitmap scales by 72 / 100 to fill
        // its height, giving 144 × 72. Its centring offset (72 − 144) / 2 = −36, plus 0.5 and
        // truncated toward zero, is −35, which with the left edge 14 gives −21; the y offset is 0
        // + 4.
        assertEquals(0.72f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(-21f, values[Matrix.MTRANS_X], 0f);
        assertEquals(4f, values[Matrix.MTRANS_Y], 0f);
        // The border's stroke is centred on radius 40 − 4 / 2 = 38, so it covers the ring from 36
        // to 40.
        assertEquals(38f, canvas.getDrawnCircle(1).radius, 0f);
        assertEquals(Color.GREEN, canvas.getDrawnCircle(1).paint.getColor());
        assertEquals(4f, canvas.getDrawnCircle(1).paint.getStrokeWidth(), 0f);
    }

    @Test
    public void circleImageViewTakesDrawablesResourcesAndUris() {
        // Each kind of image source must still end up as a shader for the image circle.
        CircleImageView view = new CircleImageView(context);
        view.setImageDrawable(new ColorDrawable(Color.BLUE));
        assertNotNull(show(view, 0, 50, 50).getDrawnCircle(0).paint.getShader());
        // A shape has no intrinsic size.
        view.setImageDrawable(new ShapeDrawable());
        assertNotNull(show(view, 0, 50, 50).getDrawnCircle(0).paint.getShader());
        view.setImageResource(R.drawable.ic_add);
        assertNotNull(show(view, 0, 50, 50).getDrawnCircle(0).paint.getShader());
        view.setImageURI(Uri.parse("android.resource://com.store.online.stella/" + R.drawable.ic_add));
        assertNotNull(show(view, 0, 50, 50).getDrawnCircle(0).paint.getShader());
        // No border width: only the image circle is drawn.
        assertEquals(1, show(view, 0, 50, 50).getCirclePaintHistoryCount());
    }

    @Test
    public void circleImageViewAcceptsOnlyCenterCrop() {
        CircleImageView view = new CircleImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
        // Any scale type other than CENTER_CROP throws IllegalArgumentException.
        try {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void circleLayoutIsSquareAndStacksItsChildren() {
        CircleLayout layout = new CircleLayout(context);
        View first = new View(context);
        View second = new View(context);
        layout.addView(first, new ViewGroup.LayoutParams(40, 40));
        layout.addView(second, new ViewGroup.LayoutParams(90, 60));
        layout.setBackgroundColor(Color.YELLOW);
        ShadowCanvas canvas = show(layout, 50, 300, 120);

        // Exact 300 × 120 specs still give a height of 300, making the layout square on its width.
        assertEquals(300, layout.getMeasuredHeight());
        // Children stack down from the top-left at their own sizes: the second starts at the
        // first's bottom, 40.
        assertEquals("0 0 40 40", first.getLeft() + " " + first.getTop() + " " + first.getRight() + " " + first.getBottom());
        assertEquals("0 40 90 100", second.getLeft() + " " + second.getTop() + " " + second.getRight() + " " + second.getBottom());
        // The background colour is painted as a circle of radius 300 / 2 = 150.
        assertEquals(Color.YELLOW, canvas.getDrawnCircle(0).paint.getColor());
        assertEquals(150f, canvas.getDrawnCircle(0).radius, 0f);
    }

    @Test
    public void circleTextViewPaintsItsCircleBehindTheText() {
        CircleTextView view = new CircleTextView(context);
        view.setBackgroundColor(Color.RED);
        ShadowCanvas canvas = show(view, 0, 60, 40);

        // At 60 × 40 the circle's radius is half the shorter side, 20, painted in the background
        // colour.
        assertEquals(Color.RED, canvas.getDrawnCircle(0).paint.getColor());
        assertEquals(20f, canvas.getDrawnCircle(0).radius, 0f);
    }
}
