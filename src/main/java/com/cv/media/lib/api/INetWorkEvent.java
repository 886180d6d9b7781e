/*
 * A read-only record of one HTTP call: path, sequence tag, description and elapsed milliseconds.
 */
package com.cv.media.lib.api;

public interface INetWorkEvent {
    String getPath();

    int getTag();

    String getDescription();

    long getTotalCost();
}
