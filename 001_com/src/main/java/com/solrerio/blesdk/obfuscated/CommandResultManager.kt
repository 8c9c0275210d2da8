/*
 * Keeps the latest Bluetooth command result for each communication mode and passes it to the
 * receivers registered for that mode. postResult stores a result and then triggers dispatch.
 * Dispatch runs later in a coroutine on the main dispatcher and calls the receivers on the IO
 * dispatcher. A stored result is dropped only after at least one receiver has been called with it.
 * Otherwise it waits for a later dispatch.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CommandResultManager {
    private val TAG: String = CommandResultManager::class.java.simpleName
    /**
     * Holds at most one pending result per mode, so a newer postResult replaces an older one that
     * was never delivered.
     */
    private val commandResults: LockedMap<CommunicateMode, BleResult> = LockedMap()
    /**
     * Lists are created on the first registration for a mode and are never removed, even once they
     * are empty.
     */
    private val observerLists: HashMap<CommunicateMode, ObserverList<ObserverReceiver>> = HashMap()

    /**
     * Registering does not deliver anything by itself; a waiting result reaches the new receiver
     * only on a later postResult or dispatchModes call. Registering the same receiver twice adds
     * it twice, so it is called twice, and one unregister removes only one copy.
     */
    fun registerObservers(observerReceiver: ObserverReceiver, communicateModes: List<CommunicateMode>) {
        synchronized(this) {
            for (mode in communicateModes) {
                val observers: ObserverList<ObserverReceiver>? = observerLists[mode]
                if (observers != null) {
                    observers.add(observerReceiver)
                } else {
                    val newObservers: ObserverList<ObserverReceiver> = ObserverList()
                    newObservers.add(observerReceiver)
                    observerLists[mode] = newObservers
                }
            }
        }
    }

    fun registerObservers(observerReceiver: ObserverReceiver, vararg communicateModes: CommunicateMode) {
        registerObservers(observerReceiver, communicateModes.toList())
    }

    fun postResult(mode: CommunicateMode, bleResult: BleResult) {
        synchronized(this) {
            commandResults[mode] = bleResult
            dispatchModes(mode)
        }
    }

    fun dispatchModes(vararg communicateModes: CommunicateMode) {
        dispatchModeList(communicateModes.toList())
    }

    fun unregisterObservers(observerReceiver: ObserverReceiver, communicateModes: List<CommunicateMode>) {
        synchronized(this) {
            for (mode in communicateModes) {
                val observers: ObserverList<ObserverReceiver>? = observerLists[mode]
                observers?.remove(observerReceiver)
            }
        }
    }

    fun unregisterObservers(observerReceiver: ObserverReceiver, vararg communicateModes: CommunicateMode) {
        unregisterObservers(observerReceiver, communicateModes.toList())
    }

    // Delivers stored results to their observers; a result is dropped once it has been delivered.
    fun dispatchModeList(communicateModes: List<CommunicateMode>) {
        // The lock covers only the launch; the loop runs later on the main thread, which is why
        // the map reads below take their own locks again.
        synchronized(this) {
            CoroutineScope(Dispatchers.Main).launch {
                for (mode in communicateModes) {
                    FLogger.local.d(TAG, "retrieve mode=" + mode)
                    val bleResult : BleResult = commandResults[mode] ?: continue
                    val observers : ObserverList<ObserverReceiver> = synchronized(this@CommandResultManager) { observerLists[mode] } ?: continue
                    // With no receivers the result stays stored, so dispatching again after a
                    // registration can still deliver it.
                    if (observers.size() > 0) {
                        if (mode == CommunicateMode.SYNC) {
                            FLogger.local.d(TAG, "SyncMode=" + bleResult.intent.getIntExtra("sync_result", 3))
                        }
                        FLogger.local.d(TAG, "retrieve mode success=" + observers.size())
                        // Receivers are called from a copy of the list, so registering or
                        // unregistering during a callback does not change this pass.
                        withContext(Dispatchers.IO) {
                            observers.snapshot().forEach {
                                it.onCommandResult(mode, bleResult.intent)
                            }
                        }
                        // Example: result A is being delivered when result B is posted for the
                        // same mode; remove(mode, A) finds B, returns false and keeps B for B's
                        // own dispatch.
                        commandResults.remove(mode, bleResult)
                    }
                }
            }
        }
    }

    class ObserverList<T> {
        private val observers: MutableList<T> = mutableListOf()
        private val mLocker = Any()

        fun snapshot(): List<T> = synchronized(mLocker) {
            java.util.ArrayList(observers)
        }

        fun add(o: T): Unit = synchronized(mLocker) {
            observers.add(o)
        }

        fun remove(o: T): Unit = synchronized(mLocker) {
            observers.remove(o)
        }

        fun size() = observers.size
    }

    class LockedMap<T, V> {
        private val mLocker = Any()
        private val values = HashMap<T, V>()

        operator fun get(mode: T): V? = synchronized(mLocker) { values[mode] }

        /**
         * Compare-and-remove: the entry goes only if it still equals the given value.
         */
        fun remove(mode: T, value: V): Boolean = synchronized(mLocker) {
            if (values[mode] == value) {
                values.remove(mode)
                true
            } else {
                false
            }
        }

        operator fun set(mode: T, value: V) = synchronized(mLocker) {
            values[mode] = value
        }

        override fun toString(): String {
            return values.toString()
        }
    }

    /**
     * Only the intent is readable outside the class; receivers get the intent, not this wrapper.
     */
    class BleResult(private val mode: CommunicateMode, private val serial: String?, val intent: Intent)

    interface ObserverReceiver {
        fun onCommandResult(mode: CommunicateMode, intent: Intent)
    }
}
