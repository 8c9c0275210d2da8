/*
 * Loads the server setting list from the repository and reports it only through getCallback().
 * execute() casts the request values and calls executeUseCase(). That method registers an
 * anonymous listener with the repository. A successful load is wrapped in a
 * GetServerSettingResponseValue, and a failure's integer code is wrapped in a ServerSettingError.
 * The nested value types and the log tag live in the companion.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.ServerSettingList;
import com.portfolio.platform.data.source.ServerSettingDataSource;
import com.portfolio.platform.data.source.ServerSettingRepository;

public final class GetServerSettingUseCase extends ScheduledUseCase {

    /**
     * Groups the request, response and error value types and the TAG accessor used by the
     * listener.
     */
    public final static class Companion {

        /**
         * Carries no parameters, because the load needs no input.
         */
        public static final class GetServerSettingRequestValues implements RequestValues {
        }

        public static final class GetServerSettingResponseValue implements ResponseValue {

            /**
             * Holds the list exactly as the repository passed it to onSuccess.
             */
            private ServerSettingList serverSettingList;

            public GetServerSettingResponseValue(ServerSettingList serverSettingList) {
                this.serverSettingList = serverSettingList;
            }
        }

        public static final class ServerSettingError implements ErrorValues {

            /**
             * The code the repository gave to onFailed, kept without translation.
             */
            private int errorCode;

            public ServerSettingError(int error) {
                errorCode = error;
            }
        }

        public final String getTAG$blesdk_productionRelease() {
            return TAG;
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private static final String TAG = GetServerSettingUseCase.class.getSimpleName();
    public static final Companion COMPANION = new Companion(null);
    private final ServerSettingRepository serverSettingRepository;

    public GetServerSettingUseCase(ServerSettingRepository serverSettingRepository) {
        Intrinsics.checkParameterIsNotNull(serverSettingRepository, "serverSettingRepository");
        this.serverSettingRepository = serverSettingRepository;
    }


    /**
     * requestValues is not read. The result arrives only when the repository calls one of the two
     * listener methods, on whatever thread it uses.
     */
    protected void executeUseCase(Companion.GetServerSettingRequestValues requestValues) {
        serverSettingRepository.getServerSettingList(new ServerSettingDataSource.OnGetServerSettingList() {
            @Override
            public void onSuccess(ServerSettingList serverSettingList) {
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String TAG = COMPANION.getTAG$blesdk_productionRelease();
                Intrinsics.checkExpressionValueIsNotNull(TAG, "TAG");
                local.d(TAG, "executeUseCase - onSuccess");
                getCallback().onSuccess(new Companion.GetServerSettingResponseValue(serverSettingList));
            }

            @Override
            public void onFailed(int errorCode) {
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String TAG = COMPANION.getTAG$blesdk_productionRelease();
                Intrinsics.checkExpressionValueIsNotNull(TAG, "TAG");
                // Failures are logged at error level and successes at debug level. The code is
                // passed through unchanged.
                local.e(TAG, "executeUseCase - onFailed. ErrorCode = " + errorCode);
                getCallback().onError(new Companion.ServerSettingError(errorCode));
            }
        });
    }

    /**
     * The cast throws ClassCastException for any other RequestValues type.
     */
    @Override
    public void execute(RequestValues requestValues) {
        executeUseCase((Companion.GetServerSettingRequestValues) requestValues);
    }
}
