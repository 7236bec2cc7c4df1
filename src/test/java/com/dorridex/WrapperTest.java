/*
 * Tests the two wrappers that put header and footer rows around a ShapeCornerAdapter.
 * HeaderAndFooterWrapper fills its extra rows with ads from AdManager, giving each bind the next
 * ad, and passes change notices on to its observers. HeaderAndFooterLayoutWrapper fills them with
 * entrance rows whose three buttons open the offer wall and the small and big ShapeCornerActivity
 * lists. bind does what RecyclerView would by creating and binding one holder per position.
 */
package com.dorridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorridex.adapter.HeaderAndFooterLayoutWrapper;
import com.dorridex.adapter.HeaderAndFooterWrapper;
import com.dorridex.adapter.ShapeCornerAdapter;
import com.dorridex.main.R;
import com.dorridex.main.ShapeCornerActivity;
import com.dorridex.utils.AdManager;
import com.dorridex.utils.Constants;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WrapperTest extends AppTestBase {

    /**
     * JUnit makes a new instance for every test, so each test gets its own activity and its own
     * parent for rows to be inflated against.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * Positions may repeat, and each one is created and bound afresh. Only the first text of each
     * row is kept, which is enough to tell which ad or item the row shows.
     */
    private List<String> bind(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int... positions) {
        List<String> shown = new ArrayList<>();
        for (int position : positions) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            shown.add(texts(holder.itemView).get(0));
        }
        return shown;
    }

    @Test
    public void adWrapperShowsAdsInHeadersAndFootersAroundTheInnerRowsRotatingFromAdstart() throws Exception {
        inventory(ADS);
        AdManager manager = adManager();
        ShapeCornerAdapter inner = new ShapeCornerAdapter(activity, manager.getAdItemList(3), true);
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(activity, inner, 4);
        wrapper.addHeaderView(R.layout.item_small, parent).addHeaderView(R.layout.item_small, parent)
                .addFootView(R.layout.item_small, parent);
        // Two headers, one footer and the three inner items give 6 rows. Header types count up
        // from 100000 and footer types from 200000, while inner rows keep the types
        // ShapeCornerAdapter gives them.
        assertEquals(6, wrapper.getItemCount());
        assertEquals(Arrays.asList(100000, 100001, 2, 2, 4, 200000), Arrays.asList(wrapper.getItemViewType(0),
                wrapper.getItemViewType(1), wrapper.getItemViewType(2), wrapper.getItemViewType(3),
                wrapper.getItemViewType(4), wrapper.getItemViewType(5)));
        // Inner rows show their own items, but each header or footer bind takes the next ad:
        // binding the footer twice and then the first header again gives Mob Two, Api Two and Api
        // One.
        assertEquals(Arrays.asList("Mob Two", "Api Two", "Api Two", "Next Native", "Mob Two", "Api Two", "Api One"),
                bind(wrapper, 0, 1, 2, 4, 5, 5, 0));

        final List<String> notified = new ArrayList<>();
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { notified.add("all"); }
            public void onItemRangeChanged(int start, int count) { notified.add("changed " + start); }
            public void onItemRangeRemoved(int start, int count) { notified.add("removed " + start); }
        });
        // Positions reach observers unchanged, with no offset added for the two headers.
        wrapper.adapternotifyDataChange();
        wrapper.adapternotifyItemChanged(2);
        wrapper.adapternotifyItemRemoved(3);
        assertEquals(Arrays.asList("all", "changed 2", "removed 3"), notified);
    }

    @Test
    public void adWrapperKeepsOneAdChoicesViewInAReboundHeaderOrFooter() throws Exception {
        inventory("facebook|native|Face Ad||||4|Open");
        NativeAdsManager facebook = new NativeAdsManager(activity, "", 1);
        facebook.loadAds(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
        // Lets queued load work run before an ad is taken from the manager.
        idle(10);
        adManager().getAdlist().add(facebook.nextNativeAd());
        // A null item list gives no inner rows, so position 0 is the header and position 1 the
        // footer.
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(activity, new ShapeCornerAdapter(activity, null, true), 0);
        wrapper.addHeaderView(R.layout.item_small, parent).addFootView(R.layout.item_small, parent);
        for (int position : new int[]{0, 1}) {
            RecyclerView.ViewHolder row = wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(position));
            wrapper.onBindViewHolder(row, position);
            // Each row is bound twice, and exactly one AdChoicesView must remain, so rebinding
            // must not add a second badge.
            wrapper.onBindViewHolder(row, position);
            ViewGroup adlayout = ((Constants.ItemViewHolder) row).adlayout;
            int adChoices = 0;
            for (int i = 0; i < adlayout.getChildCount(); i++) {
                adChoices += adlayout.getChildAt(i) instanceof AdChoicesView ? 1 : 0;
            }
            assertEquals(1, adChoices);
        }
    }

    @Test
    public void entranceWrapperRowsOpenWallSmallListAndBigList() throws Exception {
        inventory(ADS);
        ShapeCornerAdapter inner = new ShapeCornerAdapter(activity, adManager().getAdItemList(2), true);
        HeaderAndFooterLayoutWrapper wrapper = new HeaderAndFooterLayoutWrapper(activity, inner);
        wrapper.addHeaderView(R.layout.item_entrance, parent).addFootView(R.layout.item_entrance, parent);
        // One header, two items and one footer; the entrance rows take the types 110000 and
        // 220000.
        assertEquals(4, wrapper.getItemCount());
        assertEquals(Arrays.asList(110000, 2, 2, 220000), Arrays.asList(wrapper.getItemViewType(0),
                wrapper.getItemViewType(1), wrapper.getItemViewType(2), wrapper.getItemViewType(3)));
        assertEquals(Arrays.asList("Offers", "Api Two", "Api One", "Offers"), bind(wrapper, 0, 1, 2, 3));

        for (int position : new int[]{0, 3}) {
            RecyclerView.ViewHolder row = wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(position));
            wrapper.onBindViewHolder(row, position);
            click(row.itemView.findViewById(R.id.entrance1));
            // The first button opens MVActivity, the second the small list (istoshowsmall true)
            // and the third the big list (false). The defaults passed to getBooleanExtra are the
            // opposite values, so each result shows the extra was set.
            assertEquals("com.mobvista.msdk.shell.MVActivity", next());
            click(row.itemView.findViewById(R.id.entrance2));
            Intent small = nextIntent();
            click(row.itemView.findViewById(R.id.entrance3));
            Intent big = nextIntent();
            assertEquals(ShapeCornerActivity.class.getName(), small.getComponent().getClassName());
            assertTrue(small.getBooleanExtra("istoshowsmall", false));
            assertEquals(ShapeCornerActivity.class.getName(), big.getComponent().getClassName());
            assertTrue(!big.getBooleanExtra("istoshowsmall", true));
        }
    }
}
