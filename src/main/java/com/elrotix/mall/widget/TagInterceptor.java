package com.elrotix.mall.widget;

/**
 * Lets a caller veto a tag click before the layout handles it.
 */
public interface TagInterceptor {
    /**
     * @param position 点击的item index
     * @return true 表示拦截此次点击
     */
    boolean onInterceptTagClick(int position);
}
