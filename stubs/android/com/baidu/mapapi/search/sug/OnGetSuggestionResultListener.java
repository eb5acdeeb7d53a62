/*
 * Stand-in for OnGetSuggestionResultListener of the Baidu map search SDK, which no package
 * registry serves.
 */
package com.baidu.mapapi.search.sug;

/** Receives the answers of a {@link SuggestionSearch}. */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
