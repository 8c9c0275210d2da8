/*
 * Shows the help screen. It inflates the help layout through data binding, puts the app version
 * into a localized text, and wires each entry to an action. The FAQ, chat, repair-center and call
 * entries open a browser page; the contact entry goes through the presenter; another entry starts
 * DeleteAccountActivity. The presenter arrives through setPresenter, is started in onResume and
 * stopped in onPause, so it must be set before the fragment resumes. Feedback started by
 * startZendeskFeedback comes back in onActivityResult under request code 1000, and only a
 * successful result reaches the presenter.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.core.util.Preconditions;
import androidx.databinding.DataBindingUtil;

public final class HelpFragment extends com.solrerio.blesdk.obfuscated.BaseFragment implements android.view.View.OnClickListener, com.solrerio.blesdk.obfuscated.HelpContract.View2, com.solrerio.blesdk.obfuscated.AlertDialogFragment.DialogListener {
    /**
     * Static holder for newInstance and the log tag, used by the click listeners below.
     */
    public static final com.solrerio.blesdk.obfuscated.HelpFragment.Companion COMPANION = new com.solrerio.blesdk.obfuscated.HelpFragment.Companion();
    private static final java.lang.String TAG;
    private static final java.lang.String[] SUPPORT_EMAILS;
    /**
     * The binding is wrapped in an AutoClearedValue tied to this fragment. onViewCreated reads it
     * through get and skips all wiring when that returns null.
     */
    public com.solrerio.blesdk.obfuscated.AutoClearedValue<com.solrerio.blesdk.obfuscated.ProfileBinding> binding;
    public com.solrerio.blesdk.obfuscated.HelpContract.Presenter presenter;
    /**
     * Lazily created cache of views by id. findViewInFragment fills it, and onDestroyView empties
     * it so views from an old hierarchy are not returned.
     */
    private java.util.HashMap viewCache;

    /**
     * Used by the anonymous click listeners to open a page through openUrlInBrowser.
     */
    public static final void openUrl(com.solrerio.blesdk.obfuscated.HelpFragment fragment, java.lang.String str) {
        fragment.openUrlInBrowser(str);
    }

    @Override
    public void setPresenter(com.solrerio.blesdk.obfuscated.HelpContract.Presenter presenter) {
        // A null presenter throws here, before onResume could call start on it.
        java.lang.Object checked = Preconditions.checkNotNull(presenter);
        this.presenter = (com.solrerio.blesdk.obfuscated.HelpContract.Presenter) checked;
    }

    @Override
    public void onDialogFragmentResult(java.lang.String tag, int i, android.content.Intent intent) {
        com.evlaria.frameworks.buttonservice.log.ILocalFLogger local = com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal();
        java.lang.String logTag = getTAG();
        local.d(logTag, "Inside .onDialogFragmentResult with TAG=" + tag);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (!(activity instanceof com.solrerio.blesdk.obfuscated.BaseActivity)) {
            activity = null;
        }
        com.solrerio.blesdk.obfuscated.BaseActivity baseActivity = (com.solrerio.blesdk.obfuscated.BaseActivity) activity;
        if (baseActivity != null) {
            baseActivity.onDialogFragmentResult(tag, i, intent);
        }
    }

    @Override
    public void clearViewCache() {
        java.util.HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final com.solrerio.blesdk.obfuscated.HelpContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void startZendeskFeedback(com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration zendeskFeedbackConfiguration) {
        // Without a context the Intent cannot be built, so the request is logged as an error and
        // dropped.
        if (getContext() == null) {
            com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().e("ContactZendeskActivity", "Context is null, cannot start the context.");
            return;
        }
        android.content.Intent intent = new android.content.Intent(getContext(), com.zendesk.sdk.feedback.ui.ContactZendeskActivity.class);
        // The configuration is wrapped in WrappedZendeskFeedbackConfiguration and cast to
        // Serializable so it fits putExtra.
        intent.putExtra("extra_contact_configuration", (java.io.Serializable) new com.zendesk.sdk.feedback.WrappedZendeskFeedbackConfiguration(zendeskFeedbackConfiguration));
        // Request code 1000 is the value onActivityResult checks to recognise this result.
        startActivityForResult(intent, 1000);
    }

    /**
     * Closes the whole hosting activity, not just this fragment. Does nothing once the fragment is
     * detached and getActivity returns null.
     */
    public void finish() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        // Other request codes go to the superclass. For 1000, only RESULT_OK (-1) counts as
        // submitted feedback; any other result is ignored without calling super.
        if (requestCode != 1000) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else if (resultCode == -1) {
            this.presenter.onFeedbackSubmitted();
        }
    }

    @Override
    public void onClick(android.view.View view) {
        // Only the back icon id finishes the activity; clicks from other ids do nothing.
        if (view.getId() == com.solrerio.wearables.fossil.R.id.iv_back) {
            finish();
        }
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        // Inflated with no parent and attachToRoot false, so the root view is returned for the
        // fragment manager to attach. getDataBindingComponent supplies the binding component.
        com.solrerio.blesdk.obfuscated.ProfileBinding profileBinding = (com.solrerio.blesdk.obfuscated.ProfileBinding) DataBindingUtil.inflate(android.view.LayoutInflater.from(getContext()), com.zendesk.sdk.R.layout.fragment_help, (android.view.ViewGroup) null, false, getDataBindingComponent());
        this.binding = new com.solrerio.blesdk.obfuscated.AutoClearedValue<>(this, profileBinding);
        return profileBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The view cache is cleared after the superclass tears down the view, so
        // findViewInFragment looks views up again for the next view.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with start in onResume, so the presenter runs only between resume and pause.
        this.presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A presenter not yet injected makes this throw NullPointerException.
        this.presenter.start();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The version string fills the localized template: with one %s in the template, the
        // version takes its place.
        java.lang.String appVersion = com.portfolio.platform.PortfolioApp.Companion.getInstance().getAppVersion();
        com.solrerio.blesdk.obfuscated.AutoClearedValue<com.solrerio.blesdk.obfuscated.ProfileBinding> autoClearedValue = this.binding;
        com.solrerio.blesdk.obfuscated.ProfileBinding helpBinding = autoClearedValue.get();
        // A cleared binding skips every listener below, leaving the screen without actions.
        if (helpBinding != null) {
            com.portfolio.platform.view.FlexibleTextView flexibleTextView = helpBinding.textFourth;
            java.lang.String string = com.solrerio.blesdk.obfuscated.LanguageHelper.getString((android.content.Context) com.portfolio.platform.PortfolioApp.Companion.getInstance(), com.solrerio.wearables.fossil.R.string.Profile_Help_Text__AppVersionNumber);
            java.lang.Object[] args = {appVersion};
            // copyOf only rebuilds the varargs array; the net effect is String.format(template,
            // appVersion).
            flexibleTextView.setText(java.lang.String.format(string, java.util.Arrays.copyOf(args, args.length)));
            // The top icon closes the activity, like the back id in onClick.
            helpBinding.ivIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View v) {
                    com.solrerio.blesdk.obfuscated.HelpFragment.this.finish();
                }
            });
            helpBinding.textFirst.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View v) {
                    // The page path takes the language code of LanguageHelper's current locale;
                    // for example, a French locale puts fr into the path.
                    java.util.Locale locale = com.solrerio.blesdk.obfuscated.LanguageHelper.getLocale();
                    java.lang.Object[] urlArgs = {locale.getLanguage()};
                    java.lang.String url = java.lang.String.format("https://support.vendor.example/hc/%s/categories/360000064626-Smartwatch-FAQ", java.util.Arrays.copyOf(urlArgs, urlArgs.length));
                    com.evlaria.frameworks.buttonservice.log.ILocalFLogger local = com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal();
                    local.d(com.solrerio.blesdk.obfuscated.HelpFragment.COMPANION.getTAG(), "FAQ URL = " + url);
                    com.solrerio.blesdk.obfuscated.HelpFragment.openUrl(com.solrerio.blesdk.obfuscated.HelpFragment.this, url);
                }
            });
            // The repair-center and call entries open fixed pages that have no language part.
            helpBinding.textSecond.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View v) {
                    com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d(com.solrerio.blesdk.obfuscated.HelpFragment.COMPANION.getTAG(), "Repair Center URL = https://c.vendor.example/web/service_centers");
                    com.solrerio.blesdk.obfuscated.HelpFragment.openUrl(com.solrerio.blesdk.obfuscated.HelpFragment.this, "https://c.vendor.example/web/service_centers");
                }
            });
            // Contact first reports the click to the presenter, then starts contact with a fixed
            // label string.
            helpBinding.widgetSecond.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View v) {
                    com.solrerio.blesdk.obfuscated.HelpFragment.this.getPresenter().onContactUsClicked();
                    com.solrerio.blesdk.obfuscated.HelpFragment.this.getPresenter().startContact("Contact Us - From app [Vendor] - [Android]");
                }
            });
            // Chat builds its page the same way as the FAQ entry, from the language code, and adds
            // a query flag.
            helpBinding.widgetThird.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View v) {
                    java.util.Locale locale = com.solrerio.blesdk.obfuscated.LanguageHelper.getLocale();
                    java.lang.Object[] urlArgs = {locale.getLanguage()};
                    java.lang.String url = java.lang.String.format("https://support.vendor.example/hc/%s?wearablesChat=true", java.util.Arrays.copyOf(urlArgs, urlArgs.length));
                    com.evlaria.frameworks.buttonservice.log.ILocalFLogger local = com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal();
                    local.d(com.solrerio.blesdk.obfuscated.HelpFragment.COMPANION.getTAG(), "Chat URL = " + url);
                    com.solrerio.blesdk.obfuscated.HelpFragment.openUrl(com.solrerio.blesdk.obfuscated.HelpFragment.this, url);
                }
            });
            helpBinding.widgetFirst.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View v) {
                    com.evlaria.frameworks.buttonservice.log.FLogger.INSTANCE.getLocal().d(com.solrerio.blesdk.obfuscated.HelpFragment.COMPANION.getTAG(), "Call Us URL = https://c.vendor.example/web/call");
                    com.solrerio.blesdk.obfuscated.HelpFragment.openUrl(com.solrerio.blesdk.obfuscated.HelpFragment.this, "https://c.vendor.example/web/call");
                }
            });
            // Starts DeleteAccountActivity only while the fragment has an activity, which is
            // passed as the Context.
            helpBinding.textSeventh.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View v) {
                    if (com.solrerio.blesdk.obfuscated.HelpFragment.this.getActivity() != null) {
                        com.portfolio.platform.uirenew.home.profile.help.deleteaccount.DeleteAccountActivity.Companion companion = com.portfolio.platform.uirenew.home.profile.help.deleteaccount.DeleteAccountActivity.Companion;
                        androidx.fragment.app.FragmentActivity activity = com.solrerio.blesdk.obfuscated.HelpFragment.this.getActivity();
                        companion.start((android.content.Context) activity);
                    }
                }
            });
        }
    }

    /**
     * Returns a cached view for the id, or looks it up under the fragment's root and caches the
     * result. Before the view exists it returns null without caching. An id that is not found is
     * stored as null and looked up again on the next call.
     */
    public android.view.View findViewInFragment(int i) {
        if (this.viewCache == null) {
            this.viewCache = new java.util.HashMap();
        }
        java.util.HashMap hashMap = this.viewCache;
        android.view.View view = (android.view.View) hashMap.get(java.lang.Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        android.view.View root = getView();
        if (root == null) {
            return null;
        }
        android.view.View found = root.findViewById(i);
        hashMap.put(java.lang.Integer.valueOf(i), found);
        return found;
    }

    static {
        // Simple class name, used as the log tag and passed to launchIntent.
        TAG = com.solrerio.blesdk.obfuscated.HelpFragment.class.getSimpleName();
        SUPPORT_EMAILS = new java.lang.String[]{"support@vendor.example"};
    }

    private final void openUrlInBrowser(java.lang.String str) {
        // Opens the page with an ACTION_VIEW Intent through the base class's launchIntent, tagged
        // with TAG.
        launchIntent(new android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse(str)), TAG);
    }

    /**
     * The private constructor leaves COMPANION as the instance callers use.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates a fragment with no arguments; its presenter must still be injected before it
         * resumes.
         */
        public final com.solrerio.blesdk.obfuscated.HelpFragment newInstance() {
            return new com.solrerio.blesdk.obfuscated.HelpFragment();
        }

        public final java.lang.String getTAG() {
            return com.solrerio.blesdk.obfuscated.HelpFragment.TAG;
        }
    }
}
