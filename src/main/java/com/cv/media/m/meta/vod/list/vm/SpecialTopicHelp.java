/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.cv.media.m.meta.vod.list.vm;

public class SpecialTopicHelp {
}
