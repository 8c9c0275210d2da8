/*
 * Runs BluetoothCommand objects against one Peripheral, one at a time, in priority order. enqueue
 * inserts a command and starts it at once if nothing is running. Each started command gets an
 * onFinal hook that polls the next command, so the chain advances only when the running command
 * finishes. The queue list is the lock for both the pending commands and current.
 */
package com.solrerio.blesdk.device.core

import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.log.debuglog.LogLevel
import java.util.LinkedList

class BluetoothCommandQueue(private val peripheral: Peripheral) {

    private val queue: LinkedList<BluetoothCommand> = LinkedList()
    private var current: BluetoothCommand? = null

    fun enqueue(bluetoothCommand: BluetoothCommand) {

        peripheral.logMessage(LogLevel.DEBUG, LOG_TAG, "enqueue: ${bluetoothCommand.id.logName}")

        try {
            synchronized(queue) {
                // A lower priority value runs earlier, and a new command goes after every queued
                // command with an equal or lower value, so equal priorities keep arrival order;
                // for example, with priorities [1, 255, 255], a new 2 lands at index 1 and a new
                // 255 at index 3.
                val indexToInsert = findInsertIndex(bluetoothCommand)
                queue.add(indexToInsert, bluetoothCommand)
            }
        } catch (e: IndexOutOfBoundsException) {
            queue.add(bluetoothCommand)
        }

        val next = synchronized(queue) {
            // If a current command is being executed, we do nothing else
            if (current != null) {
                // This returns from enqueue itself, because synchronized is inline; the running
                // command's onFinal will poll this command later.
                return
            }

            // If a current command is not being executed
            // execute next command
            queue.poll()?.also { current = it }
        }
        next?.let {
            execute(it)
        }
    }

    private fun executeNextCommand() {
        val item: BluetoothCommand? = synchronized(queue) {
            // if all command are done, current becomes null
            queue.poll().also { current = it }
        }
        if(item != null) {
            execute(item)
        }
    }

    fun cancelAll(resultCode: BluetoothCommand.Result.ResultCode) {
        // The queue is cleared before the current command is stopped, so its onFinal polls an
        // empty queue and sets current to null instead of starting a pending command.
        val tempList = LinkedList(queue)
        queue.clear()
        // Terminal current command
        current?.stop(resultCode)

        // Terminal commands
        for (cmd in tempList) {
            cmd.stop(resultCode)
        }
    }

    private fun execute(command: BluetoothCommand) {
        current = command;
        current?.setOnFinal { executeNextCommand() }
            ?.start(peripheral)
    }

    private fun findInsertIndex(command: BluetoothCommand): Int {
        synchronized(queue) {
            for (i in 0 until queue.size) {
                if (command.priority < queue[i].priority) {
                    return i
                }
            }
            return queue.size
        }
    }

    fun remove(bluetoothCommand: BluetoothCommand, resultCode: BluetoothCommand.Result.ResultCode) {
        if (bluetoothCommand != current) {
            // A queued command loses its hook so that stopping it does not start another command;
            // the current command keeps its hook, so stopping it advances the queue.
            bluetoothCommand.setOnFinal { }
            queue.remove(bluetoothCommand)
        }
        bluetoothCommand.stop(resultCode)
    }

    companion object {
        const val LOG_TAG = "BluetoothCommandQueue"
    }

}
