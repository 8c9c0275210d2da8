/*
 * Runs bluetooth commands against one peripheral one at a time and keeps the waiting ones sorted
 * by priority. enqueue inserts a command and starts the head only if none is running.
 * executeCommand gives each started command a final callback into runNextCommand, which starts the
 * next head, or clears currentCommand once the queue is empty.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.log.debuglog.LogLevel
import java.util.LinkedList

/**
 * Queues bluetooth commands for a [com.solrerio.blesdk.device.core.Peripheral] and runs them one at a time,
 * ordered by priority.
 */
class BluetoothCommandQueue(private val peripheral: Peripheral) {
    private val commandQueue = LinkedList<BluetoothCommand>()
    private var currentCommand: BluetoothCommand? = null

    fun enqueue(command: BluetoothCommand) {
        peripheral.logMessage(LogLevel.DEBUG, "BluetoothCommandQueue", "enqueue: ${command.id.logName}")
        try {
            synchronized(commandQueue) {
                commandQueue.add(findInsertIndex(command), command)
            }
        } catch (e: IndexOutOfBoundsException) {
            commandQueue.add(command)
        }
        val next = synchronized(commandQueue) {
            if (currentCommand != null) {
                // This return leaves enqueue itself, which works because synchronized is inline;
                // the new command then waits for runNextCommand.
                return
            }
            commandQueue.poll()?.also { currentCommand = it }
        }
        next?.run {
            executeCommand(this)
        }
    }

    fun cancelAll(resultCode: BluetoothCommand.Result.ResultCode) {
        // The queue is copied and emptied under the lock, and the stops happen afterward outside
        // it.
        val cancelList = synchronized(commandQueue) {
            LinkedList(commandQueue).also { commandQueue.clear() }
        }
        currentCommand?.stop(resultCode)
        for (command: BluetoothCommand in cancelList) {
            command.stop(resultCode)
        }
    }

    fun finishCommand(command: BluetoothCommand, resultCode: BluetoothCommand.Result.ResultCode) {
        // A command that is not running gets a no-op final callback and leaves the queue before it
        // is stopped; the running command keeps its runNextCommand callback.
        if (command != currentCommand) {
            command.setOnFinal { }
            commandQueue.remove(command)
        }
        command.stop(resultCode)
    }

    private fun runNextCommand() {
        val next = synchronized(commandQueue) {
            commandQueue.poll().also { if (it == null) currentCommand = null }
        }
        next?.run { executeCommand(this) }
    }

    /**
     * Inserts before the first command with a larger priority number, so lower numbers run first
     * and equal numbers keep arrival order. With queued priorities [0, 0, 5], a new 0 lands at
     * index 2 and a new 5 at index 3.
     */
    private fun findInsertIndex(newCommand: BluetoothCommand): Int {
        synchronized(commandQueue) {
            for (i in 0 until commandQueue.size) {
                val command = commandQueue[i]
                if (newCommand.priority < command.priority) {
                    return i
                }
            }
            return commandQueue.size
        }
    }

    private fun executeCommand(command: BluetoothCommand) {
        currentCommand = command
        currentCommand?.setOnFinal { runNextCommand() }?.start(peripheral)
    }

    internal companion object
}
