/*
 * Accepts a model only when it is an Integer equal to the holder's current boundId, so a holder
 * rebound to another shop rejects an earlier id.
 */
package app.adapter;

import com.ellerel.aeonmall.xapp.CmsApi;

public class MallIdMatcher implements CmsApi.ImageValidator {
    public final LuckyListAdapter.LuckyViewHolder viewHolder;

    public MallIdMatcher(LuckyListAdapter adapter, LuckyListAdapter.LuckyViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean accepts(Object model) {
        return (model instanceof Integer && viewHolder.boundId == (Integer)model);
    }
}
