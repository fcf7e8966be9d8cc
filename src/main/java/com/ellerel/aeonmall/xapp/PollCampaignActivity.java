/*
 * Runs a poll campaign passed as a serialized CampaignData in extra.PARAM_1, or closes at once
 * when there is none. onCreate builds a three-span grid RecyclerView whose PollAdapter shares the
 * items list, adds a header with the image, period, body and the description or result panels, and
 * a footer with the OK button. loadPoll then fetches the poll state. The response fills items,
 * optionItems and selectedAnswers with either result rows for a finished poll or selectable text
 * or image options. The listeners and span lookup are handed this activity. OK posts
 * selectedAnswers as UTF-8 JSON once every question has an answer.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aeonmall.shopping_app.R;
import com.ellerel.aeonmall.xapp.models.CampaignData;
import com.ellerel.aeonmall.xapp.models.PollCampaignData;
import com.ellerel.aeonmall.xapp.models.PollItem;
import com.ellerel.aeonmall.xapp.models.PollPostData;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.adapter.PollAdapter;
import app.http.HttpRequest;
import app.http.HttpResponse;
import ui.PollFinishCallback;
import app.ui.PollItemCheckedListener;
import app.ui.PollLinkClickListener;
import app.ui.PollSpanSizeLookup;
import app.util.ViewUtils;

public class PollCampaignActivity extends BaseActivity {

    public static final int defaultMode = 0;

    /**
     * Null makes onCreate finish before any view field is bound; loadPoll and onClick read it
     * without a check.
     */
    public CampaignData campaign;
    public SwipeRefreshLayout swipeLayout;
    public RecyclerView recyclerView;
    public PollAdapter adapter;
    public View descriptionView, resultView;
    public TextView countView;
    public Button okButton;

    // options of each question, keyed by question id
    public final Map<Integer, List<PollItem>> optionItems = new HashMap<>();
    // selected option of each question, null while unanswered
    public final Map<Integer, Integer> selectedAnswers = new HashMap<>();
    /**
     * Row list shared with the adapter: for each question, a title row followed by its option
     * rows.
     */
    public final List<PollItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_campaign);

        campaign = (CampaignData) getIntent().getSerializableExtra("extra.PARAM_1");
        items.clear();

        updateHeader(this);
        final View backView = findViewById(R.id.btn_back);
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        AppHelper.setupSwipeRefresh(this, swipeLayout, null);

        // Every view field is bound only in this branch, and loadPoll dereferences them, so it
        // must run after this setup.
        if (campaign != null) {
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            adapter = new PollAdapter(this, items, new PollItemCheckedListener(this));

            // Three spans per row; PollSpanSizeLookup, handed this activity, decides how many
            // spans each row takes.
            final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            final LayoutInflater li = LayoutInflater.from(this);

            final View header = li.inflate(R.layout.header_poll_campaign, recyclerView, false);
            final ImageView imageView = header.findViewById(R.id.iv_image);
            CmsApi.loadImageCached(this, imageView, campaign.getMainImageUrl(), true);
            // The banner only becomes clickable when the campaign has an announcement URL.
            if (imageView != null && campaign.getAnnouncementUrl() != null) {
                imageView.setFocusable(true);
                imageView.setClickable(true);
                imageView.setOnClickListener(new PollLinkClickListener(this));
            }

            final String period = campaign.getPeriod();
            if (period != null) {
                View periodView = header.findViewById(R.id.tv_period);
                if (periodView != null) {
                    periodView.setVisibility(View.VISIBLE);
                }
                // The period string is placed into lbl_period3_fmt; a null period hides the view
                // instead.
                final String periodText = getString(R.string.lbl_period3_fmt, period);
                periodView = header.findViewById(R.id.tv_period);
                if (periodView instanceof TextView) {
                    ((TextView) periodView).setText(periodText);
                }
            } else {
                final View periodView = header.findViewById(R.id.tv_period);
                if (periodView != null) {
                    periodView.setVisibility(View.GONE);
                }
            }
            TextView textView = header.findViewById(R.id.tv_body);
            textView.setText(ViewUtils.fromHtml(campaign.getBody()));
            descriptionView = header.findViewById(R.id.v_description);
            // Both panels start GONE; the poll response shows exactly one of them.
            descriptionView.setVisibility(View.GONE);
            resultView = header.findViewById(R.id.v_result);
            resultView.setVisibility(View.GONE);
            countView = header.findViewById(R.id.tv_count);

            final View footer = li.inflate(R.layout.footer_poll_campaign, recyclerView, false);
            okButton = footer.findViewById(R.id.btn_ok);
            // Starts disabled and hidden; loadPoll reveals it only for an open poll and leaves it
            // disabled.
            okButton.setEnabled(false);
            okButton.setVisibility(View.GONE);
            adapter.setHeader(header);
            adapter.setFooter(footer);

            layoutManager.setSpanSizeLookup(new PollSpanSizeLookup(this));

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            loadPoll();
        } else {
            finish();
        }
    }

    /**
     * Resets the header panels and the OK button, shows the spinner and requests the poll result
     * for this mall and campaign.
     */
    public final void loadPoll() {
        descriptionView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        okButton.setEnabled(false);
        okButton.setVisibility(View.GONE);
        adapter.clear();

        swipeLayout.setRefreshing(true);

        final int mall_id = getMallId();
        CmsApi.getPollResult(this, mall_id, campaign.getId(), new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // The spinner stops before any branch, so none of the outcomes below leaves it
                // spinning.
                swipeLayout.setRefreshing(false);
                // A 599 status opens the maintenance screen instead of showing the poll.
                if (CmsApi.isStatus599(response)) {
                    MaintenanceModeActivity.launch(PollCampaignActivity.this);
                    return;
                }
                // Any other failure shows a network error toast and closes the screen.
                if (!response.isSuccess()) {
                    Toast.makeText(PollCampaignActivity.this, R.string.err_network_data, Toast.LENGTH_SHORT).show();
                    PollCampaignActivity.this.finish();
                    return;
                }
                PollCampaignData data = PollCampaignData.parse(response.getBodyText());
                // A body that does not parse leaves the screen empty with the spinner stopped.
                if (data == null) {
                    return;
                }
                // A finished poll shows the total answer count and hides OK; an open poll shows
                // the description and OK.
                if (data.isFinished()) {
                    // already voted: show the results
                    descriptionView.setVisibility(View.GONE);
                    resultView.setVisibility(View.VISIBLE);
                    countView.setText(getString(R.string.poll_count_fmt, data.getAllAnswerCount()));
                    okButton.setVisibility(View.GONE);
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    resultView.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                }
                adapter.clear();
                // Clearing the maps means only the questions in this response count toward
                // isAllAnswered.
                optionItems.clear();
                selectedAnswers.clear();
                for (PollCampaignData.PollQuestionData question : data.getQuestions()) {
                    if (question == null) {
                        continue;
                    }
                    // Kinds built here: 0 is a question title, 1 a result row, 2 a text option and
                    // 3 an image option.
                    items.add(new PollItem(0, 0, 0, question.getTitle(), null, 0, 0.0F, false));
                    // A question without options gets a title row but no entry in selectedAnswers,
                    // so isAllAnswered does not wait for it.
                    if (question.getOptions() == null) {
                        continue;
                    }
                    int questionId = question.getId();
                    int answer = data.getAnswerOptionId(questionId);
                    List<PollItem> list = new ArrayList<>();
                    optionItems.put(questionId, list);
                    // A null value marks the question unanswered, e.g. two questions give {5=null,
                    // 8=null}, and OK does nothing until both hold option ids.
                    selectedAnswers.put(questionId, null);
                    for (PollCampaignData.PollOptionData option : question.getOptions()) {
                        if (option == null) {
                            continue;
                        }
                        PollItem item;
                        if (data.isFinished()) {
                            // Result rows carry the vote count and rate and are marked when the
                            // option id equals the user's stored answer.
                            item = new PollItem(1, 0, 0, option.getText(), null, option.getPollCount(), option.getPollRate(),
                                    answer == option.getId());
                        } else {
                            // Open polls choose the row kind from the question format; an unknown
                            // format gives null and no row is added.
                            switch (question.getFormat()) {
                                case "text":
                                    item = new PollItem(2, option.getId(), option.getQuestionId(), option.getText(),
                                            null, 0, 0.0F, false);
                                    break;
                                case "image":
                                    item = new PollItem(3, option.getId(), option.getQuestionId(), option.getText(),
                                            option.getImageUrl(), 0, 0.0F, false);
                                    break;
                                default:
                                    item = null;
                                    break;
                            }
                        }
                        if (item != null) {
                            items.add(item);
                            list.add(item);
                        }
                    }
                }
                // The adapter is told to redraw only when at least one row was added.
                if (!items.isEmpty()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, true);
    }

    /**
     * Returns false on the first question with a null answer; an empty map returns true.
     */
    public final boolean isAllAnswered() {
        for (Map.Entry<Integer, Integer> entry : selectedAnswers.entrySet()) {
            Objects.toString(entry.getKey());
            Objects.toString(entry.getValue());
            if (entry.getValue() == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // With any question unanswered the tap does nothing.
                if (isAllAnswered()) {
                    swipeLayout.setRefreshing(true);
                    okButton.setEnabled(false);
                    int mall_id = getMallId();
                    int campaignId = campaign.getId();
                    Map<Integer, Integer> answers = selectedAnswers;
                    PollFinishCallback callback = new PollFinishCallback(this);
                    String baseUrl = CmsApi.API_URI;
                    // Gson serializes the answer map wrapped in PollPostData.
                    String json = new Gson().toJson(new PollPostData(answers));
                    byte[] body;
                    if (json == null) {
                        body = null;
                    } else {
                        try {
                            // UTF-8 bytes, with the platform default charset as the fallback if
                            // that encoding is refused.
                            body = json.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            body = json.getBytes();
                        }
                    }
                    CmsApi.postPollFinish(this, mall_id, campaignId, body, callback, true);
                }
                break;
            default:
                super.onClick(v);
        }
    }
}
