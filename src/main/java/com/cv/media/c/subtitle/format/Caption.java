package com.cv.media.c.subtitle.format;

/** One subtitle cue: start/end as parsed (beginPos/endPos as shown) and its text. */
public class Caption {
    public Time start;
    public Time end;
    public Time beginPos;
    public Time endPos;
    public String content;
}
