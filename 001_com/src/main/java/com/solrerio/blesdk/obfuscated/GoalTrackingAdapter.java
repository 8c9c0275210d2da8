/*
 * Shows paged goal-tracking records as rows of tracked time and passes row taps to a listener. The
 * constructor reads the device zone's offset once, and bind compares each record's own offset
 * against that value. When the two differ, bind appends a signed offset in hours, then fills a
 * localized pattern with the time and that suffix. Rows come from the paging list through getItem,
 * which can return null for placeholder positions, so both binding and clicks skip null items. A
 * click reads the item at the holder's current adapter position, not the item it was last bound
 * with.
 */
package com.solrerio.blesdk.obfuscated;

import androidx.paging.PagedListAdapter;

public final class GoalTrackingAdapter extends PagedListAdapter {

    /**
     * Set only by the constructor and may be null, so the click handler checks it before calling
     * it.
     */
    private com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.OnGoalTrackingClickListener listener;

    /**
     * Read once at construction, so a later change of the device zone is not seen until a new
     * adapter is built. Each record's offset in seconds is compared with it directly.
     */
    private final int timezoneOffset;

    public interface OnGoalTrackingClickListener {
        void onItemClick(com.portfolio.platform.data.model.goaltracking.GoalTrackingData goalTrackingData);
    }

    public final class GoalTrackingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private final com.portfolio.platform.view.FlexibleTextView clickableView;
        private final com.portfolio.platform.view.FlexibleTextView noTimeView;
        private final com.portfolio.platform.view.FlexibleTextView timeView;

        public GoalTrackingViewHolder(android.view.View view) {
            super(view);
            this.timeView = (com.portfolio.platform.view.FlexibleTextView) view.findViewById(com.solrerio.wearables.fossil.R.id.tv_time);
            this.noTimeView = (com.portfolio.platform.view.FlexibleTextView) view.findViewById(com.solrerio.wearables.fossil.R.id.tv_no_time);
            this.clickableView = (com.portfolio.platform.view.FlexibleTextView) view.findViewById(com.solrerio.wearables.fossil.R.id.clickable_view);
            this.clickableView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(android.view.View view) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed or a layout is pending. The count check keeps getItem from
                    // reading past the end of a list that has just shrunk.
                    if (com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.this.getItemCount() > GoalTrackingViewHolder.this.getAdapterPosition() && GoalTrackingViewHolder.this.getAdapterPosition() != -1) {
                        com.portfolio.platform.data.model.goaltracking.GoalTrackingData item = (com.portfolio.platform.data.model.goaltracking.GoalTrackingData) com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.this.getItem(GoalTrackingViewHolder.this.getAdapterPosition());
                        // The paging list gives null for placeholder rows, and taps on those are
                        // ignored.
                        if (item != null) {
                            com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.OnGoalTrackingClickListener clickListener = com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.this.listener;
                            if (clickListener != null) {
                                clickListener.onItemClick(item);
                            }
                        }
                    }
                }
            });
        }

        public final void bind(com.portfolio.platform.data.model.goaltracking.GoalTrackingData goalTrackingData) {
            java.lang.String str = "";
            // The suffix stays empty when the offsets match. For example, a record at 19800 s
            // against a device at 0 gives 19800 / 3600 = 5.5, formatted and prefixed with '+'.
            if (com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.this.timezoneOffset != goalTrackingData.getTimezoneOffsetInSecond()) {
                if (goalTrackingData.getTimezoneOffsetInSecond() >= 0) {
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    sb.append('+');
                    sb.append(NumberFormatUtils.formatNumber((((float) goalTrackingData.getTimezoneOffsetInSecond()) * 1.0f) / 3600.0f, 1));
                    str = sb.toString();
                } else {
                    str = NumberFormatUtils.formatNumber((((float) goalTrackingData.getTimezoneOffsetInSecond()) * 1.0f) / 3600.0f, 1);
                }
            }
            com.portfolio.platform.view.FlexibleTextView flexibleTextView = this.timeView;
            // The localized pattern takes two arguments in order: the record's time in its own
            // zone, then the suffix.
            java.lang.String pattern = com.solrerio.blesdk.obfuscated.LanguageHelper.getString(com.portfolio.platform.PortfolioApp.Companion.getInstance(), com.solrerio.wearables.fossil.R.string.s_time_zone);
            java.lang.Object[] objArr = {com.solrerio.blesdk.obfuscated.DateHelper.formatTimeInZone(goalTrackingData.getTrackedAt().getMillis(), goalTrackingData.getTimezoneOffsetInSecond()), str};
            flexibleTextView.setText(java.lang.String.format(pattern, java.util.Arrays.copyOf(objArr, objArr.length)));
            // bind hides the "no time" view on every call, and nothing in this adapter shows it
            // again.
            this.noTimeView.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * The diff callback lets the paging base class compare old and new lists and update only the
     * rows that changed.
     */
    public GoalTrackingAdapter(com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.OnGoalTrackingClickListener onGoalTrackingClickListener, com.solrerio.blesdk.obfuscated.GoalTrackingDiffCallback goalTrackingDiffCallback) {
        super(goalTrackingDiffCallback);
        this.listener = onGoalTrackingClickListener;
        java.util.TimeZone timeZone = java.util.TimeZone.getDefault();
        this.timezoneOffset = com.solrerio.blesdk.obfuscated.DateHelper.getZoneOffsetNow(timeZone.getID(), true);
    }

    /**
     * For a null placeholder item the holder's views are left untouched, so a recycled holder
     * keeps whatever text it showed before.
     */
    public void bindHolder(com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.GoalTrackingViewHolder goalTrackingViewHolder, int i) {
        com.portfolio.platform.data.model.goaltracking.GoalTrackingData item = (com.portfolio.platform.data.model.goaltracking.GoalTrackingData) getItem(i);
        if (item != null) {
            goalTrackingViewHolder.bind(item);
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.GoalTrackingViewHolder) viewHolder, i);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.GoalTrackingViewHolder createHolder(android.view.ViewGroup viewGroup, int i) {
        // The parent is passed so the row's layout params are resolved, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        android.view.View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(com.solrerio.wearables.fossil.R.layout.item_goal_tracking, viewGroup, false);
        return new com.solrerio.blesdk.obfuscated.GoalTrackingAdapter.GoalTrackingViewHolder(inflate);
    }
}
