/*
 * Wraps one IFinishCallback as the option for buffer debug logging.
 */
package com.evlaria.frameworks.buttonservice.log

data class BufferDebugOption(val callback: IFinishCallback)
