/*
 * Shows a MenuBuilder's items as a list inside an alert dialog and keeps the menu and the dialog
 * in step. show creates a MenuListView presenter, registers it with the menu with this helper as
 * its callback, feeds its adapter to the dialog, takes the header from the menu and displays the
 * dialog over the given window token. Item clicks perform the matching menu item, and dismissing
 * the dialog reports a full close to the presenter. onCloseMenu can dismiss the dialog before
 * passing the event on to an optional outer callback. show must run before any click, dismiss or
 * key event, because those handlers read mMenuView and mDialog.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.appcompat.view.menu.MenuBuilder;

import android.content.DialogInterface;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class MenuDialogHelper implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnKeyListener, MenuPresenter.Callback {
    /**
     * Optional listener that gets close and sub-menu events after this helper handles them; each
     * use checks it for null.
     */
    private MenuPresenter.Callback mCallback;
    private AlertDialog mDialog;
    private MenuBuilder mMenu;
    /**
     * Created in show; onClick and onDismiss dereference it without a check.
     */
    MenuListView mMenuView;

    public MenuDialogHelper(MenuBuilder menuBuilder) {
        this.mMenu = menuBuilder;
    }

    @Override // com.solrerio.blesdk.obfuscated.MenuPresenter.Callback
    public void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // Dismisses when z is true or when the closing menu is this helper's own root; a sub-menu
        // closing with z false leaves the dialog open.
        if (z || menuBuilder == this.mMenu) {
            dismiss();
        }
        MenuPresenter.Callback callback = this.mCallback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override // com.solrerio.blesdk.obfuscated.MenuPresenter.Callback
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        MenuPresenter.Callback callback = this.mCallback;
        // With no outer callback, opening a sub-menu is reported as not handled.
        if (callback != null) {
            return callback.onOpenSubMenu(menuBuilder);
        }
        return false;
    }

    public void dismiss() {
        AlertDialog alertDialog = this.mDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void show(IBinder iBinder) {
        MenuBuilder menuBuilder = this.mMenu;
        AlertDialog.Builder builder = new AlertDialog.Builder(menuBuilder.getContext());
        this.mMenuView = new MenuListView(builder.getContext(), R.layout.abc_list_menu_item_layout);
        // Making this helper the presenter's callback is what routes menu close events back into
        // onCloseMenu.
        this.mMenuView.setCallback(this);
        this.mMenu.addMenuPresenter(this.mMenuView);
        // Row clicks come back to onClick with the row's position in this same adapter.
        builder.setAdapter(this.mMenuView.getAdapter(), this);
        View headerView = menuBuilder.getHeaderView();
        // A custom header view, when the menu supplies one, replaces the plain title and icon.
        if (headerView != null) {
            builder.setCustomTitle(headerView);
        } else {
            builder.setTitle(menuBuilder.getHeaderTitle()).setIcon(menuBuilder.getHeaderIcon());
        }
        builder.setOnKeyListener(this);
        this.mDialog = builder.create();
        this.mDialog.setOnDismissListener(this);
        // Attached dialog window that does not take input-method focus.
        WindowManager.LayoutParams attributes = this.mDialog.getWindow().getAttributes();
        attributes.type = 1003;
        // With a null token the dialog window keeps its default token.
        if (iBinder != null) {
            attributes.token = iBinder;
        }
        attributes.flags |= 131072;
        this.mDialog.show();
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The position indexes the adapter the dialog was built with, so it resolves directly to
        // the clicked MenuItemImpl.
        this.mMenu.performItemAction((MenuItemImpl) this.mMenuView.getAdapter().getItem(i), 0);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // Passes true, the same flag that makes onCloseMenu dismiss unconditionally.
        this.mMenuView.onCloseMenu(this.mMenu, true);
    }

    // Menu and back keys close the menu when released after a tracked press.
    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        View decorView;
        KeyEvent.DispatcherState keyDispatcherState;
        View decorView2;
        KeyEvent.DispatcherState keyDispatcherState2;
        if (i == 82 || i == 4) {
            // Only the initial press, not its auto-repeats, starts tracking, so holding the key
            // does not trigger it again.
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window = this.mDialog.getWindow();
                if (!(window == null || (decorView2 = window.getDecorView()) == null || (keyDispatcherState2 = decorView2.getKeyDispatcherState()) == null)) {
                    keyDispatcherState2.startTracking(keyEvent, this);
                    return true;
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                Window window2 = this.mDialog.getWindow();
                if (!(window2 == null || (decorView = window2.getDecorView()) == null || (keyDispatcherState = decorView.getKeyDispatcherState()) == null || !keyDispatcherState.isTracking(keyEvent))) {
                    this.mMenu.close(true);
                    dialogInterface.dismiss();
                    return true;
                }
            }
        }
        // All other keys, and menu or back events that could not be tracked, fall through to the
        // menu's shortcut handling.
        return this.mMenu.performShortcut(i, keyEvent, 0);
    }
}
