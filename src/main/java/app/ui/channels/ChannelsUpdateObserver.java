/*
 * Reacts to values delivered for a SocialMediaViewModel, with the final type field choosing the
 * behaviour. Type 0 receives a channel list, maps it through UIMapper into filter items and hands
 * them to the view model's filterItems, carrying over each item's checked flag when
 * filterItems.d() is non-null. Any other type receives a SocialMediaNewsResponse2 and passes it to
 * publishChannelState. The observer keeps no data of its own between calls.
 */
package app.ui.channels;

import android.content.Context;

import androidx.lifecycle.s;

import com.quaderel.app.model.filter.FilterItem;
import com.quaderel.app.ui.UIMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import pr.k_2;

import socialmedia.SocialMediaNewsResponse2;

import uq.Consumer;

import zr.Intrinsics;

public final class ChannelsUpdateObserver implements Consumer {
    public final int type;
    public final SocialMediaViewModel viewModel;

    public ChannelsUpdateObserver(SocialMediaViewModel viewModel, int i) {
        this.type = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                    SocialMediaViewModel viewModel = this.viewModel;
                    List channels = (List) obj;
                    Intrinsics.e(viewModel, "this$0");
                    // Merge path: the new items take their checked flags from the list returned
                    // here; otherwise the fallback at the end of this case passes the mapped items
                    // on unmerged and unsorted.
                    if (viewModel.filterItems.d() != null) {
                        List<FilterItem> value = viewModel.filterItems.d();
                        Intrinsics.c(value);
                        List<FilterItem> currentFilterItems = value;
                        UIMapper mapper = UIMapper.instance;
                        Context context = viewModel.context;
                        Intrinsics.d(channels, "channels");
                        List<FilterItem> newFilterItems = mapper.toSocialMediaFilterItems(context, channels);
                        s<List<FilterItem>> liveData = viewModel.filterItems;
                        ArrayList mergedFilterItemsList = new ArrayList(k_2.q(newFilterItems, 10));
                        Iterator newItems = newFilterItems.iterator();
                        // For each new item, a linear scan of the current items finds the first
                        // one whose id Intrinsics.a pairs with it. Current items with no
                        // counterpart are dropped. Example: current A unchecked and B checked, new
                        // A and C, gives A unchecked and C checked, with B gone.
                        while (newItems.hasNext()) {
                            FilterItem newFilterItem = (FilterItem) newItems.next();
                            Iterator<FilterItem> currentItems = currentFilterItems.iterator();
                            while (true) {
                                if (!currentItems.hasNext()) {
                                    // obj is reused as the scan result: null when no id matched,
                                    // else the first matching current item.
                                    obj = null;
                                    break;
                                }

                                obj = currentItems.next();
                                if (Intrinsics.a(((FilterItem) obj).id, newFilterItem.id)) {
                                    break;
                                }
                            }
                            FilterItem currentFilterItem = (FilterItem) obj;
                            // Items without a previous state start out checked
                            newFilterItem.checked = currentFilterItem != null ? currentFilterItem.checked : true;
                            mergedFilterItemsList.add(newFilterItem);
                        }
                        List mergedFilterItemsList2 =  mergedFilterItemsList;

                        // Only the merged list is sorted, using FilterItemComparator, before it is
                        // passed to filterItems.j.
                        liveData.j(CollectionsKt.sortedWith(mergedFilterItemsList2, new FilterItemComparator<>()));
                        return;
                    }
                    // No earlier items exist to merge, so the mapped items go on in UIMapper's
                    // order with whatever checked values it assigns.
                    s<List<FilterItem>> liveData2 = viewModel.filterItems;
                    UIMapper mapper2 = UIMapper.instance;
                    Context context2 = viewModel.context;
                    Intrinsics.d(channels, "channels");
                    liveData2.j(mapper2.toSocialMediaFilterItems(context2, channels));
                    return;
            }
            default: {
                SocialMediaViewModel viewModel = this.viewModel;
                SocialMediaNewsResponse2 it = (SocialMediaNewsResponse2) obj;
                Intrinsics.e(viewModel, "this$0");
                Intrinsics.d(it, "it");
                viewModel.publishChannelState(it);
                return;
            }
        }

    }
}
