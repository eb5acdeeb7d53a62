/*
 * Stand-in for SuggestionSearchOption of the Baidu map search SDK, which no package registry
 * serves: the typed keyword and the city to look in.
 */
package com.baidu.mapapi.search.sug;

/** A suggestion request. */
public class SuggestionSearchOption {
    String keyword;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
