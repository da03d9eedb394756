// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation, which no reachable registry
// serves): a bottom bar of icon tabs with a text badge each. A tap asks the OnTabSelectedListener,
// which returns whether the tab becomes the selected one; the selected icon takes the accent colour,
// the others the inactive colour.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {
    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    private OnTabSelectedListener listener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private int currentItem = 0;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** The bar never moves with scrolling content here. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        while (notifications.size() < items.size()) notifications.add(new AHNotification.Builder().build());
        a();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        a();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        a();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        a();
    }

    public void setNotification(AHNotification notification, int position) {
        if (position < 0 || position >= items.size()) return;
        notifications.set(position, notification);
        a();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /** Without the callback the tab is only marked selected; the tab listener is not told. */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) return;
        boolean wasSelected = position == currentItem;
        if (!useCallback || listener == null || listener.onTabSelected(position, wasSelected)) {
            currentItem = position;
            a();
        }
    }

    /**
     * The animate flag is ignored and the bar is set to GONE, so it also gives up its layout
     * space. The library instead slides the bar down by its own height with a translation and
     * keeps its place in the layout.
     */
    public void hideBottomNavigation(boolean animate) {
        setVisibility(GONE);
    }

    /**
     * Here too the flag is ignored and the bar is simply made VISIBLE again, whereas the library
     * translates the bar back up to its resting position.
     */
    public void restoreBottomNavigation(boolean animate) {
        setVisibility(VISIBLE);
    }

    /** Builds the tab views again from the items, colours, badges and selection. */
    public void a() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            AHBottomNavigationItem item = items.get(i);
            int color = i == currentItem ? accentColor : inactiveColor;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setContentDescription(item.getTitle());
            FrameLayout iconFrame = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            if (item.getDrawableRes() != 0) icon.setImageResource(item.getDrawableRes());
            icon.setImageTintList(ColorStateList.valueOf(color));
            iconFrame.addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            String badge = notifications.get(i).getText();
            if (badge != null && !badge.isEmpty()) {
                TextView badgeView = new TextView(getContext());
                badgeView.setText(badge);
                badgeView.setTextColor(Color.WHITE);
                badgeView.setBackgroundColor(Color.RED);
                iconFrame.addView(badgeView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            tab.addView(iconFrame);
            if (titleState == TitleState.ALWAYS_SHOW || (titleState == TitleState.SHOW_WHEN_ACTIVE && i == currentItem)) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setTextColor(color);
                tab.addView(title);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
