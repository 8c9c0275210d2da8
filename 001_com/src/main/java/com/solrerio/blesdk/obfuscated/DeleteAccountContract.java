/*
 * Pairs the delete-account screen's view callbacks with its abstract presenter. The view is typed
 * to this Presenter through BaseView, and the presenter builds on CoroutineService.
 */
package com.solrerio.blesdk.obfuscated;

public final class DeleteAccountContract {

    public interface View2 extends BaseView<Presenter> {
        void hideLoading();

        void showDeleteConfirmation();

        void showError(int i, java.lang.String str);

        void showLoading();

        void startZendeskFeedback(com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration zendeskFeedbackConfiguration);
    }

    /**
     * Subclasses supply the feedback logging, contact and user deletion actions.
     */
    public static abstract class Presenter extends CoroutineService {
        public abstract void logSendOpenFeedbackEvent();

        public abstract void logSendFeedbackSuccessfullyEvent();

        public abstract void startContact(java.lang.String str);

        public abstract void deleteUser(com.portfolio.platform.data.model.MFUser mFUser);
    }
}
