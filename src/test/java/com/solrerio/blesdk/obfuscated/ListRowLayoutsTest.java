package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.portfolio.platform.R;
import com.portfolio.platform.ui.view.SwitchCompatCustom;
import com.portfolio.platform.uirenew.adapter.SecondTimeZoneSearchAdapter;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The list rows that adapters inflate (by number or by name) and the switch row widget: each
 * holder finds its views under the types it casts them to (a missing or mistyped view fails its
 * constructor).
 */
@RunWith(RobolectricTestRunner.class)
public class ListRowLayoutsTest {

    @Test
    public void eachAdapterRowFindsItsViews() {
        RecyclerView parent = new RecyclerView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // Each adapter with the view types that its onCreateViewHolder tells apart.
        Object[][] adapters = {
                {new RingtoneAdapter(ringtone -> { }), 0},
                {new TutorialAdapter(new ArrayList<>()), 0},
                {new SleepHeartRateAdapter(new ArrayList<>()), 0},
                {new SleepDayAdapter(new ArrayList<>()), 0},
                {new SecondTimeZoneSearchAdapter(), 0, 1},
                {new CategoriesAdapter(), 0},
                {new ComplicationsAdapter(), 0, 1},
                {new WeatherLocationAdapter(), 0},
                {new DebugAdapter(), 0, 1, 2, 3},
                {new WatchFaceAdapter(), 0}};
        for (Object[] row : adapters) {
            for (int i = 1; i < row.length; i++) {
                ((RecyclerView.Adapter<?>) row[0]).createViewHolder(parent, (Integer) row[i]);
            }
        }

        new SwitchCompatCustom(parent.getContext(), null).setSelected(true);

        RecentSearchedAdapter recent = new RecentSearchedAdapter();
        recent.setAddresses(Collections.singletonList("1 Main Street"));
        RecentSearchedAdapter.AddressViewHolder row = recent.createViewHolder(parent, 0);
        recent.bindViewHolder(row, 0);
        assertEquals("1 Main Street", ((TextView) row.itemView.findViewById(R.id.tv_address)).getText().toString());
    }
}
