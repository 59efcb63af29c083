/*
 * A null pageInfo means no more pages; page 2 of totalPage 3 gives true, and page 3 gives false.
 */
package com.melretia.onlinelibrary.Utils;

import com.daldero.library.net.entity.base.PageInfo;

/**
 * Paging of the chat history.
 */
public class PageUtil {

    /**
     * Whether a page after the given one exists.
     */
    public static boolean isMore(PageInfo pageInfo, int page) {
        return pageInfo != null && page < pageInfo.getTotalPage();
    }
}
