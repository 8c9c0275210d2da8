package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.data.alarm.Alarm
import com.solrerio.blesdk.device.data.file.FileType
import java.nio.ByteBuffer

/**
 * Codec for the alarm file: each alarm is stored as a fixed 3-byte entry.
 */
object AlarmCodec : BaseFileCodec<Array<Alarm>, Array<Alarm>>() {

    override fun getFileType(): FileType = FileType.ALARM

    override fun encodeEntries(entries: Array<Alarm>): ByteArray {
        // The buffer holds exactly 3 bytes per alarm, matching decodeFile. Data longer than 3
        // bytes overflows the buffer, and shorter data leaves zero bytes at the end.
        val byteBuffer = ByteBuffer.allocate(entries.size * 3)
        for (alarm in entries) {
            byteBuffer.put(alarm.data)
        }
        return byteBuffer.array()
    }

    override fun decodeFile(data: ByteArray): Array<Alarm> {
        // Skips the 12-byte header and the 4-byte trailer; each alarm entry is 3 bytes long.
        val alarmData = data.copyOfRange(12, data.size - 4)
        // Example: a 37-byte file leaves 21 bytes, which decode as 7 alarms. Input shorter than 16
        // bytes makes copyOfRange throw.
        return when {
            alarmData.size % 3 == 0 -> {
                val alarmList = arrayListOf<Alarm>()
                for (i in 0 until alarmData.size step 3) {
                    alarmList.add(Alarm.CREATOR.fromByteArray(alarmData.copyOfRange(i, i + 3)))
                }
                alarmList.toTypedArray()
            }
            else -> throw IllegalArgumentException("Size(${alarmData.size}) not divide to 3.")
        }
    }
}
