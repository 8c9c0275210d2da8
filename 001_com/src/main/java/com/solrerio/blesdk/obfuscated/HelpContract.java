/*
 * Pairs the help screen's view, whose own method launches the feedback activity with a given
 * configuration, with its abstract presenter built on CoroutineService.
 */
package com.solrerio.blesdk.obfuscated;

public final class HelpContract {

    public interface View2 extends BaseView<Presenter> {
        void startZendeskFeedback(com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration zendeskFeedbackConfiguration);
    }

    public static abstract class Presenter extends CoroutineService {
        public abstract void onContactUsClicked();

        public abstract void onFeedbackSubmitted();

        public abstract void startContact(java.lang.String str);
    }
}
