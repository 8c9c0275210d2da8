/*
 * Gives typed access to the four views of one inflated row: the time, title and value text views
 * and the icon image view. The constructor forwards the binding component, root view and local
 * field count to ViewDataBinding, then stores each view in a public final field. Callers read
 * these fields and set their content directly. The fields are assigned once and are not checked
 * for null here.
 */
package com.solrerio.blesdk.obfuscated;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import com.portfolio.platform.view.FlexibleTextView;
import androidx.databinding.ViewDataBinding;

/**
 * One workout row of the activity day overview (item_activity_workout_day): icon, title, value and start time.
 */
public abstract class ActivityWorkoutDayBinding extends ViewDataBinding {
    public final FlexibleTextView ftvWorkoutTime;
    public final FlexibleTextView ftvWorkoutTitle;
    public final FlexibleTextView ftvWorkoutValue;
    public final AppCompatImageView ivWorkoutIcon;

    protected ActivityWorkoutDayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FlexibleTextView ftvWorkoutTime, FlexibleTextView ftvWorkoutTitle, FlexibleTextView ftvWorkoutValue, AppCompatImageView ivWorkoutIcon) {
        super(bindingComponent, root, localFieldCount);
        this.ftvWorkoutTime = ftvWorkoutTime;
        this.ftvWorkoutTitle = ftvWorkoutTitle;
        this.ftvWorkoutValue = ftvWorkoutValue;
        this.ivWorkoutIcon = ivWorkoutIcon;
    }
}
