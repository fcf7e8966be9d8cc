/*
 * Decides whether a finished image load still belongs to an EventHolder, by comparing the load's
 * Integer tag with the id the holder is bound to at that moment.
 */
package app.adapter;

import com.ellerel.aeonmall.xapp.CmsApi;

public class EventIdMatcher implements CmsApi.ImageValidator {

    public final EventAdapter.EventHolder holder;

    public EventIdMatcher(EventAdapter adapter, EventAdapter.EventHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean accepts(Object tag) {
        return tag instanceof Integer &&
                holder.eventId == (Integer)tag;
    }
}
