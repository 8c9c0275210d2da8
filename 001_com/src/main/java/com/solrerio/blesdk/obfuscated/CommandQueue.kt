/*
 * Runs commands against the GATT server one at a time, in priority order. Each command's final
 * callback calls processNext, which starts the next queued command or, when none is left, clears
 * currentCommand so that a later enqueue starts its command directly; the queue lock guards that
 * idle check.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.gattserver.command.Command
import java.util.LinkedList

internal class CommandQueue(private val gattServer: GattServer) {

    private val queue = LinkedList<Command>()
    private var currentCommand: Command? = null

    private fun processNext() {
        val command = synchronized(queue) {
            // Clearing under the lock lets the next enqueue see the queue as idle and start its
            // own command.
            queue.poll().also { if (it == null) currentCommand = null }
        }
        if (command != null) {
            execute(command)
        }
    }

    // Keeps the queue ordered by priority; equal priorities stay in arrival order.
    private fun findInsertIndex(command: Command): Int {
        synchronized(queue) {
            val size = queue.size
            var index = 0
            while (index < size) {
                // Lower values go first: with priorities [1, 1, 3], a new 1 lands at index 2,
                // after the existing 1s.
                if (command.priority < queue[index].priority) {
                    return index
                }
                index += 1
            }
            return queue.size
        }
    }

    private fun execute(command: Command) {
        currentCommand = command
        // The final callback is set before start, so even a command that finishes inside start
        // chains on to the next one.
        currentCommand?.setOnFinal {
            processNext()
        }?.start(gattServer)
    }

    fun enqueue(command: Command) {
        DebugLogDispatcher.debug(TAG, "enqueue: ${command.id.logName}")
        try {
            synchronized(queue) {
                queue.add(findInsertIndex(command), command)
            }
        } catch (e: IndexOutOfBoundsException) {
            queue.add(command)
        }

        val nextCommand = synchronized(queue) {
            if (currentCommand != null) {
                return
            }
            // The command polled here is the highest-priority one queued, not necessarily the one
            // just added.
            queue.poll()?.also { currentCommand = it }
        }

        nextCommand?.let {
            execute(it)
        }
    }

    companion object {
        private val TAG = CommandQueue::class.java.simpleName
    }
}
