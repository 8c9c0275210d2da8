/*
 * Option holding a maximumLog count and an IFinishCallback for file debug logging.
 */
package com.evlaria.frameworks.buttonservice.log

data class FileDebugOption(val maximumLog: Int, val callback: IFinishCallback)
