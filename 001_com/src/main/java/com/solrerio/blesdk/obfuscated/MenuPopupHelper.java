package com.solrerio.blesdk.obfuscated;

import androidx.appcompat.view.menu.MenuBuilder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Creates the menu popup only when first needed and keeps it until it is dismissed. Anchor,
 * gravity and display size are read only when a popup is created, so changing them affects the
 * next popup.
 */
public class MenuPopupHelper {

    private final MenuBuilder adapter;
    private final int popupStyleAttr;
    private final int popupStyleRes;

    private View anchorView;
    private MenuPopup popup;
    private PopupWindow.OnDismissListener dismissListener;
    private boolean forceShowIcon;
    private int gravity = Gravity.START;
    private final Context mContext;
    private final boolean overlapAnchor;
    private StatefulMenuView.MenuPresenterCallback presenterCallback;

    /**
     * Clears the popup reference and notifies the dismiss listener when the popup goes away.
     */
    private final PopupWindow.OnDismissListener internalDismissListener =
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Goes through the protected onDismiss so that subclasses which override it
                    // still run.
                    MenuPopupHelper.this.onDismiss();
                }
            };

    /**
     * Construct a new MenuPopupHelper for the given menu.
     *  @param context The Context that will be used for construction and layout
     * @param adapter the menu that will provide the popup's content
     * @param anchorView the View that should serve as an anchor for the popup
     * @param overlapAnchor set true if the popup should overlap (cover) its anchor view
     * @param popupStyleAttr an attribute ID for the popup's base style
     */
    public MenuPopupHelper(Context context, MenuBuilder adapter, View anchorView,
                           boolean overlapAnchor, int popupStyleAttr) {
        this(context, adapter, anchorView, overlapAnchor, popupStyleAttr, 0);
    }

    /**
     * Construct a new MenuPopupHelper for the given menu.
     *  @param context The Context that will be used for construction and layout
     * @param adapter the menu that will provide the popup's content
     * @param anchorView the View that should serve as an anchor for the popup
     * @param overlapAnchor set true if the popup should overlap (cover) its anchor view
     * @param popupStyleAttr an attribute ID for the popup's base style
     * @param popupStyleRes a style resource ID for the popup's style
     */
    public MenuPopupHelper(Context context, MenuBuilder adapter, View anchorView,
                           boolean overlapAnchor, int popupStyleAttr, int popupStyleRes) {
        mContext = context;
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.overlapAnchor = overlapAnchor;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    /**
     * With useOffsets false, the popup is placed by anchor and gravity alone and the offsets are
     * ignored.
     */
    private void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        MenuPopup popup = getPopupMenu();
        popup.t(showTitle);
        if (useOffsets) {
            // If the resolved drop-down gravity is right-aligned, shift the offset by the anchor width.
            int hgrav = GravityCompat.getAbsoluteGravity(gravity,
                    ViewCompat.M(anchorView)) & Gravity.HORIZONTAL_GRAVITY_MASK;
            // Example: xOffset 100 with a 40 px wide anchor becomes 60.
            if (hgrav == Gravity.RIGHT) {
                xOffset -= anchorView.getWidth();
            }
            popup.setHorizontalOffset(xOffset);
            popup.setVerticalOffset(yOffset);

            final float dm = mContext.getResources().getDisplayMetrics().density;
            // This is a 48dp square centred on the offset point. At density 2.0, halfSize is 48,
            // giving (x-48, y-48, x+48, y+48).
            final int halfSize = (int) (dm * 48 / 2);
            popup.b(new Rect(xOffset - halfSize, yOffset - halfSize,
                    xOffset + halfSize, yOffset + halfSize));
        }
        popup.show();
    }

    private MenuPopup createPopupMenu() {
        final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final Point displaySize = new Point();
        // getRealSize (API 17+) includes system decoration areas. Older releases only have
        // getSize, which leaves them out, so the same screen can measure smaller there.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(displaySize);
        } else {
            display.getSize(displaySize);
        }

        // Using the smaller side means portrait and landscape make the same choice.
        final boolean enableCascadingSubmenus = Math.min(displaySize.x, displaySize.y)
                >= mContext.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);

        final MenuPopup popup;
        if (enableCascadingSubmenus) {
            // Only the standard popup takes the menu in its constructor. Both kinds also receive
            // it through addMenu below.
            popup = new CascadingMenuPopup(mContext, anchorView, popupStyleAttr, popupStyleRes,
                    overlapAnchor);
        } else {
            popup = new StandardMenuPopup(mContext, adapter, anchorView,
                    popupStyleAttr, popupStyleRes, overlapAnchor);
        }
        // Apply properties to the popup.
        popup.addMenu(adapter);
        // Without this, onDismiss would never clear the cached popup, and getPopupMenu would keep
        // handing back the dismissed instance.
        popup.setOnDismissListener(internalDismissListener);
        // Pass on any internally desired configuration to the MenuPopup
        popup.setAnchorView(anchorView);
        popup.setCallback(presenterCallback);
        popup.setForceShowIcon(forceShowIcon);
        popup.setGravity(gravity);
        return popup;
    }

    /**
     * Set the currently-active presenter callback.
     *
     * @param cb callback interface to notify about what the user has opened
     */
    public void setPresenterCallback(StatefulMenuView.MenuPresenterCallback cb) {
        presenterCallback = cb;
        // The callback is stored for future popups and also pushed to a live one, unlike gravity
        // and anchor.
        if (popup != null) {
            popup.setCallback(cb);
        }
    }

    /**
     * Obtain the popup menu high-level object.
     *
     * @return the popup instance backed by a concrete implementor.
     */
    public MenuPopup getPopupMenu() {
        // The popup is reused until onDismiss clears it. Later setting changes reach it only
        // through setters that forward to it.
        if (popup == null) {
            popup = createPopupMenu();
        }
        return popup;
    }

    /**
     * Try to show the popup. If the popup is already open, this call
     * will return without taking any action.
     *
     * @return true if the popup was shown or was already open before this call
     */
    public boolean tryShow() {
        if (isShowing()) {
            return true;
        }

        // Returns false only when nothing is showing and no anchor is set.
        if (anchorView == null) {
            return false;
        }

        showPopup(0, 0, false, false);
        return true;
    }

    /**
     * Dismiss the menu if the current widget is visible.
     */
    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Sets the gravity used to align the popup window to its anchor view.
     * <p>
     * If the popup is showing, calling this method will take effect only the next time the
     * popup is shown.
     *
     * @param gravity the gravity used to align the popup window
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Returns whether the popup menu is currently showing.
     *
     * @return {@code true} if the popup menu is currently showing, {@code false} otherwise
     */
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Called when the popup window is dismissed. Calls through to the callback.
     */
    protected void onDismiss() {
        // The popup is cleared before notifying, so a listener that shows the menu again gets a
        // newly created popup.
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Try to show the menu at a specific location on screen.
     * <p/>
     * <p><em>Note: You <strong>must</strong> call {@link #setAnchorView(View)}
     * before calling this method.</em></p>
     *
     * @param x The X coordinate of the position at which to show the popup, in pixels.
     * @param y The Y coordinate of the position at which to show the popup, in pixels.
     * @return true if the menu was shown, false otherwise
     */
    public boolean showAt(int x, int y) {
        if (isShowing()) {
            return true;
        }

        if (anchorView == null) {
            return false;
        }

        // Passes showTitle true, unlike tryShow.
        showPopup(x, y, true, true);
        return true;
    }

    /**
     * Sets the anchor view if not set in a constructor.
     *
     * @param anchor you may set the anchor view if there is no view to pick up
     */
    public void setAnchorView(View anchor) {
        // This is not forwarded to an existing popup. It takes effect when the next popup is
        // created.
        anchorView = anchor;
    }

    /**
     * Sets whether icons should be shown in the popup menu.
     *
     * @param forceShow true to force icons to be shown
     */
    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
        if (popup != null) {
            popup.setForceShowIcon(forceShow);
        }
    }

    /**
     * Set a listener to receive a callback when the popup is dismissed.
     *
     * @param l Listener that will be notified when the popup is dismissed.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener l) {
        dismissListener = l;
    }

    /**
     * Show the menu popup anchored to the View specified by {@link #setAnchorView(View)}
     *
     * @throws IllegalStateException if showing the menu is not possible
     */
    public void show() {
        if (!tryShow()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

}
