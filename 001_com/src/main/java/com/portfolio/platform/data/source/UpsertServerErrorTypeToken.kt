/*
 * Subclassing the token keeps UpsertApiResponse<ServerError> as a full generic type, so Gson can
 * parse that parameterized response.
 */
package com.portfolio.platform.data.source

import com.google.gson.reflect.TypeToken
import com.portfolio.platform.data.model.ServerError
import com.portfolio.platform.data.source.remote.UpsertApiResponse

class UpsertServerErrorTypeToken : TypeToken<UpsertApiResponse<ServerError>>()
