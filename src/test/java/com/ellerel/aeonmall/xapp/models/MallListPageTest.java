package com.ellerel.aeonmall.xapp.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallListPageTest {

    private static final String PAGE = "{\"data\":[{\"id\":3,\"code\":\"m3\",\"name\":\"North\",\"brand_name\":\"Mall \"},"
            + "{\"id\":4,\"code\":\"m4\",\"name\":\"South\"}],"
            + "\"links\":{\"next\":\"http://127.0.0.1:1/api/v1.6/malls?page=2\"},\"meta\":{}}";

    @Test
    public void listPageGivesMallsAndTheNextLink() {
        MallData[] malls = MallData.parseMalls(PAGE);
        assertEquals(2, malls.length);
        assertEquals(3, malls[0].getId());
        assertEquals("Mall North", malls[0].getDisplayName());
        assertEquals("http://127.0.0.1:1/api/v1.6/malls?page=2", PaginationLinksData.parse(PAGE).getNextPage());
    }

    @Test
    public void lastPageHasNoNextLinkAndBadJsonGivesNull() {
        assertNull(PaginationLinksData.parse("{\"data\":[],\"links\":{\"next\":null}}").getNextPage());
        assertNull(MallData.parseMalls("{\"data\":"));
        assertNull(PaginationLinksData.parse(""));
    }
}
