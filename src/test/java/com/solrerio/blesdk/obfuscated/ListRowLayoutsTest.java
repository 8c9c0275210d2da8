package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The list rows that adapters inflate by layout number: each holder finds its views under the
 * types it casts them to (a missing or mistyped view fails its constructor).
 */
@RunWith(RobolectricTestRunner.class)
public class ListRowLayoutsTest {

    @Test
    public void eachAdapterRowFindsItsViews() {
        RecyclerView parent = new RecyclerView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        RecyclerView.Adapter<?>[] adapters = {new RingtoneAdapter(ringtone -> { }), new TutorialAdapter(new ArrayList<>()),
                new SleepHeartRateAdapter(new ArrayList<>()), new SleepDayAdapter(new ArrayList<>())};
        for (RecyclerView.Adapter<?> adapter : adapters) {
            adapter.createViewHolder(parent, 0);
        }

        RecentSearchedAdapter recent = new RecentSearchedAdapter();
        recent.setAddresses(Collections.singletonList("1 Main Street"));
        RecentSearchedAdapter.AddressViewHolder row = recent.createViewHolder(parent, 0);
        recent.bindViewHolder(row, 0);
        assertEquals("1 Main Street", ((TextView) row.itemView.findViewById(R.id.tv_address)).getText().toString());
    }
}
