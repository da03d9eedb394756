/*
 * Handles two clicks on a person profile layout, chosen by actionType. Value 0 animates the tag
 * chip group between its collapsed dimension and its full height, swaps the expand button icon and
 * flips the layout's tagsCollapsed flag. Any other value calls onConfirm on the layout's user
 * profile listener. The flag is read before animating and flipped afterwards, so during the click
 * it describes the starting state.
 */
package app.ui.chips;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout;
import com.quaderel.app.ui.widget.tag.MeetingTagGroup;
import com.quaderel.numeractive.R;

import zr.g_2;

public final class TagsExpandClickListener implements View.OnClickListener {
    public final int actionType;
    public final PersonProfileLayout layout;

    public TagsExpandClickListener(PersonProfileLayout personProfileLayout, int actionType) {
        this.actionType = actionType;
        this.layout = personProfileLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionType = this.actionType;
        PersonProfileLayout personProfileLayout = this.layout;
        switch (actionType) {
            case 0:
                int initMarker = PersonProfileLayout.initMarker;
                g_2.e(personProfileLayout, "this$0");
                // True means the group is short, so this branch grows it from the collapsed
                // dimension toward expandedTagsHeight and shows icon_expand_less.
                if (personProfileLayout.tagsCollapsed) {
                    MeetingTagGroup meetingTagGroup = (MeetingTagGroup) personProfileLayout.findCachedViewById(R.id.person_profile_chip_group);
                    g_2.d(meetingTagGroup, "person_profile_chip_group");
                    int dimensionPixelSize = meetingTagGroup.getResources().getDimensionPixelSize(R.dimen.user_profile_tags_collapsed_height);
                    Animation chipGroupExpandAnimation = new ChipGroupExpandAnimation(meetingTagGroup, personProfileLayout, dimensionPixelSize);
                    // Duration is the pixel distance divided by screen density and truncated to
                    // int, then multiplied by 4, giving 4 ms per density-independent pixel; the
                    // casts apply before the multiply. Expanding from 120 px to 600 px at density
                    // 3.0 gives 480 / 3 = 160, so 640 ms.
                    chipGroupExpandAnimation.setDuration((long) (int) ((personProfileLayout.expandedTagsHeight - dimensionPixelSize) / meetingTagGroup.getContext().getResources().getDisplayMetrics().density) * 4);
                    meetingTagGroup.startAnimation(chipGroupExpandAnimation);
                    ((ImageView) personProfileLayout.findCachedViewById(R.id.person_profile_tags_expand_button)).setImageResource(R.drawable.icon_expand_less);
                } else {
                    MeetingTagGroup meetingTagGroup2 = (MeetingTagGroup) personProfileLayout.findCachedViewById(R.id.person_profile_chip_group);
                    g_2.d(meetingTagGroup2, "person_profile_chip_group");
                    // The current measured height is where the collapse starts, so the animation
                    // begins from whatever height the group has now.
                    int measuredHeight = meetingTagGroup2.getMeasuredHeight();
                    int dimensionPixelSize2 = meetingTagGroup2.getResources().getDimensionPixelSize(R.dimen.user_profile_tags_collapsed_height);
                    Animation chipGroupCollapseAnimation = new ChipGroupCollapseAnimation(meetingTagGroup2, dimensionPixelSize2, measuredHeight);
                    // Same timing rule: collapsing from 450 px to 120 px at density 2.0 gives 330
                    // / 2 = 165, so 660 ms.
                    chipGroupCollapseAnimation.setDuration((long) (int) ((measuredHeight - dimensionPixelSize2) / meetingTagGroup2.getContext().getResources().getDisplayMetrics().density) * 4);
                    meetingTagGroup2.startAnimation(chipGroupCollapseAnimation);
                    ((ImageView) personProfileLayout.findCachedViewById(R.id.person_profile_tags_expand_button)).setImageResource(R.drawable.icon_expand_more);
                }
                // Flipped once after either branch, so two clicks bring the group back to its
                // first state.
                personProfileLayout.tagsCollapsed = !personProfileLayout.tagsCollapsed;
                break;
            default:
                int defaultInitMarker = PersonProfileLayout.initMarker;
                g_2.e(personProfileLayout, "this$0");
                // The listener is fetched through the getter on every click. A null one leads to
                // g_2.l and then `throw null`, a NullPointerException if l returns.
                ProfileCallbacks.ActionCallbacks userProfileCallbacks = personProfileLayout.getUserProfileListener();
                if (userProfileCallbacks != null) {
                    userProfileCallbacks.onConfirm();
                    return;
                } else {
                    g_2.l("_userProfileListener");
                    throw null;
                }
        }
    }
}
