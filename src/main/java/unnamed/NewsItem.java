/*
 * Holds one news entry from the server as four public strings, with no behaviour.
 */
package unnamed;

/**
 * One school news entry as the server sends it (GET common-server/news): title, image and the
 * page that shows it.
 */
public class NewsItem {
    public String id;
    public String title;
    public String img;
    public String detailUrl;
}
