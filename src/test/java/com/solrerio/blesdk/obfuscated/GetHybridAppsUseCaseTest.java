/*
 * Registers three launcher activities with Robolectric's package manager: two other packages and
 * the app's own. It stores one app filter putting the mail package on hour 5 for the SAM device
 * family, then reads GetHybridAppsUseCase's answer with a null request. The filter goes in through
 * an ORMLite DAO on the provider's database file after a read has created the table. The
 * assertions check exclusion, ordering and selection in one pass.
 */
package com.solrerio.blesdk.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.DaoManager;
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Hybrid dial assignment: the app list of NotificationHybridAppActivity comes from
 * GetHybridAppsUseCase; an app whose hybrid filter is stored shows selected on its hour, the app
 * itself is left out, and the list is sorted by title.
 */
@RunWith(RobolectricTestRunner.class)
public class GetHybridAppsUseCaseTest {

    /**
     * Builds a ResolveInfo whose label comes from nonLocalizedLabel, so no string resource is
     * needed. Each call adds to the same MAIN/LAUNCHER intent's results, so the installs
     * accumulate.
     */
    private static void install(Context context, String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    @Test
    public void storedFilterSelectsItsAppOnItsHour() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "com.example.mail", "Mail");
        install(context, "com.example.chat", "Chat");
        // Registers the test's own package so that the size of 2 asserted below shows that package
        // is dropped.
        install(context, context.getPackageName(), "This app");
        AppFilter filter = new AppFilter();
        // The filter's type holds the package name, which is what ties it to the installed mail
        // app in this test.
        filter.setType("com.example.mail");
        filter.setHour(5);
        filter.setDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_SAM.getValue());
        AppFilterProvider filters = ProviderManager.getInstance().getAppFilterProvider();
        filters.getAllAppFilters(); // opens the store and creates its table
        SQLiteDatabase db = SQLiteDatabase.openDatabase(filters.getDbPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The read on the line above has to come first, because this insert needs the table to
        // exist.
        DaoManager.createDao(new AndroidConnectionSource(db), AppFilter.class).create(filter);

        Object answer = UseCaseAnswer.of(new GetHybridAppsUseCase(context), null);
        List<AppWrapper> apps = ((GetHybridAppsUseCase.ResponseValue) answer).getApps();
        // Three packages were installed; only Mail and Chat remain once the app's own package is
        // left out.
        assertEquals(2, apps.size());
        // Chat comes before Mail even though Mail was installed first, which shows the list is
        // ordered by title.
        assertEquals("Chat", apps.get(0).getInstalledApp().getTitle());
        // Chat has no stored filter, so it is not selected.
        assertFalse(apps.get(0).getInstalledApp().isSelected());
        AppWrapper mail = apps.get(1);
        assertTrue(mail.getInstalledApp().isSelected());
        // The hand group equals the filter's hour, 5, set above.
        assertEquals(5, mail.getCurrentHandGroup());
    }
}
