/*
 * Base for requests that finish with SUCCESS as soon as their command succeeds, without waiting
 * for any response. It passes 3 as the retries count.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.core.command.BluetoothCommand
import com.solrerio.blesdk.device.logic.request.Request.Result.ResultCode
import com.solrerio.blesdk.device.logic.request.RequestId

abstract class SimpleCommandRequest(
  id: RequestId,
  peripheral: Peripheral
) : BluetoothCommandRequest(id, peripheral, 3) {
  override fun onCommandSuccess(command: BluetoothCommand) {
    super.onCommandSuccess(command)
    completeWithResult(result.copy(resultCode = ResultCode.SUCCESS))
  }
}
