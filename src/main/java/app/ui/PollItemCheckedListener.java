/*
 * Reacts to an answer option being checked on the poll screen. The option's PollItem comes from
 * the button's tag. Its option ID is recorded in selectedAnswers, keyed by question, so each
 * question keeps one answer, and the OK button is enabled only while isAllAnswered returns true.
 * The other options of the same question are then marked unselected and the adapter is refreshed.
 */
package app.ui;

import android.widget.CompoundButton;

import com.ellerel.aeonmall.xapp.PollCampaignActivity;
import com.ellerel.aeonmall.xapp.models.PollItem;

import java.util.List;

public class PollItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final PollCampaignActivity activity;

    public PollItemCheckedListener(PollCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag();

        // Uncheck events, and buttons without a PollItem tag, are ignored, so options are only
        // ever unselected by the loop below.
        if ( isChecked && (tag instanceof PollItem) ) {
            PollItem optionItem = (PollItem)tag;

            // 回答を記録
            if ( optionItem != null ) {
                int questionId = optionItem.getQuestionId();
                this.activity.selectedAnswers.put(questionId, optionItem.getOptionId());
                this.activity.okButton.setEnabled(this.activity.isAllAnswered());
            }

            // 他の解答を未選択にする
            if ( optionItem != null ) {
                List<PollItem> options = this.activity.optionItems.get(optionItem.getQuestionId());
                if ( options != null ) {
                    for (PollItem item : options) {
                        item.setSelected(item == optionItem);
                    }
                    // 一覧の表示を更新
                    this.activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
