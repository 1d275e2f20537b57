package com.lornevio.driver_app.ui.widget;

/**
 * 加载页面的 Model。
 */

public enum PageState {
    /**加载失败**/
    ERROR(3),
    /**空页面**/
    EMPTY(4),
    /**加载成功**/
    SUCCEED(5),
    /**无网络**/
    NO_NETWORK(6);

    /**状态码**/
    int code;

    PageState(int code) {
        this.code = code;
    }

    /**
     * Codes 3-6 are the values LoadingPageLayout.updateViews tests. The loading states 0 and 1
     * have no constant.
     */
    public int getCode() {
        return code;
    }
}
