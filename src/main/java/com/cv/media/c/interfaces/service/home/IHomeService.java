/*
 * Home provider that lets other modules move home-page focus to its first column.
 */
package com.cv.media.c.interfaces.service.home;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHomeService extends IProvider {
    void homePageFocusOnFirstColumn();
}
