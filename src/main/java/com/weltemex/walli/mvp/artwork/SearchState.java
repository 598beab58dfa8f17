package com.weltemex.walli.mvp.artwork;

/**
 * class is created in order to keep the state of the search
 *
 */
public class SearchState {

    private String searchWord = "";
    private String searchTab = "recent";
    private int page = 1;

    private Integer lastPage = null;

    /**
     * calculates the next page to request from the number of items already loaded
     *
     * @return the next page number
     */
    public int calculatePageCount(int recycleViewItemsCount, int pageSize) {
        int pageCount;
        // No items always means page 1; otherwise integer division, e.g. 45 items with pageSize 20
        // gives 45 / 20 + 1 = 3. A pageSize of 0 with items throws ArithmeticException.
        if (recycleViewItemsCount == 0) pageCount = 1;
        else pageCount = recycleViewItemsCount / pageSize + 1;
        return pageCount;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setSearchTab(String searchTab) {
        this.searchTab = searchTab;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public String getSearchTab() {
        return searchTab;
    }

    public void resetPage() {
        // Only the page is reset; the search word and tab are kept.
        page = 1;
    }
}
