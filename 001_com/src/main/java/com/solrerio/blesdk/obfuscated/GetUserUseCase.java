/*
 * Returns the repository's current user wrapped in a GetUserResponseValue. run() works
 * synchronously and ignores both its request values and its continuation.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.portfolio.platform.data.model.MFUser;
import com.portfolio.platform.data.source.UserRepository;

public final class GetUserUseCase extends UseCase<UseCase.RequestValues, GetUserUseCase.GetUserResponseValue, UseCase.ErrorValues> {

    private final UserRepository mUserRepository;

    public GetUserUseCase(UserRepository userRepository) {
        Intrinsics.checkParameterIsNotNull(userRepository, "mUserRepository");
        this.mUserRepository = userRepository;
    }

    /**
     * Identifies this use case, as the string GetUser.
     */
    @Override
    public String getTag() {
        return "GetUser";
    }

    /**
     * Never suspends: the value is returned directly. It holds whatever getCurrentUser() returns,
     * which may be null.
     */
    @Override
    public Object run(RequestValues requestValues, Continuation<? super Object> continuation) {
        return new GetUserResponseValue(mUserRepository.getCurrentUser());
    }

    public static final class GetUserResponseValue implements ResponseValue {

        public GetUserResponseValue(MFUser user) {
            this.user = user;
        }

        private final MFUser user;

        public final MFUser getUser() {
            return user;
        }
    }
}
