/*
 * A plain holder for one page's title, link, label, thumbnail and position.
 */
package app.cache;

public class PageInfo {
    public String title;
    public String link;
    public String label;
    public String thumbnail;
    public int position;
}
