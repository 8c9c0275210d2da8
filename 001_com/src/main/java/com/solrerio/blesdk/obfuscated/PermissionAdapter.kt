/*
 * Shows permission rows in a RecyclerView. updateData replaces the rows and redraws them all,
 * onCreateViewHolder builds each row in code as a vertical stack of name, description and button,
 * and onBindViewHolder fills one row from the model at its position. A row's button is disabled
 * once its model is granted. A click is routed by whether the model lists any permission strings.
 */
package com.solrerio.blesdk.obfuscated

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the permission screen, one a permission: its name (shown when titleVisible is 1), what
 * it is for, and a button that asks for it. A permission that Android grants at run time is asked
 * for through onPermissionRequested; a service that the user switches on (Bluetooth, location) is
 * opened through onSettingsRequested.
 */
class PermissionAdapter(private val titleVisible: Int) : RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder>() {

    data class PermissionModel(
        val permissionId: Int,
        val permissionName: String,
        val permissionRationale: String,
        val permissionStrings: List<String>,
        val description: String?,
        var isGranted: Boolean
    )

    interface PermissionListener {
        fun onPermissionRequested(permissionModel: PermissionModel)

        fun onSettingsRequested(permissionModel: PermissionModel)
    }

    class PermissionViewHolder(
        view: View,
        val name: TextView,
        val description: TextView,
        val action: Button
    ) : RecyclerView.ViewHolder(view)

    /**
     * The adapter's own list. updateData copies the models into it, so adding to or removing from
     * the caller's list later changes nothing here. A model's isGranted is still read from the
     * shared object at the next bind.
     */
    private val items = ArrayList<PermissionModel>()
    /**
     * Null until setListener runs; clicks before then do nothing.
     */
    private var listener: PermissionListener? = null

    fun setListener(listener: PermissionListener) {
        this.listener = listener
    }

    fun updateData(data: List<PermissionModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        // RecyclerView.LayoutParams makes the row span the list's width and be as tall as its
        // three views.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = TextView(context)
        val description = TextView(context)
        val action = Button(context)
        row.addView(name)
        row.addView(description)
        row.addView(action)
        return PermissionViewHolder(row, name, description, action)
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val model = items[position]
        holder.name.text = model.permissionName
        // Only the value 1 shows the name; any other, such as 0 or 2, hides it and frees its
        // space.
        holder.name.visibility = if (titleVisible == 1) View.VISIBLE else View.GONE
        holder.description.text = model.description
        holder.action.text = model.permissionRationale
        holder.action.isEnabled = !model.isGranted
        // Set again on every bind because rows are reused. The lambda holds this position's model
        // but reads listener at click time, so a listener set after binding still gets the click.
        holder.action.setOnClickListener {
            if (model.permissionStrings.isEmpty()) {
                listener?.onSettingsRequested(model)
            } else {
                listener?.onPermissionRequested(model)
            }
        }
    }
}
