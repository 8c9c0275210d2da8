package com.portfolio.platform.data.source.local;

import com.solrerio.blesdk.obfuscated.ApiResponse;
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.obfuscated.ProviderManager;
import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.data.source.UserDataSource;

/**
 * Every call goes through the ProviderManager singleton's user provider; the methods that take a
 * Continuation return their value directly and never use it.
 */
public final class UserLocalDataSource extends UserDataSource {
    /**
     * This method get current User object.
     *
     * @return current User object.
     */
    @Override
    public MFUser getCurrentUser() {
        return ProviderManager.Companion.getInstance().getUserProvider().getCurrentUser();
    }

    /**
     * This method delete a User object.
     *
     * @param user - User object want to delete.
     * @return the boxed status code 200.
     */
    @Override
    public Object deleteUser(MFUser user, Continuation<? super Integer> continuation) {
        ProviderManager.Companion.getInstance().getUserProvider().deleteUser(user);
        // 200 is returned whatever the provider's deleteUser did.
        return Boxing.boxInt(200);
    }

    /**
     * This method insert a user object.
     *
     * @param user User object want to insert.
     */
    @Override
    public void insertUser(MFUser user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        ProviderManager.Companion.getInstance().getUserProvider().insertUser(user);
    }

    /**
     * This method update User object.
     *
     * @param user - User object want to update.
     * @return a success response holding the current User object.
     */
    @Override
    public Object updateUser(MFUser user, boolean force, Continuation<? super ApiResponse<MFUser>> continuation) {
        ProviderManager.Companion.getInstance().getUserProvider().updateUser(user);
        // The response carries getCurrentUser() as read back after the update, not the passed
        // object, and force has no effect here.
        return new ApiSuccessResponse<>(getCurrentUser(), false);
    }

    @Override
    public void clearAllUser() {
        ProviderManager.Companion.getInstance().getUserProvider().clearAllUser();
    }
}
