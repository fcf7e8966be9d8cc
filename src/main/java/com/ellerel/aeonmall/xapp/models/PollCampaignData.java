/*
 * Models a poll campaign read from a doubly wrapped JSON response, first "data" and then
 * "poll_campaign". It holds the questions with their options and the user's earlier answers. parse
 * unwraps both levels, and getAnswerOptionId looks up the option chosen for a question. Answer ids
 * missing from the JSON stay at ID_UNSET.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PollCampaignData implements Serializable {

    /**
     * Sentinel for "no id". getAnswerOptionId returns it when nothing matches, and PollAnswerData
     * presets its ids to it.
     */
    private static final int ID_UNSET = -1;

    @SerializedName("campaign_id")
    private int mId;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("poll_count_all")
    private int mAllAnswerCount;
    @SerializedName("is_finished")
    private boolean mIsFinished;
    @SerializedName("questions")
    private PollQuestionData[] mQuestions;
    @SerializedName("answers")
    private PollAnswerData[] mAnswers;

    public static PollCampaignData parse(final String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            final ResponseData response = (new Gson().fromJson(json, ResponseData.class));
            // The outer "data" object may be absent, so it is checked before "poll_campaign" is
            // taken from it. A missing level gives null, as do null, empty or malformed input.
            return (ResponseData.unwrapPollCampaignData(response) != null) ?
                    ResponsePollCampaignData.unwrapPollCampaign(ResponseData.unwrapPollCampaignData(response)) : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public int getAllAnswerCount() {
        return mAllAnswerCount;
    }

    /**
     * Scans the answers in order and returns the option of the first answer for this question.
     * With answers [{question 3, option 7}] it returns 7 for question 3, and -1 for question 4 or
     * when there are no answers.
     */
    public int getAnswerOptionId(final int questionId) {
        if (mAnswers != null) {
            for (final PollAnswerData answer : mAnswers) {
                if (questionId == answer.getQuestionId()) {
                    return answer.getOptionId();
                }
            }
        }
        return ID_UNSET;
    }

    public PollQuestionData[] getQuestions() {
        return mQuestions;
    }

    public boolean isFinished() {
        return mIsFinished;
    }

    public static class ResponseData {

        private ResponsePollCampaignData data;

        public static ResponsePollCampaignData unwrapPollCampaignData(final ResponseData response) {
            return response.data;
        }
    }

    public static class ResponsePollCampaignData {

        private PollCampaignData poll_campaign;

        public static PollCampaignData unwrapPollCampaign(final ResponsePollCampaignData response) {
            return response.poll_campaign;
        }
    }

    /**
     * A question/option pair the user answered. The initializer block presets both ids to
     * ID_UNSET. Gson builds the object through its implicit no-argument constructor, so an id
     * missing from the JSON keeps -1 instead of 0.
     */
    public static class PollAnswerData implements Serializable {

        @SerializedName("question_id")
        private int mQuestionId;
        @SerializedName("option_id")
        private int mId;

        { mQuestionId = mId = ID_UNSET; }

        public int getOptionId() {
            return mId;
        }

        public int getQuestionId() {
            return mQuestionId;
        }
    }

    /**
     * One choice of a question, with its vote count and rate and either text or an image;
     * getImageUrl gives null when there is no image object.
     */
    public static class PollOptionData implements Serializable {

        @SerializedName("id")
        private int mId;
        @SerializedName("question_id")
        private int mQuestionId;
        @SerializedName("poll_count")
        private int mPollCount;
        @SerializedName("poll_rate")
        private float mPollRate;
        @SerializedName("text")
        private String mText;
        @SerializedName("image")
        private ImageData mImage;

        public int getId() {
            return mId;
        }

        public String getImageUrl() {
            return (mImage != null) ? mImage.getUrl() : null;
        }

        public int getPollCount() {
            return mPollCount;
        }

        public float getPollRate() {
            return mPollRate;
        }

        public int getQuestionId() {
            return mQuestionId;
        }

        public String getText() {
            return mText;
        }
    }

    public static class PollQuestionData implements Serializable {

        @SerializedName("id")
        private int mId;
        @SerializedName("format")
        private String mFormat;
        @SerializedName("title")
        private String mTitle;
        @SerializedName("options")
        private PollOptionData[] mOptions;

        /**
         * Never returns null, so callers can compare the format directly; a missing format reads
         * as the empty string.
         */
        public String getFormat() {
            return (mFormat != null) ? mFormat : "";
        }

        public int getId() {
            return mId;
        }

        public PollOptionData[] getOptions() {
            return mOptions;
        }

        public String getTitle() {
            return mTitle;
        }
    }
}
