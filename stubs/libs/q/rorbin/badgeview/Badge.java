/*
 * Stand-in for the Badge interface of BadgeView (q.rorbin.badgeview.Badge). Not the maker's
 * code: written from the app's calls only. See QBadgeView.java.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View target);

    Badge setBadgeNumber(int number);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeGravity(int gravity);

    void hide(boolean animate);
}
