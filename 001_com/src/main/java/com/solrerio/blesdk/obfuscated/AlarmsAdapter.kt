package com.solrerio.blesdk.obfuscated

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.portfolio.platform.data.source.local.alarm.Alarm
import java.util.Locale

/**
 * The alarm cards of the alerts screens (item_alarm): the time, the title and a switch. A tap on
 * the card opens the alarm (onEditClick), a tap on the switch asks to turn it on or off
 * (onToggleClick).
 */
class AlarmsAdapter : RecyclerView.Adapter<AlarmsAdapter.AlarmViewHolder>() {

    interface Listener {
        fun onEditClick(alarm: Alarm)

        fun onToggleClick(alarm: Alarm)
    }

    class AlarmViewHolder(val binding: CardSwitchBinding) : RecyclerView.ViewHolder(binding.root)

    private val alarms = ArrayList<Alarm>()
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setAlarms(data: List<Alarm>) {
        alarms.clear()
        alarms.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = alarms.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder =
        AlarmViewHolder(CardSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        val alarm = alarms[position]
        holder.binding.titleText.text = String.format(Locale.US, "%02d:%02d", alarm.hour, alarm.minute)
        holder.binding.subtitleText.text = alarm.title
        holder.binding.toggleSwitch.isChecked = alarm.isActive
        holder.binding.toggleSwitch.setOnClickListener { listener?.onToggleClick(alarm) }
        holder.binding.root.setOnClickListener { listener?.onEditClick(alarm) }
    }
}
