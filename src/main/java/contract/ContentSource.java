/*
 * Declares a source that supplies a title and a g_2 of string items and that can be refreshed and
 * disposed.
 */
package contract;

import v5.g_2;

public interface ContentSource {

    String getTitle();

    g_2<String> getItems();

    void refresh();

    void dispose();
}
