package com.solrerio.blesdk.obfuscated;

import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.util.List;

/**
 * Loads every stored contact group for one device family.
 */
public final class GetAllContactGroupsUseCase extends UseCase {
    private static final String TAG;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    public static final class ErrorValue implements UseCase.UseCaseError {
        private final String message;

        public ErrorValue(String message) {
            Checks.checkParameter(message, "message");
            this.message = message;
        }
    }

    public static final class RequestValue implements UseCase.RequestValues {
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final List<ContactGroup> contactGroups;

        /**
         * The unchecked cast is sound for reads, since every element is a ContactGroup.
         */
        public ResponseValue(List<? extends ContactGroup> list) {
            Checks.checkParameter(list, "contactGroups");
            this.contactGroups = (List<ContactGroup>) list;
        }

        public final List<ContactGroup> getContactGroups() {
            return this.contactGroups;
        }
    }

    static {
        TAG = GetAllContactGroupsUseCase.class.getSimpleName();
    }

    protected void executeUseCase(RequestValue requestValue) {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = TAG;
        Checks.checkValue(tag, "TAG");
        local.d(tag, "executeUseCase");
        List<ContactGroup> allContactGroups = AppDatabaseProvider.INSTANCE.getManager().getContactProvider().getAllContactGroups(MFDeviceFamily.DEVICE_FAMILY_SAM.getValue());
        // An empty list still counts as success. Only a null result reports the error.
        if (allContactGroups != null) {
            getUseCaseCallback().onSuccess(new ResponseValue(allContactGroups));
            return;
        }
        getUseCaseCallback().onError(new ErrorValue("Get all contact group failed"));
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        // Any request type other than RequestValue throws ClassCastException.
        executeUseCase((RequestValue) requestValues);
    }
}
