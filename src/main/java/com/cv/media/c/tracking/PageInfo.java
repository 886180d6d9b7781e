/*
 * One page in the list getPagePath returns: stack position, class simple name, ids, page tag and
 * the intent's from extra.
 */
package com.cv.media.c.tracking;

import com.cv.media.lib.common_utils.obfuscation.KeepClassMember;

import java.io.Serializable;

public class PageInfo implements Serializable, KeepClassMember {
    public int index;
    public String name;
    public String id;
    public String subId;
    public String tag;
    public String from;
}
