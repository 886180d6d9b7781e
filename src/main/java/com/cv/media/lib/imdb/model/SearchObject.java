/*
 * Common base type of search result entries; it declares no members.
 */
package com.cv.media.lib.imdb.model;

public class SearchObject {
}
