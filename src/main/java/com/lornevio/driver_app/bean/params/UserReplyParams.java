package com.lornevio.driver_app.bean.params;

import com.a.a.d.b.a.a_2;
import com.lornevio.driver_app.util.PrefsUtils;

/**
 * 意见反馈请求参数
 */
public class UserReplyParams {
    private String comment;//反馈内容

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Sends the user id with the comment. userId falls back to "" when none is stored.
     */
    public a_2 toBodyParamsEntity() {
        a_2 paramsEntity = new a_2();
        paramsEntity.a("userId", PrefsUtils.get("user_id", ""));
        paramsEntity.a("comment", comment);
        return paramsEntity;
    }
}
