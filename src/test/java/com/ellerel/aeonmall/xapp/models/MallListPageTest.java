/*
 * Checks that the pagination and mall parsers return null, instead of throwing, for a null next
 * link, truncated JSON and an empty string.
 */
package com.ellerel.aeonmall.xapp.models;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallListPageTest {

    @Test
    public void lastPageHasNoNextLinkAndBadJsonGivesNull() {
        assertNull(PaginationLinksData.parse("{\"data\":[],\"links\":{\"next\":null}}").getNextPage());
        assertNull(MallData.parseMalls("{\"data\":"));
        assertNull(PaginationLinksData.parse(""));
    }
}
