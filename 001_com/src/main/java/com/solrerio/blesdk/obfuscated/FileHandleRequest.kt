package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode

/**
 * Aborts whatever operation is open on a file handle (ABORT_FILE). A phase sends it after a
 * failed file request, before retrying or finishing.
 */
class FileHandleRequest(fileHandle: Short, peripheral: Peripheral, numberOfTries: Int = 3) :
    FileControlRequest(FileControlOperationCode.ABORT_FILE, fileHandle, RequestId.ABORT_FILE, peripheral, numberOfTries)
