/*
 * Serializable, read-only record of one comment: author name, text, an int rank and an add time
 * kept as a string.
 */
package com.teltaria.secret.model.goods;

import java.io.Serializable;

/**
 * 商品评论
 */
public class GoodsDetailCommentModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String user_name;
    private String content;
    /**
     * Primitive int, so a missing rank reads as 0 rather than null.
     */
    private int comment_rank;
    private String add_time;

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public int getComment_rank() {
        return comment_rank;
    }

    public String getAdd_time() {
        return add_time;
    }
}
