/*
 * A mutable page request that defaults to page 1 with 20 items; loaders read both fields when a
 * load starts.
 */
package unnamed;

/**
 * Which page of a list to load: a 1-based page index and a page size.
 */
public class Paging {
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * The first page is 1, not 0. PagingResult.loadPage treats page 1 and below as a fresh start.
     */
    public int page = 1;
    public int pageSize = DEFAULT_PAGE_SIZE;

    public void setPage(int page) {
        this.page = page;
    }
}
