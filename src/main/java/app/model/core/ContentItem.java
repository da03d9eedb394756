/*
 * Immutable record of nine public final values, including a ContentType. The constructor sets them
 * once and nothing changes them afterwards.
 */
package app.model.core;

import content.ContentType;

public final class ContentItem {
    public final String text;
    public final String subtitle;
    public final String image;
    public final String icon;
    public final ContentType type;
    public final String label;
    public final String url;
    public final String style;
    public final int order;

    /**
     * Every argument is stored exactly as given, with no null or range checks, so any string field
     * or the type may be null and order may be any int.
     */
    public ContentItem(String text, String subtitle, String image, String icon, ContentType type, String label, String url, String style, int order) {
        this.text = text;
        this.subtitle = subtitle;
        this.image = image;
        this.icon = icon;
        this.type = type;
        this.label = label;
        this.url = url;
        this.style = style;
        this.order = order;
    }
}
