/*
 * Single callback that receives a TopicModel on success.
 */
package com.teltaria.secret.mvp.view.home;

import com.teltaria.secret.model.find.TopicModel;

public interface IFindView {
    void getTopicSuccess(TopicModel topicModel);
}
