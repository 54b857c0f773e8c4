/*
 * Seeds a collection entry for goods "g2" in the backend and opens the collection list as a
 * logged-in user. Tapping the one listed row opens the goods details screen, where the item's name
 * must load.
 */
package com.belrobex.renren.ui.igo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrobex.renren.AppRun;
import com.belrobex.renren.R;
import com.belrobex.renren.ui.PreferencesUtil;
import com.belrobex.renren.ui.igo.main_shop.activity.CollectionListActivity;
import com.belrobex.renren.ui.igo.main_shop.activity.IgoShopDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopCollectionTest {

    /** A collected item is listed on the collection screen and opens its goods details. */
    @Test
    public void collectedGoodsAreListed() throws Exception {
        AppRun run = new AppRun();
        PreferencesUtil.putValue("Token", "t-1");
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", "1001");
        entry.addProperty("goodsId", "g2");
        // The entry is added before the screen starts, so the first load already includes it.
        run.backend.list("shopCollections").add(entry);
        run.start(new Intent(RuntimeEnvironment.getApplication(), CollectionListActivity.class));
        RecyclerView rv = run.activity.findViewById(R.id.rv_content_list);
        // The adapter can be null before the first load, and a row can be counted but not yet
        // bound, so the wait checks all three.
        run.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1
                && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        assertTrue(run.activity instanceof IgoShopDetailsActivity);
        IgoShopDetailsActivity details = (IgoShopDetailsActivity) run.activity;
        // The details screen loads the collected goods by its id and shows "电饭煲" as its name.
        run.waitFor(() -> "电饭煲".equals(details.binding.tvSubject.getText().toString()));
    }
}
