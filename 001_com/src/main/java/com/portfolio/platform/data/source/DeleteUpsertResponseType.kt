package com.portfolio.platform.data.source

import com.google.gson.reflect.TypeToken
import com.portfolio.platform.data.model.ServerError
import com.portfolio.platform.data.source.remote.UpsertApiResponse

/**
 * DeleteUpsertResponseType
 */
class DeleteUpsertResponseType : TypeToken<UpsertApiResponse<ServerError>>()
