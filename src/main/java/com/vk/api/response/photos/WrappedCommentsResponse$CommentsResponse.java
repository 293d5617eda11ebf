/*
 * Holds one page of comments: a count, the parsed comments and the related users. The JSON helper
 * fills it and then calls postprocess.
 */
package com.vk.api.response.photos;

import com.vk.api.model.ApiComment;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;

public class WrappedCommentsResponse$CommentsResponse {
    public int count;
    public ArrayList<ApiComment> comments;
    public ArrayList<ApiUser> users;

    /**
     * Runs precompileFullComment on each comment once parsing is done; a null list is left alone,
     * and the method returns this so the call can be chained.
     */
    WrappedCommentsResponse$CommentsResponse postprocess() {
        if (comments != null) {
            for (ApiComment comment : comments) {
                comment.precompileFullComment();
            }
        }
        return this;
    }

    @Override public String toString() {
        return "CommentsResponse{" +
                "count=" + count +
                ", comments=" + comments +
                ", users=" + users +
                '}';
    }
}
