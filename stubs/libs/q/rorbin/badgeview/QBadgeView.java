/*
 * Stand-in for QBadgeView of BadgeView (q.rorbin.badgeview.QBadgeView). Not the maker's code:
 * written from the app's calls only.
 * A small red TextView that shows the badge number on the view it is bound to:
 * - if the target sits in a RelativeLayout, the badge is added next to it there, aligned to the
 *   target's corner given by the gravity (the target gets a generated id if it has none);
 * - otherwise the target is put into a FrameLayout that takes its place and layout params, and
 *   the badge lies over it at that gravity (default TOP|END).
 * Binding another badge to the same target removes the earlier one. A number of 0 or less shows
 * nothing; hide sets the number to 0 and leaves the badge bound, so a later number shows again.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class QBadgeView extends TextView implements Badge {

    private static final Map<View, QBadgeView> BOUND = new WeakHashMap<>();

    private View target;
    private int badgeGravity = Gravity.TOP | Gravity.END;

    public QBadgeView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View target) {
        detach();
        QBadgeView earlier = BOUND.get(target);
        if (earlier != null) {
            earlier.detach();
        }
        this.target = target;
        BOUND.put(target, this);
        if (!(target.getParent() instanceof ViewGroup) || target.getParent() instanceof AdapterView) {
            return this;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof RelativeLayout) {
            if (target.getId() == View.NO_ID) {
                target.setId(View.generateViewId());
            }
            parent.addView(this, parent.indexOfChild(target) + 1, placement());
        } else {
            if (!(parent instanceof BadgeContainer)) {
                int index = parent.indexOfChild(target);
                ViewGroup.LayoutParams params = target.getLayoutParams();
                parent.removeViewAt(index);
                BadgeContainer container = new BadgeContainer(getContext());
                container.addView(target, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                parent.addView(container, index, params);
                parent = container;
            }
            parent.addView(this, placement());
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        setText(number > 0 ? String.valueOf(number) : "");
        setVisibility(number > 0 ? VISIBLE : GONE);
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        if (getParent() != null) {
            setLayoutParams(placement());
        }
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    private void detach() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target != null && BOUND.get(target) == this) {
            BOUND.remove(target);
        }
        setVisibility(GONE);
    }

    private ViewGroup.LayoutParams placement() {
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (target != null && target.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(vertical == Gravity.BOTTOM ? RelativeLayout.ALIGN_BOTTOM : RelativeLayout.ALIGN_TOP,
                    target.getId());
            params.addRule(horizontal == Gravity.LEFT ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT,
                    target.getId());
            return params;
        }
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, badgeGravity);
    }

    /** Holds a target that is not in a RelativeLayout, with its badge on top. */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
