package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode

/**
 * Erases the file (or, with a handle mask, every file of a type) on the device (ERASE_FILE).
 */
class EraseFileRequest(fileHandle: Short, peripheral: Peripheral, numberOfTries: Int = 3) :
    FileControlRequest(FileControlOperationCode.ERASE_FILE, fileHandle, RequestId.ERASE_FILE, peripheral, numberOfTries)
