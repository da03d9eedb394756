// Stand-in for AHBottomNavigation's badge (see AHBottomNavigation): the text shown on a tab.
package com.aurelhubert.ahbottomnavigation.notification;

public class AHNotification {
    private String text;

    public String getText() {
        return text;
    }

    public static class Builder {
        private String text;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public AHNotification build() {
            AHNotification notification = new AHNotification();
            notification.text = text;
            return notification;
        }
    }
}
