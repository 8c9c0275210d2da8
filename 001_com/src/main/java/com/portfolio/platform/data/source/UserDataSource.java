/*
 * An abstract base for user data sources, covering sign-up, login, profile updates, deletion,
 * logout, password reset and email one-time codes. Subclasses must implement insertUser and
 * updateUser. Every other method has a default body. Each Continuation-taking method is a Kotlin
 * suspend function in Java form: the public method delegates to a static $suspendImpl helper,
 * passing this as $this. The defaults return null, a boxed 0 or a fixed success response directly
 * instead of suspending, so a subclass changes behaviour by overriding the public method.
 */
package com.portfolio.platform.data.source;

import com.solrerio.blesdk.obfuscated.ApiResponse;
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import com.portfolio.platform.data.Auth;
import com.portfolio.platform.data.SignUpEmailAuth;
import com.portfolio.platform.data.SignUpSocialAuth;
import com.portfolio.platform.data.model.MFUser;

/**
 * Main entry point for accessing user data API.
 */
public abstract class UserDataSource {
	/**
	 * The default has no stored user and returns null, so callers must handle null unless a
	 * subclass overrides this method.
	 */
	public MFUser getCurrentUser() {
		return null;
	}

	public abstract void insertUser(MFUser user);

	/**
	 * The default does nothing, so calling it on a source that does not override it leaves any
	 * stored users in place.
	 */
	public void clearAllUser() {
	}

	/**
	 * The result type is Object because a suspend function may return either its value or a
	 * suspension marker. The default helper always returns its value at once.
	 */
	public Object checkAuthenticationEmailExisting(String email, Continuation<? super ApiResponse<Boolean>> continuation) {
		return checkAuthenticationEmailExisting$suspendImpl(this, email, continuation);
	}

	/**
	 * The default result is null rather than an ApiResponse, so callers get no answer from the
	 * base class.
	 */
	static Object checkAuthenticationEmailExisting$suspendImpl(UserDataSource $this, String email, Continuation continuation) {
		return null;
	}

	public Object checkAuthenticationSocialExisting(String socialId, String service, Continuation<? super ApiResponse<Boolean>> continuation) {
		return checkAuthenticationSocialExisting$suspendImpl(this, socialId, service, continuation);
	}

	static Object checkAuthenticationSocialExisting$suspendImpl(UserDataSource $this, String socialId, String service, Continuation continuation) {
		return null;
	}

	/**
	 * Sign-up, login and user-info calls follow the same pattern: each default helper ignores its
	 * arguments and returns null.
	 */
	public Object signUpSocial(SignUpSocialAuth signUpSocialAuth, Continuation<? super ApiResponse<Auth>> continuation) {
		return signUpSocial$suspendImpl(this, signUpSocialAuth, continuation);
	}

	static Object signUpSocial$suspendImpl(UserDataSource $this, SignUpSocialAuth signUpSocialAuth, Continuation continuation) {
		return null;
	}

	public Object signUpEmail(SignUpEmailAuth signUpEmailAuth, Continuation<? super ApiResponse<Auth>> continuation) {
		return signUpEmail$suspendImpl(this, signUpEmailAuth, continuation);
	}

	static Object signUpEmail$suspendImpl(UserDataSource $this, SignUpEmailAuth signUpEmailAuth, Continuation continuation) {
		return null;
	}

	public Object loginEmail(String email, String password, Continuation<? super ApiResponse<Auth>> continuation) {
		return loginEmail$suspendImpl(this, email, password, continuation);
	}

	static Object loginEmail$suspendImpl(UserDataSource $this, String email, String password, Continuation continuation) {
		return null;
	}

	public Object loginWithSocial(String socialId, String service, String token, Continuation<? super ApiResponse<Auth>> continuation) {
		return loginWithSocial$suspendImpl(this, socialId, service, token, continuation);
	}

	static Object loginWithSocial$suspendImpl(UserDataSource $this, String socialId, String service, String token, Continuation continuation) {
		return null;
	}

	/**
	 * This method is abstract, so each concrete data source must supply its own update. What
	 * pinType means is left to those implementations.
	 */
	public abstract Object updateUser(MFUser user, boolean pinType, Continuation<? super ApiResponse<MFUser>> continuation);

	public Object loadUserInfo(MFUser user, Continuation<? super ApiResponse<MFUser>> continuation) {
		return loadUserInfo$suspendImpl(this, user, continuation);
	}

	static Object loadUserInfo$suspendImpl(UserDataSource $this, MFUser user, Continuation continuation) {
		return null;
	}

	public Object deleteUser(MFUser user, Continuation<? super Integer> continuation) {
		return deleteUser$suspendImpl(this, user, continuation);
	}

	/**
	 * The default reports 0, boxed because the continuation's result type is Integer; the user
	 * argument is not read.
	 */
	static Object deleteUser$suspendImpl(UserDataSource $this, MFUser user, Continuation continuation) {
		return Boxing.boxInt(0);
	}

	public Object logoutUser(Continuation<? super Integer> continuation) {
		return logoutUser$suspendImpl(this, continuation);
	}

	/**
	 * Logout likewise defaults to a boxed 0 without touching any state.
	 */
	static Object logoutUser$suspendImpl(UserDataSource $this, Continuation continuation) {
		return Boxing.boxInt(0);
	}

	public Object resetPassword(String email, Continuation<? super ApiResponse<Integer>> continuation) {
		return resetPassword$suspendImpl(this, email, continuation);
	}

	static Object resetPassword$suspendImpl(UserDataSource $this, String email, Continuation continuation) {
		// The default reports success with an ApiSuccessResponse holding the boxed value 200 and
		// the flag false, without using the email.
		return new ApiSuccessResponse<>(Boxing.boxInt(200), false);
	}

	public Object requestEmailOtp(String email, Continuation<? super ApiResponse<Void>> continuation) {
		return requestEmailOtp$suspendImpl(this, email, continuation);
	}

	/**
	 * Requesting and verifying email codes both default to null, like the other API calls.
	 */
	static Object requestEmailOtp$suspendImpl(UserDataSource $this, String email, Continuation continuation) {
		return null;
	}

	public Object verifyEmailOtp(String email, String code, Continuation<? super ApiResponse<Void>> continuation) {
		return verifyEmailOtp$suspendImpl(this, email, code, continuation);
	}

	static Object verifyEmailOtp$suspendImpl(UserDataSource $this, String email, String code, Continuation continuation) {
		return null;
	}
}
