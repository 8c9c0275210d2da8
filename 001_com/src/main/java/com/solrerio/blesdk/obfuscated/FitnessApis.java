/*
 * Static registry that pairs each fitness Api definition with one shared implementation instance,
 * holds the scope constants and builds clients. All fields are set once, when the class
 * initialises, and the static block then picks the scope helper implementation from the running
 * platform version. createClient builds its options from a sign-in account alone, with no data
 * types added, so those options carry an empty scope list.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.common.base.Preconditions;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public class FitnessApis {


    /**
     * Each Api definition constant below is immediately followed by the implementation instance
     * paired with it, and every caller shares those instances.
     */
    public static final Api<Object> SENSORS_API_EMPTY_RESULT = SensorsApiDefinition.API;

    public static final SensorsApi SENSORS_API = new SensorsApiImpl();

    public static final Api<Object> RECORDING_CLIENT_EMPTY_RESULT = RecordingApiDefinition.API;

    public static final RecordingApi RECORDING_CLIENT = new RecordingApiImpl();

    public static final Api<Object> SENSOR_REQUEST_EMPTY_RESULT = SensorRequestApiDefinition.API;

    public static final ISensorRequestSubmitter SENSOR_REQUEST_SUBMITTER = new SensorRequestSubmitterImpl();

    public static final Api<Object> INSERT_EMPTY_RESULT = DataSetApiDefinition.API;

    public static final IDataSetInserter DATA_SET_INSERTER = new DataSetInserterImpl();

    public static final Api<Object> HISTORY_EMPTY_RESULT = HistoryApiDefinition.API;

    public static final HistoryApi HISTORY_API = new HistoryApiImpl();

    public static final Api<Object> RECORDING_EMPTY_RESULT = RevokerApiDefinition.API;

    public static final IFitnessRevoker RECORDING_API = new FitnessRevokerImpl();

    public static final Api<Object> SENSORS_EMPTY_RESULT = ScopeApiDefinition.API;

    /**
     * Left unassigned here because the static block chooses the implementation at run time, from
     * the platform version.
     */
    public static final ScopeHelper SCOPE_HELPER;


    /**
     * Eight scopes follow as read and write pairs for activity, location, body and nutrition data.
     */
    public static final Scope SCOPE_ACTIVITY_READ = new Scope("https://www.googleapis.com/auth/fitness.activity.read");

    public static final Scope SCOPE_ACTIVITY_WRITE = new Scope("https://www.googleapis.com/auth/fitness.activity.write");

    public static final Scope SCOPE_LOCATION_READ = new Scope("https://www.googleapis.com/auth/fitness.location.read");

    public static final Scope SCOPE_LOCATION_WRITE = new Scope("https://www.googleapis.com/auth/fitness.location.write");

    public static final Scope SCOPE_BODY_READ = new Scope("https://www.googleapis.com/auth/fitness.body.read");

    public static final Scope SCOPE_BODY_WRITE = new Scope("https://www.googleapis.com/auth/fitness.body.write");

    public static final Scope SCOPE_NUTRITION_READ = new Scope("https://www.googleapis.com/auth/fitness.nutrition.read");

    public static final Scope SCOPE_NUTRITION_WRITE = new Scope("https://www.googleapis.com/auth/fitness.nutrition.write");

    @Deprecated
    public static Void deprecatedVoid;

    static {
        // Pick the implementation by platform version
        if (Build.VERSION.SDK_INT >= 18) {
            SCOPE_HELPER = new ScopeHelperImpl();
        } else {
            SCOPE_HELPER = new LegacyScopeHelper();
        }
    }

    public static FitnessClient createClient(Context context, GoogleSignInAccount googleSignInAccount) {
        // Guava's check throws NullPointerException for a null account, before any options are
        // built.
        Preconditions.checkNotNull(googleSignInAccount);
        return new FitnessClient(context, FitnessOptions.builder(googleSignInAccount).build());
    }
}
