/*
 * Accepts a model only when it is an Integer equal to the holder's current boundId, so images
 * loaded for an earlier id are rejected.
 */
package app.adapter;

import com.ellerel.aeonmall.xapp.CmsApi;

public class TimelineIdMatcher implements CmsApi.ImageValidator {
    public final TimelineAdapter.TimelineViewHolder holder;

    public TimelineIdMatcher(TimelineAdapter adapter, TimelineAdapter.TimelineViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean accepts(Object model) {
        return (model instanceof Integer && holder.boundId == (Integer)model);
    }
}
