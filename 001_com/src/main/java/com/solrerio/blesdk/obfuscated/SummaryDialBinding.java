/*
 * Abstract data binding that gives typed access to the views of the notification dial landing
 * layout. A subclass passes each view to the constructor, which stores it in a public final field
 * for callers to read directly.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.portfolio.platform.view.FlexibleTextView;
import com.portfolio.platform.view.NotificationSummaryDialView;
import androidx.databinding.ViewDataBinding;

/**
 * The hybrid notification dial landing (fragment_notification_dial_landing): its texts, the back button and the summary dial.
 */
public abstract class SummaryDialBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned, so a field holds the same view for the
     * binding's whole life.
     */
    public final FlexibleTextView titleText;
    public final FlexibleTextView subtitleText;
    public final FlexibleTextView firstDescription;
    public final FlexibleTextView secondDescription;
    public final ImageView backButton;
    /**
     * nsdv holds the NotificationSummaryDialView that draws the summary dial.
     */
    public final NotificationSummaryDialView nsdv;

    protected SummaryDialBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FlexibleTextView titleText, FlexibleTextView subtitleText, FlexibleTextView firstDescription, FlexibleTextView secondDescription, ImageView backButton, NotificationSummaryDialView nsdv) {
        // ViewDataBinding keeps the binding component and root, and uses localFieldCount to size
        // its tracking of observed variables.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstDescription = firstDescription;
        this.secondDescription = secondDescription;
        this.backButton = backButton;
        this.nsdv = nsdv;
    }
}
