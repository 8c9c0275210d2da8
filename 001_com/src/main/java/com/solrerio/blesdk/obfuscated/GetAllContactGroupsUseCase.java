/*
 * Fetches every contact group for the Diana device family from the contact provider reached
 * through ProviderManager, and wraps the outcome for the UseCase machinery. run is the only entry
 * point. It logs, queries with the family's value, and returns a ResponseValue holding the list,
 * or an ErrorValue with a fixed message when the provider yields null. RequestValues carries no
 * data, and the Companion holds nothing but a constructor.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.util.List;

/**
 * Loads every contact group for the Diana device family. Returns them as a ResponseValue, or an
 * ErrorValue when the query yields null.
 */
public final class GetAllContactGroupsUseCase extends UseCase<GetAllContactGroupsUseCase.RequestValues, GetAllContactGroupsUseCase.ResponseValue, GetAllContactGroupsUseCase.ErrorValue> {
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in the static block to the simple class name; used both as the log tag in run and
     * as the value of getTag.
     */
    private static final String TAG;

    public static final class ErrorValue implements UseCase.ErrorValue {
        private final String message;

        public ErrorValue(String str) {
            this.message = str;
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final List<ContactGroup> contactGroups;

        @SuppressWarnings("unchecked")
        public ResponseValue(List<? extends ContactGroup> list) {
            // The cast only changes the generic type; the list reference passed in is stored as
            // is.
            this.contactGroups = (List<ContactGroup>) list;
        }

        public final List<ContactGroup> getContactGroups() {
            return this.contactGroups;
        }
    }

    static {
        TAG = GetAllContactGroupsUseCase.class.getSimpleName();
    }

    @Override // com.solrerio.blesdk.obfuscated.UseCase
    public Object run(RequestValues requestValues, Continuation<? super Object> continuation) {
        FLogger.INSTANCE.getLocal().d(TAG, "executeUseCase");
        List<ContactGroup> allContactGroups = ProviderManager.Companion.getInstance().getContactProvider().getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_DIANA.getValue());
        // An empty list still counts as success; only a null result becomes an ErrorValue.
        if (allContactGroups != null) {
            return new ResponseValue(allContactGroups);
        }
        return new ErrorValue("Get all contact group failed");
    }

    @Override // com.solrerio.blesdk.obfuscated.UseCase
    public String getTag() {
        return TAG;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
