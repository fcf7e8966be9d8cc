/*
 * Accepts an image event only when it is an Integer equal to the holder's itemId at the moment of
 * the check, so rebinding the holder changes what matches.
 */
package app.adapter;

import com.ellerel.aeonmall.xapp.CmsApi;

public class CouponTagMatcher implements CmsApi.ImageValidator {
    public final ListItemAdapter.ListItemViewHolder holder;

    public CouponTagMatcher(ListItemAdapter adapter, ListItemAdapter.ListItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean accepts( Object event ){
        return ((event instanceof Integer) && holder.itemId == ((Integer)event).intValue());
    }
}
