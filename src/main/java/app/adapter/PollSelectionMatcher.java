/*
 * Image validator that accepts a loaded image only while the shop row's holder still shows the
 * shop whose id tagged the request.
 */
package app.adapter;

import com.ellerel.aeonmall.xapp.CmsApi;

public class PollSelectionMatcher implements CmsApi.ImageValidator {
	public final ShopListAdapter.ShopViewHolder viewHolder;

	public PollSelectionMatcher(ShopListAdapter adapter, ShopListAdapter.ShopViewHolder viewHolder){
		this.viewHolder = viewHolder;
	}

	@Override
	public boolean accepts(Object object){
		return (object instanceof Integer && viewHolder.shopId == (Integer) object);
	}
}
