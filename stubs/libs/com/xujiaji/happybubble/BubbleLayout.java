/*
 * Stand-in for happy-bubble's BubbleLayout (com.xujiaji.happybubble.BubbleLayout). Not the
 * maker's code: written from the app's calls only.
 * A FrameLayout drawn as a rounded box in the bubble colour with a triangular "look" on one
 * side (set by BubbleDialog) pointing at the clicked view. Its content is padded by the bubble
 * padding, plus the look length on the look's side.
 */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private int bubblePadding;
    private int lookLength;
    private int lookWidth;
    private int bubbleRadius;
    private BubbleDialog.Position lookSide = BubbleDialog.Position.TOP;
    private int lookPosition = -1;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        int dp8 = Util.dpToPx(context, 8);
        bubblePadding = dp8;
        lookLength = dp8;
        lookWidth = dp8 * 2;
        bubbleRadius = dp8;
        updatePadding();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBubblePadding(int padding) {
        this.bubblePadding = padding;
        updatePadding();
    }

    public void setLookLength(int length) {
        this.lookLength = length;
        updatePadding();
    }

    public void setLookWidth(int width) {
        this.lookWidth = width;
        invalidate();
    }

    public void setBubbleRadius(int radius) {
        this.bubbleRadius = radius;
        invalidate();
    }

    /** The side the look is on (the one facing the clicked view). */
    void setLookSide(BubbleDialog.Position side) {
        this.lookSide = side;
        updatePadding();
    }

    /** Where along its side the look points, in pixels from the left or top; -1 for the middle. */
    void setLookPosition(int position) {
        this.lookPosition = position;
        invalidate();
    }

    private void updatePadding() {
        setPadding(bubblePadding + (lookSide == BubbleDialog.Position.LEFT ? lookLength : 0),
                bubblePadding + (lookSide == BubbleDialog.Position.TOP ? lookLength : 0),
                bubblePadding + (lookSide == BubbleDialog.Position.RIGHT ? lookLength : 0),
                bubblePadding + (lookSide == BubbleDialog.Position.BOTTOM ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        box.set(lookSide == BubbleDialog.Position.LEFT ? lookLength : 0,
                lookSide == BubbleDialog.Position.TOP ? lookLength : 0,
                w - (lookSide == BubbleDialog.Position.RIGHT ? lookLength : 0),
                h - (lookSide == BubbleDialog.Position.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(box, bubbleRadius, bubbleRadius, Path.Direction.CW);
        boolean horizontalSide = lookSide == BubbleDialog.Position.TOP || lookSide == BubbleDialog.Position.BOTTOM;
        int span = horizontalSide ? w : h;
        float min = bubbleRadius + lookWidth / 2f;
        float at = lookPosition < 0 ? span / 2f : Math.max(min, Math.min(span - min, lookPosition));
        float half = lookWidth / 2f;
        switch (lookSide) {
            case TOP:
                path.moveTo(at - half, box.top);
                path.lineTo(at, 0);
                path.lineTo(at + half, box.top);
                break;
            case BOTTOM:
                path.moveTo(at - half, box.bottom);
                path.lineTo(at, h);
                path.lineTo(at + half, box.bottom);
                break;
            case LEFT:
                path.moveTo(box.left, at - half);
                path.lineTo(0, at);
                path.lineTo(box.left, at + half);
                break;
            default:
                path.moveTo(box.right, at - half);
                path.lineTo(w, at);
                path.lineTo(box.right, at + half);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
