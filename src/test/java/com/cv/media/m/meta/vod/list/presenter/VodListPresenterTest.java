package com.cv.media.m.meta.vod.list.presenter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The page batch the list asks the server for: the lcm of its page sizes, doubled up to 50 or more. */
public class VodListPresenterTest {

    @Test
    public void pageBatchFitsWholePagesOfEveryShowTypeAndIsAtLeastFifty() {
        assertEquals("menu list: 10 posters / 9 packages a page", 90, VodListPresenter.lcm(Arrays.asList(10, 9)));
        assertEquals("list without menu: 12 / 16, lcm 48 doubled", 96, VodListPresenter.lcm(Arrays.asList(12, 16)));
        // The lcm of 25 and 5 is 25, below 50, so it is doubled once to 50.
        assertEquals(50, VodListPresenter.lcm(Arrays.asList(25, 5)));
        // An empty list of page sizes gives 0.
        assertEquals(0, VodListPresenter.lcm(Collections.<Integer>emptyList()));
    }
}
