/*
 * Shows a menu and its opened submenus as a chain of popup windows, placing each new popup beside
 * the row of the item that opened it. Menus added before show() wait in a pending list; show()
 * opens them in order and starts watching the anchor, while menus added after that open at once.
 * showingMenus is the live chain from root to deepest submenu. Closing any link first closes the
 * link after it, which cascades, so only a prefix of the chain ever stays open. Hovering an item
 * schedules, 200 ms later, closing the deeper menu and opening that item's submenu; when the last
 * menu closes, the listeners are removed and the dismiss listener is told.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class CascadingMenuPopup extends BaseMenuPopup implements View.OnKeyListener, PopupWindow.OnDismissListener, MenuPresenter {

    private static final int ITEM_LAYOUT = R.layout.abc_cascading_menu_item_layout;

    /**
     * Runs the delayed submenu switches. Each hover posts with its menu as the token, so leaving
     * that menu can cancel just its own pending switch.
     */
    final Handler subMenuHoverHandler;

    /**
     * Menus queued by addMenu before the popup shows; show() empties it.
     */
    private final List<MenuBuilder> pendingMenus = new ArrayList();

    /**
     * Open menus ordered from root at index 0 to the deepest submenu; only the root's popup
     * decides isShowing.
     */
    final List<CascadingMenuInfo> showingMenus = new ArrayList();

    /**
     * Acts only for a non-modal root. If the captured anchor is gone or hidden, the whole chain
     * closes; otherwise every popup is shown again so it follows the anchor's new layout.
     */
    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            if (CascadingMenuPopup.this.isShowing() && CascadingMenuPopup.this.showingMenus.size() > 0 && !CascadingMenuPopup.this.showingMenus.get(0).popup.isModal()) {
                View anchor = CascadingMenuPopup.this.shownAnchorView;
                if (anchor == null || !anchor.isShown()) {
                    CascadingMenuPopup.this.dismiss();
                    return;
                }
                for (CascadingMenuInfo cascadingMenuInfo : CascadingMenuPopup.this.showingMenus) {
                    cascadingMenuInfo.popup.show();
                }
            }
        }
    };

    private final View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
        public void onViewAttachedToWindow(View view) {
        }

        public void onViewDetachedFromWindow(View view) {
            // If the stored observer is no longer alive, the view's current observer is used to
            // remove the layout listener. The attach listener then unregisters itself, so it
            // handles a single detach.
            ViewTreeObserver viewTreeObserver = CascadingMenuPopup.this.treeObserver;
            if (viewTreeObserver != null) {
                if (!viewTreeObserver.isAlive()) {
                    CascadingMenuPopup.this.treeObserver = view.getViewTreeObserver();
                }
                CascadingMenuPopup cascadingMenuPopup = CascadingMenuPopup.this;
                cascadingMenuPopup.treeObserver.removeGlobalOnLayoutListener(cascadingMenuPopup.globalLayoutListener);
            }
            view.removeOnAttachStateChangeListener(this);
        }
    };

    private final MenuItemHoverListener menuItemHoverListener = new MenuItemHoverListener() {

        // Closes the menu after the hovered one and opens the hovered item's submenu.
        class SubMenuSwitchRunnable implements Runnable {

            public final MenuBuilder menu;

            public final MenuItem item;

            public final CascadingMenuInfo nextInfo;

            public SubMenuSwitchRunnable(CascadingMenuInfo cascadingMenuInfo, MenuBuilder menuBuilder, MenuItem menuItem) {
                this.nextInfo = cascadingMenuInfo;
                this.menu = menuBuilder;
                this.item = menuItem;
            }

            /**
             * shouldCloseImmediately is true only around this close, so onCloseMenu drops exit
             * animations for the menu being replaced. It is then cleared so that later closes
             * animate.
             */
            public void run() {
                CascadingMenuInfo cascadingMenuInfo = this.nextInfo;
                if (cascadingMenuInfo != null) {
                    CascadingMenuPopup cascadingMenuPopup = CascadingMenuPopup.this;
                    cascadingMenuPopup.shouldCloseImmediately = true;
                    cascadingMenuInfo.menu.close(false);
                    CascadingMenuPopup.this.shouldCloseImmediately = false;
                }
                if (this.item.isEnabled() && this.item.hasSubMenu()) {
                    this.menu.performItemAction(this.item, 4);
                }
            }
        }

        @Override
        public void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
            // Cancels only the switches posted with this menu as their token.
            CascadingMenuPopup.this.subMenuHoverHandler.removeCallbacksAndMessages(menuBuilder);
        }

        @Override
        public void onItemHoverEnter(MenuBuilder menuBuilder, MenuItem menuItem) {
            CascadingMenuInfo cascadingMenuInfo;
            // Clears every pending switch from any menu, so only the latest hover takes effect.
            CascadingMenuPopup.this.subMenuHoverHandler.removeCallbacksAndMessages((Object) null);
            int size = CascadingMenuPopup.this.showingMenus.size();
            int i = 0;
            // Finds the hovered menu's place in the chain. A menu that is not in the chain
            // schedules nothing.
            while (true) {
                if (i >= size) {
                    i = -1;
                    break;
                } else if (menuBuilder == CascadingMenuPopup.this.showingMenus.get(i).menu) {
                    break;
                } else {
                    i++;
                }
            }
            if (i != -1) {
                // The menu right after the hovered one, if any, is the one the switch will close.
                // For example, hovering the root of a three-menu chain targets index 1, and
                // closing it also closes index 2.
                int i2 = i + 1;
                if (i2 < CascadingMenuPopup.this.showingMenus.size()) {
                    cascadingMenuInfo = CascadingMenuPopup.this.showingMenus.get(i2);
                } else {
                    cascadingMenuInfo = null;
                }
                // Runs 200 ms from now on the uptime clock and is tagged with the hovered menu.
                CascadingMenuPopup.this.subMenuHoverHandler.postAtTime(new SubMenuSwitchRunnable(cascadingMenuInfo, menuBuilder, menuItem), menuBuilder, SystemClock.uptimeMillis() + 200);
            }
        }
    };

    /**
     * Gravity as the caller set it. dropDownGravity holds its absolute form, resolved against the
     * anchor's layout direction, and the popups use that resolved form.
     */
    private int rawDropDownGravity = 0;

    private int dropDownGravity = 0;

    /**
     * Observer that holds the layout listener while the popup is shown; it is null when no
     * listener is registered.
     */
    ViewTreeObserver treeObserver;

    /**
     * Anchor captured at show(). Listener removal and visible-frame checks use this view, not a
     * later anchorView.
     */
    View shownAnchorView;

    /**
     * True while a hover switch closes a menu, so that close skips its exit animation.
     */
    boolean shouldCloseImmediately;

    private final Context context;

    private View anchorView;

    private final int menuMaxWidth;

    private final int popupStyleAttr;

    private final int popupStyleRes;

    private final boolean overflowOnly;

    /**
     * Side of the last opened menu: 1 is right and 0 is left, as getNextMenuPosition tests it.
     */
    private int lastPosition;

    private boolean hasXOffset;

    private boolean hasYOffset;

    private int xOffset;

    private int yOffset;

    private boolean forceShowIcon;

    private boolean showTitle;

    private MenuPresenter.Callback presenterCallback;

    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * One open link of the chain: its menu, the popup that shows it, and the side it opened on.
     * That side is restored as lastPosition when deeper links close.
     */
    static class CascadingMenuInfo {
        public final MenuBuilder menu;
        public final MenuPopupWindow popup;
        public final int position;

        public CascadingMenuInfo(MenuPopupWindow menuPopupWindow, MenuBuilder menuBuilder, int position) {
            this.popup = menuPopupWindow;
            this.menu = menuBuilder;
            this.position = position;
        }

        public ListView getListView() {
            return this.popup.getListView();
        }
    }

    public CascadingMenuPopup(Context context, View anchorView, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        this.context = context;
        this.anchorView = anchorView;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        this.overflowOnly = overflowOnly;
        this.forceShowIcon = false;
        this.lastPosition = getInitialMenuPosition();
        Resources resources = context.getResources();
        // The width cap is half the screen width or the dialog-width dimension, whichever is
        // larger. For example, a 1080 px wide screen with a 580 px dimension gives 580.
        this.menuMaxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        // Bound to the constructing thread's looper, so the popup must be built on a thread that
        // has one.
        this.subMenuHoverHandler = new Handler();
    }

    // Returns 1 if a submenu of the given width fits to the right of the last shown menu, else 0.
    private int getNextMenuPosition(int width) {
        List<CascadingMenuInfo> list = this.showingMenus;
        ListView listView = list.get(list.size() - 1).getListView();
        int[] iArr = new int[2];
        listView.getLocationOnScreen(iArr);
        Rect rect = new Rect();
        this.shownAnchorView.getWindowVisibleDisplayFrame(rect);
        // The current side is kept while there is room. Staying right needs the last list's left
        // edge plus its width plus the new width to fit within the visible frame's right edge;
        // staying left needs the left edge minus the width to be at least 0. For example, with the
        // list at x=600, 300 wide, a new width of 250 and a frame right of 1080, 1150 exceeds
        // 1080, so the side flips to 0.
        if (this.lastPosition == 1) {
            if (iArr[0] + listView.getWidth() + width > rect.right) {
                return 0;
            }
            return 1;
        } else if (iArr[0] - width < 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Matches by identity and returns null when no item of the menu owns this submenu.
     */
    private MenuItem findMenuItemForSubmenu(MenuBuilder menuBuilder, MenuBuilder subMenu) {
        int size = menuBuilder.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menuBuilder.getItem(i);
            if (item.hasSubMenu() && subMenu == item.getSubMenu()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the on-screen row of the item that opens the submenu. It returns null if the item is
     * not found or its row is scrolled out of view.
     */
    private View findParentViewForSubmenu(CascadingMenuInfo cascadingMenuInfo, MenuBuilder menuBuilder) {
        MenuAdapter menuAdapter;
        int headersCount;
        int position;
        MenuItem item = findMenuItemForSubmenu(cascadingMenuInfo.menu, menuBuilder);
        if (item == null) {
            return null;
        }
        ListView listView = cascadingMenuInfo.getListView();
        ListAdapter adapter = listView.getAdapter();
        // Header rows shift the list positions, so their count is added before the position is
        // mapped to a child.
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
            headersCount = headerViewListAdapter.getHeadersCount();
            menuAdapter = (MenuAdapter) headerViewListAdapter.getWrappedAdapter();
        } else {
            menuAdapter = (MenuAdapter) adapter;
            headersCount = 0;
        }
        int count = menuAdapter.getCount();
        int index = 0;
        while (true) {
            if (index >= count) {
                position = -1;
                break;
            } else if (item == menuAdapter.getItem(index)) {
                position = index;
                break;
            } else {
                index++;
            }
        }
        // Converts an adapter index to a child index: index 5 with 1 header and a first visible
        // position of 2 gives child 4. A negative result, or one past the last child, means the
        // row is not laid out.
        if (position == -1 || (position = (position + headersCount) - listView.getFirstVisiblePosition()) < 0 || position >= listView.getChildCount()) {
            return null;
        }
        return listView.getChildAt(position);
    }

    /**
     * Every popup in the chain shares these listeners, so clicks, hovers and dismissals from any
     * level all come back to this object.
     */
    private MenuPopupWindow createPopupWindow() {
        MenuPopupWindow menuPopupWindow = new MenuPopupWindow(this.context, null, this.popupStyleAttr, this.popupStyleRes);
        menuPopupWindow.setHoverListener(this.menuItemHoverListener);
        menuPopupWindow.setOnItemClickListener(this);
        menuPopupWindow.setOnDismissListener(this);
        menuPopupWindow.setAnchorView(this.anchorView);
        menuPopupWindow.setDropDownGravity(this.dropDownGravity);
        menuPopupWindow.setModal(true);
        menuPopupWindow.setInputMethodMode(2);
        return menuPopupWindow;
    }

    private int getInitialMenuPosition() {
        // The first side follows the anchor's layout direction: a direction of 1 starts on the
        // left (0), and any other direction starts on the right (1).
        return ViewCompat.getLayoutDirection(this.anchorView) == 1 ? 0 : 1;
    }

    private void showMenu(MenuBuilder menuBuilder) {
        View view;
        int offsetY;
        int offsetX;
        CascadingMenuInfo cascadingMenuInfo;
        CascadingMenuPopup cascadingMenuPopup = this;
        MenuBuilder menuBuilder2 = menuBuilder;
        LayoutInflater inflater = LayoutInflater.from(cascadingMenuPopup.context);
        MenuAdapter menuAdapter = new MenuAdapter(menuBuilder2, inflater, cascadingMenuPopup.overflowOnly, ITEM_LAYOUT);
        // The root honours forceShowIcon. Menus opened while already showing keep icon spacing
        // only when shouldPreserveIconSpacing says so.
        if (!isShowing() && cascadingMenuPopup.forceShowIcon) {
            menuAdapter.setForceShowIcon(true);
        } else if (isShowing()) {
            menuAdapter.setForceShowIcon(BaseMenuPopup.shouldPreserveIconSpacing(menuBuilder));
        }
        // Width is measured from the items and capped at menuMaxWidth.
        int measureIndividualMenuWidth = measureIndividualMenuWidth(menuAdapter, null, cascadingMenuPopup.context, cascadingMenuPopup.menuMaxWidth);
        MenuPopupWindow popupWindow = createPopupWindow();
        popupWindow.setAdapter(menuAdapter);
        popupWindow.setContentWidth(measureIndividualMenuWidth);
        popupWindow.setDropDownGravity(cascadingMenuPopup.dropDownGravity);
        // A parent row exists only when a menu is already open and its list currently shows the
        // item that opens this one.
        if (cascadingMenuPopup.showingMenus.size() > 0) {
            List<CascadingMenuInfo> list = cascadingMenuPopup.showingMenus;
            cascadingMenuInfo = list.get(list.size() - 1);
            view = findParentViewForSubmenu(cascadingMenuInfo, menuBuilder2);
        } else {
            cascadingMenuInfo = null;
            view = null;
        }
        // Submenu path: the popup is placed beside the parent row. The root instead uses the
        // caller's offsets and the epicenter bounds.
        if (view != null) {
            popupWindow.setTouchModal(false);
            popupWindow.setEnterTransition((Object) null);
            int nextPosition = getNextMenuPosition(measureIndividualMenuWidth);
            boolean showOnRight = nextPosition == 1;
            cascadingMenuPopup.lastPosition = nextPosition;
            // From API 26 the parent row itself becomes the anchor, so both offsets start at 0.
            // Before that, the offsets are the row's screen position relative to the original
            // anchor; when the gravity test below matches, both positions are taken at their right
            // edges.
            if (Build.VERSION.SDK_INT >= 26) {
                popupWindow.setAnchorView(view);
                offsetX = 0;
                offsetY = 0;
            } else {
                int[] iArr = new int[2];
                cascadingMenuPopup.anchorView.getLocationOnScreen(iArr);
                int[] iArr2 = new int[2];
                view.getLocationOnScreen(iArr2);
                if ((cascadingMenuPopup.dropDownGravity & 7) == 5) {
                    iArr[0] = iArr[0] + cascadingMenuPopup.anchorView.getWidth();
                    iArr2[0] = iArr2[0] + view.getWidth();
                }
                offsetX = iArr2[0] - iArr[0];
                offsetY = iArr2[1] - iArr[1];
            }
            // The width variable is reused as the horizontal offset. Without the gravity bits,
            // with offsetX 0, a 300-wide row and a 250-wide menu, the right side gives 300 and the
            // left side gives -250.
            if ((cascadingMenuPopup.dropDownGravity & 5) == 5) {
                if (showOnRight) {
                    measureIndividualMenuWidth = offsetX + measureIndividualMenuWidth;
                } else {
                    measureIndividualMenuWidth = offsetX - view.getWidth();
                }
            } else if (showOnRight) {
                measureIndividualMenuWidth = offsetX + view.getWidth();
            } else {
                measureIndividualMenuWidth = offsetX - measureIndividualMenuWidth;
            }
            popupWindow.setHorizontalOffset(measureIndividualMenuWidth);
            // Overlap plus offsetY puts the submenu level with the parent row instead of below it.
            popupWindow.setOverlapAnchor(true);
            popupWindow.setVerticalOffset(offsetY);
        } else {
            if (cascadingMenuPopup.hasXOffset) {
                popupWindow.setHorizontalOffset(cascadingMenuPopup.xOffset);
            }
            if (cascadingMenuPopup.hasYOffset) {
                popupWindow.setVerticalOffset(cascadingMenuPopup.yOffset);
            }
            popupWindow.setEpicenterBounds(getEpicenterBounds());
        }
        // Recorded with the side just chosen, or with the current lastPosition for the root.
        CascadingMenuInfo cascadingMenuInfo2 = new CascadingMenuInfo(popupWindow, menuBuilder, cascadingMenuPopup.lastPosition);
        cascadingMenuPopup.showingMenus.add(cascadingMenuInfo2);
        popupWindow.show();
        ListView listView = popupWindow.getListView();
        // Key presses on every level's list reach onKey.
        listView.setOnKeyListener(cascadingMenuPopup);
        // Only the root gets the title header. It is added after the first show(), because the
        // list exists only then, and the popup is shown again afterwards.
        if (cascadingMenuInfo == null && cascadingMenuPopup.showTitle && menuBuilder.getHeaderTitle() != null) {
            FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
            TextView textView = (TextView) frameLayout.findViewById(16908310);
            frameLayout.setEnabled(false);
            textView.setText(menuBuilder.getHeaderTitle());
            listView.addHeaderView(frameLayout, (Object) null, false);
            popupWindow.show();
        }
    }

    /**
     * Identity search over the chain; returns -1 when the menu is not open.
     */
    private int findIndexOfAddedMenu(MenuBuilder menuBuilder) {
        int size = this.showingMenus.size();
        for (int i = 0; i < size; i++) {
            if (menuBuilder == this.showingMenus.get(i).menu) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    protected boolean closeMenuOnSubMenuOpened() {
        return false;
    }

    @Override
    public void dismiss() {
        int size = this.showingMenus.size();
        if (size > 0) {
            // Dismisses from deepest to root over a copy, because each dismissal can trigger
            // onDismiss and close menus, which changes showingMenus.
            CascadingMenuInfo[] infos = this.showingMenus.toArray(new CascadingMenuInfo[size]);
            for (int i = size - 1; i >= 0; i--) {
                CascadingMenuInfo info = infos[i];
                if (info.popup.isShowing()) {
                    info.popup.dismiss();
                }
            }
        }
    }

    @Override
    public ListView getListView() {
        if (this.showingMenus.isEmpty()) {
            return null;
        }
        List<CascadingMenuInfo> list = this.showingMenus;
        return list.get(list.size() - 1).getListView();
    }

    @Override
    public boolean isShowing() {
        // Only the root popup's state counts.
        return this.showingMenus.size() > 0 && this.showingMenus.get(0).popup.isShowing();
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean closeAllMenus) {
        // Closing the next menu first recursively empties everything deeper, so the entry removed
        // at index is then the last one.
        int index = findIndexOfAddedMenu(menuBuilder);
        if (index >= 0) {
            int i = index + 1;
            if (i < this.showingMenus.size()) {
                this.showingMenus.get(i).menu.close(false);
            }
            CascadingMenuInfo removed = this.showingMenus.remove(index);
            removed.menu.removeMenuPresenter(this);
            if (this.shouldCloseImmediately) {
                removed.popup.setExitTransition((Object) null);
                removed.popup.setAnimationStyle(0);
            }
            removed.popup.dismiss();
            // lastPosition falls back to the side of the new deepest menu, or to the initial side
            // when no menu is left.
            int size = this.showingMenus.size();
            if (size > 0) {
                this.lastPosition = this.showingMenus.get(size - 1).position;
            } else {
                this.lastPosition = getInitialMenuPosition();
            }
            // The last menu is gone. Listeners are torn down, the callback is told with closeAll
            // set, and the dismiss listener runs.
            if (size == 0) {
                dismiss();
                MenuPresenter.Callback callback = this.presenterCallback;
                if (callback != null) {
                    callback.onCloseMenu(menuBuilder, true);
                }
                ViewTreeObserver viewTreeObserver = this.treeObserver;
                if (viewTreeObserver != null) {
                    if (viewTreeObserver.isAlive()) {
                        this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
                    }
                    this.treeObserver = null;
                }
                this.shownAnchorView.removeOnAttachStateChangeListener(this.attachStateChangeListener);
                this.onDismissListener.onDismiss();
            } else if (closeAllMenus) {
                this.showingMenus.get(0).menu.close(false);
            }
        }
    }

    @Override
    public void onDismiss() {
        // A popup dismissed from outside is found as the first entry that is no longer showing.
        // Its menu is closed, which also closes everything deeper.
        CascadingMenuInfo cascadingMenuInfo = null;
        int i = 0;
        int size = this.showingMenus.size();
        while (true) {
            if (i >= size) {
                break;
            }
            CascadingMenuInfo cascadingMenuInfo2 = this.showingMenus.get(i);
            if (!cascadingMenuInfo2.popup.isShowing()) {
                cascadingMenuInfo = cascadingMenuInfo2;
                break;
            }
            i++;
        }
        if (cascadingMenuInfo != null) {
            cascadingMenuInfo.menu.close(false);
        }
    }

    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (keyEvent.getAction() != 1 || i != 82) {
            return false;
        }
        // Closes the whole chain, not only the level that received the key.
        dismiss();
        return true;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        // A submenu that is already open only gets focus. One with no visible items is refused.
        for (CascadingMenuInfo next : this.showingMenus) {
            if (subMenuBuilder == next.menu) {
                next.getListView().requestFocus();
                return true;
            }
        }
        if (!subMenuBuilder.hasVisibleItems()) {
            return false;
        }
        // addMenu opens it at once while showing; otherwise it is queued.
        addMenu(subMenuBuilder);
        MenuPresenter.Callback callback = this.presenterCallback;
        if (callback != null) {
            callback.onOpenSubMenu(subMenuBuilder);
        }
        return true;
    }

    @Override
    public void setAnchorView(View view) {
        // Gravity is resolved again only when the anchor changes, using the new anchor's layout
        // direction.
        if (this.anchorView != view) {
            this.anchorView = view;
            this.dropDownGravity = GravityCompat.getAbsoluteGravity(this.rawDropDownGravity, ViewCompat.getLayoutDirection(view));
        }
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.presenterCallback = callback;
    }

    @Override
    public void setForceShowIcon(boolean z) {
        this.forceShowIcon = z;
    }

    @Override
    public void setGravity(int i) {
        // Gravity is re-resolved only on a change of value, against the current anchor.
        if (this.rawDropDownGravity != i) {
            this.rawDropDownGravity = i;
            this.dropDownGravity = GravityCompat.getAbsoluteGravity(i, ViewCompat.getLayoutDirection(this.anchorView));
        }
    }

    @Override
    public void setHorizontalOffset(int i) {
        // Offsets apply only to the root popup, and only after they have been set.
        this.hasXOffset = true;
        this.xOffset = i;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void setVerticalOffset(int i) {
        this.hasYOffset = true;
        this.yOffset = i;
    }

    @Override
    public void show() {
        // A call made while already showing does nothing. Pending menus open in insertion order,
        // so each later one can find its parent row in the menu opened before it.
        if (!isShowing()) {
            for (MenuBuilder pendingMenu : this.pendingMenus) {
                showMenu(pendingMenu);
            }
            this.pendingMenus.clear();
            View view = this.anchorView;
            this.shownAnchorView = view;
            if (view != null) {
                // The layout listener is added only when no observer is held, so it is never
                // registered twice.
                boolean z = this.treeObserver == null;
                this.treeObserver = view.getViewTreeObserver();
                if (z) {
                    this.treeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
                }
                view.addOnAttachStateChangeListener(this.attachStateChangeListener);
            }
        }
    }

    @Override
    public void updateMenuView(boolean z) {
        // Refreshes the items of every open level.
        for (CascadingMenuInfo info : this.showingMenus) {
            toMenuAdapter(info.getListView().getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void addMenu(MenuBuilder menuBuilder) {
        // Registers as presenter first, so closes and submenu opens on this menu reach this
        // object.
        menuBuilder.addMenuPresenter(this, this.context);
        if (isShowing()) {
            showMenu(menuBuilder);
        } else {
            this.pendingMenus.add(menuBuilder);
        }
    }

    @Override
    public void setShowTitle(boolean z) {
        this.showTitle = z;
    }
}
