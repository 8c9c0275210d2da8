package com.solrerio.blesdk.gattserver.command

import com.solrerio.blesdk.gattserver.GattServer
import com.solrerio.blesdk.obfuscated.Logger
import java.util.LinkedList

/**
 * Flow control for the GATT operations flow.
 */
class CommandQueue(private val gattServer: GattServer) {

    /**
     * The commands queue.
     */
    private val commands = LinkedList<Command>()

    /**
     * The current running command.
     */
    private var currentCommand: Command? = null

    private fun executeNext() {
        // Clearing currentCommand when the queue is empty lets the next enqueue start at once.
        val next = synchronized(commands) {
            commands.poll().also { currentCommand = it }
        }
        next?.let { execute(it) }
    }

    fun enqueue(command: Command) {
        Logger.debug(TAG, "enqueue: ${command.id.logName}")
        try {
            synchronized(commands) {
                // Lower priority values run first. Equal priorities keep arrival order.
                commands.add(findInsertIndex(command), command)
            }
        } catch (exeption: IndexOutOfBoundsException) {
            // If the computed index is out of range, the command is appended at the end.
            synchronized(commands) { commands.add(command) }
        }
        // If there is no Running command, we start executing.
        val next = synchronized(commands) {
            if (currentCommand == null) commands.poll().also { currentCommand = it } else null
        }
        next?.let { execute(it) }
    }

    /**
     * Execute the [Command].
     *
     * @param command is the [Command] to execute.
     */
    fun execute(command: Command) {
        currentCommand = command
        // Overwrites any final action the caller set. It runs after the command's success or error
        // callback.
        command.setActionOnFinal {
            executeNext()
        }
        command.start(gattServer)
    }

    /**
     * Find the position that a command should be inserted according to its priority.
     *
     * @param command is the [Command] to be inserted.
     * @return an integer value.
     */
    fun findInsertIndex(command: Command): Int {
        synchronized(commands) {
            for (i in 0 until commands.size) {
                // Strict < places a new command after every equal one. Example: with [1, 255,
                // 255], a 255 goes to index 3 and a 100 goes to index 1.
                if (command.priority < commands[i].priority) {
                    return i
                }
            }
            return commands.size
        }
    }

    companion object {
        val TAG: String = CommandQueue::class.java.simpleName
    }
}
