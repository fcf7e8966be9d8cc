/*
 * Builds the request body that posts poll answers. A map from question id to chosen option id
 * becomes a "questions" array of question_id/option_id pairs.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class PollPostData implements Serializable {

    @SerializedName("questions")
    private PollOptionPostData[] mQuestions;

    /**
     * A null map leaves the array null. Array order follows the map's iteration order; for example
     * {3=7, 4=9}, iterated in that order, becomes [{3,7},{4,9}].
     */
    public PollPostData(Map<Integer, Integer> options) {
        if (options != null) {
            mQuestions = new PollOptionPostData[options.size()];
            int idx = 0;
            for (Map.Entry<Integer, Integer> option : options.entrySet()) {
                mQuestions[idx] = new PollOptionPostData(option.getKey(), option.getValue());
                idx++;
            }
        }
    }

    public static class PollOptionPostData implements Serializable {

        @SerializedName("question_id")
        private int mQuestionId;
        @SerializedName("option_id")
        private int mOptionId;

        public PollOptionPostData(int questionId, int optionId) {
            mQuestionId = questionId;
            mOptionId = optionId;
        }
    }
}
