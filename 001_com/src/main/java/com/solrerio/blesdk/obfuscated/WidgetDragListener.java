/*
 * Handles drag events on a customization view and reports them to a DragCallback. onDrag logs
 * every event, creates a main-thread Handler on drag start, and routes drop, ended, entered and
 * exited actions. The entered, exited and drop callbacks fire only for four clip labels:
 * WATCH_APP, COMPLICATION and their SWAP_PRESET_ variants. A plain drop asks canDropOn with the
 * item's KEY_ID extra, while a swap drop passes its KEY_POSITION extra to onPositionDropped. Every
 * callback step is skipped when the callback is null.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.ClipData;
import android.content.ClipData.Item;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;

import com.evlaria.frameworks.buttonservice.log.FLogger;

public final class WidgetDragListener implements View.OnDragListener {
    public static final Companion COMPANION = new Companion(null);
    private DragCallback callback;
    /**
     * Created on the first ACTION_DRAG_STARTED with the main looper and kept for later drags.
     * Drops and swap-label exits clear everything queued on it. Before any drag start it is null,
     * so those clears are skipped.
     */
    private Handler mHandler;

    /**
     * canDropOn and onPositionDropped decide processDrop's result. onLabelEntered and
     * onLabelExited receive the label text. onDragEnded fires only when a drag ends with no
     * accepted drop.
     */
    public interface DragCallback {
        boolean canDropOn(View view, String str);

        void onDragEnded();

        void onLabelEntered(String str);

        void onLabelExited(String str);

        boolean onPositionDropped(String str);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The callback is stored as given; null is allowed, and every use checks for it.
     */
    public WidgetDragListener(DragCallback dragCallback) {
        this.callback = dragCallback;
    }

    /**
     * Takes the first clip item's intent and reads its KEY_ID extra, falling back to an empty id
     * when the item, intent or extra is missing. It returns true only when an item exists and a
     * non-null callback's canDropOn accepts the view and id. processDrop checks the item count
     * first, so getItemAt(0) has an item to return.
     */
    private final boolean dispatchClipSelection(View view, ClipData clipData) {
        String str;
        Intent intent;
        boolean z = false;
        Item itemAt = clipData.getItemAt(0);
        if (itemAt == null || (intent = itemAt.getIntent()) == null || (str = intent.getStringExtra("KEY_ID")) == null) {
            str = "";
        }
        if (itemAt != null) {
            DragCallback dragCallback = this.callback;
            if (dragCallback != null ? dragCallback.canDropOn(view, str) : false) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Runs for ACTION_DRAG_EXITED. The switch matches the label string's hash and then confirms
     * with equals, returning early for any other label, so onLabelExited is reported only for the
     * four known labels.
     */
    private final void handleDragEnded(DragEvent dragEvent) {
        ClipDescription clipDescription = dragEvent.getClipDescription();
        if (clipDescription != null) {
            String obj = clipDescription.getLabel().toString();
            // Pending handler work is only dropped for preset swaps
            switch (obj.hashCode()) {
                case -1787753871:
                    if (!obj.equals("WATCH_APP")) {
                        return;
                    }
                    break;
                case 137912893:
                    if (!obj.equals("SWAP_PRESET_WATCH_APP")) {
                        return;
                    }
                    Handler watchAppHandler = this.mHandler;
                    if (watchAppHandler != null) {
                        // A null token makes removeCallbacksAndMessages drop every pending
                        // callback and message on the handler.
                        watchAppHandler.removeCallbacksAndMessages((Object) null);
                    }
                    break;
                case 333273330:
                    if (!obj.equals("SWAP_PRESET_COMPLICATION")) {
                        return;
                    }
                    Handler complicationHandler = this.mHandler;
                    if (complicationHandler != null) {
                        complicationHandler.removeCallbacksAndMessages((Object) null);
                    }
                    break;
                // Example: a COMPLICATION label reaches this case, passes equals, clears nothing
                // and falls through to onLabelExited("COMPLICATION").
                case 672879678:
                    if (!obj.equals("COMPLICATION")) {
                        return;
                    }
                    break;
                default:
                    return;
            }
            DragCallback dragCallback = this.callback;
            if (dragCallback != null) {
                dragCallback.onLabelExited(obj);
            }
        }
    }

    /**
     * Runs for ACTION_DRAG_ENTERED. It uses the same label filter as handleDragEnded but clears
     * nothing, so each of the four labels reaches onLabelEntered as is.
     */
    private final void handleDragEntered(DragEvent dragEvent) {
        ClipDescription clipDescription = dragEvent.getClipDescription();
        if (clipDescription != null) {
            String obj = clipDescription.getLabel().toString();
            switch (obj.hashCode()) {
                case -1787753871:
                    if (!obj.equals("WATCH_APP")) {
                        return;
                    }
                    break;
                case 137912893:
                    if (!obj.equals("SWAP_PRESET_WATCH_APP")) {
                        return;
                    }
                    break;
                case 333273330:
                    if (!obj.equals("SWAP_PRESET_COMPLICATION")) {
                        return;
                    }
                    break;
                case 672879678:
                    if (!obj.equals("COMPLICATION")) {
                        return;
                    }
                    break;
                default:
                    return;
            }
            DragCallback dragCallback = this.callback;
            if (dragCallback != null) {
                dragCallback.onLabelEntered(obj);
            }
        }
    }

    /**
     * Handles ACTION_DROP. The handler is cleared first, whatever the clip holds, so even a
     * rejected drop discards queued work. Null clip data, an empty clip or a missing description
     * yields false before the label is read.
     */
    private final boolean processDrop(View view, DragEvent dragEvent) {
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }
        ClipData clipData = dragEvent.getClipData();
        boolean z = false;
        if (clipData == null) {
            return false;
        }
        if (clipData.getItemCount() == 0) {
            return false;
        }
        ClipDescription description = clipData.getDescription();
        if (description == null) {
            return false;
        }
        String obj = description.getLabel().toString();
        // Plain WATCH_APP and COMPLICATION drops return dispatchClipSelection's id check. The two
        // swap labels break out to the position path below, and any other label gives false.
        switch (obj.hashCode()) {
            case -1787753871:
                if (!obj.equals("WATCH_APP")) {
                    return false;
                }
                return dispatchClipSelection(view, clipData);
            case 137912893:
                if (!obj.equals("SWAP_PRESET_WATCH_APP")) {
                    return false;
                }
                break;
            case 333273330:
                if (!obj.equals("SWAP_PRESET_COMPLICATION")) {
                    return false;
                }
                break;
            case 672879678:
                if (!obj.equals("COMPLICATION")) {
                    return false;
                }
                return dispatchClipSelection(view, clipData);
            default:
                return false;
        }
        // Swap path: reads KEY_POSITION from the first item's intent and returns
        // onPositionDropped's answer, which receives null when the extra is absent. A missing
        // intent or a null callback gives false. Any exception is logged under
        // CustomizeDragListener and turned into false.
        try {
            Item itemAt = clipData.getItemAt(0);
            Intent intent = itemAt.getIntent();
            if (intent == null) {
                return false;
            }
            DragCallback dragCallback = this.callback;
            if (dragCallback != null) {
                String stringExtra = intent.getStringExtra("KEY_POSITION");
                z = dragCallback.onPositionDropped(stringExtra);
            }
            return z;
        } catch (Exception e) {
            FLogger.INSTANCE.getLocal().e("CustomizeDragListener", "processDrop - e=" + e);
            return false;
        }
    }

    /**
     * Entry point for every drag event on the view; a null event is answered true with no other
     * work. Each event is logged once per clip item when clip data exists, otherwise once with the
     * action and label. Every non-null event returns true, whatever processDrop or the callbacks
     * decide.
     */
    public boolean onDrag(View view, DragEvent dragEvent) {
        CharSequence charSequence;
        if (dragEvent == null) {
            return true;
        }
        int action = dragEvent.getAction();
        ClipData clipData = dragEvent.getClipData();
        ClipDescription clipDescription = dragEvent.getClipDescription();
        if (clipDescription != null) {
            charSequence = clipDescription.getLabel();
        } else {
            charSequence = null;
        }
        if (clipData != null) {
            int itemCount = clipData.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                FLogger.INSTANCE.getLocal().d("CustomizeDragListener", "onDrag - v=" + (view != null ? Integer.valueOf(view.getId()) : null) + ", action=" + action + ", labelDesc=" + charSequence + ", item=" + clipData.getItemAt(i));
            }
        } else {
            FLogger.INSTANCE.getLocal().d("CustomizeDragListener", "onDrag - v=" + (view != null ? Integer.valueOf(view.getId()) : null) + ", action=" + action + ", labelDesc=" + charSequence);
        }
        // Actions follow DragEvent's constants: 1 drag started, 3 drop, 4 drag ended, 5 entered, 6
        // exited. Location updates and any other action are only logged.
        switch (action) {
            case 1:
                // The handler is created only once; later drags reuse it.
                if (this.mHandler == null) {
                    this.mHandler = new Handler(Looper.getMainLooper());
                    break;
                }
                break;
            case 3:
                // A drop with a null view is not processed and falls through to return true.
                if (view != null) {
                    processDrop(view, dragEvent);
                    return true;
                }
                break;
            case 4:
                // getResult reports whether a listener returned true for ACTION_DROP. This
                // listener returns true for any drop on a non-null view, so onDragEnded fires only
                // when the drag ended with no accepted drop.
                if (!dragEvent.getResult()) {
                    DragCallback dragCallback = this.callback;
                    if (dragCallback != null) {
                        dragCallback.onDragEnded();
                        break;
                    }
                }
                break;
            case 5:
                handleDragEntered(dragEvent);
                break;
            case 6:
                handleDragEnded(dragEvent);
                break;
        }
        return true;
    }

    // Bit 0 of the mask marks the callback as left at its default value
    public WidgetDragListener(DragCallback dragCallback, int i, DefaultConstructorMarker marker) {
        // Example: mask 1 discards the passed callback and stores null, while mask 0 keeps it.
        this((i & 1) != 0 ? null : dragCallback);
    }

    /**
     * Builds a listener with no callback. Events are still logged and the handler managed, but no
     * callback is invoked and drops return true through onDrag.
     */
    public WidgetDragListener() {
        this((DragCallback) null, 1, (DefaultConstructorMarker) null);
    }
}
