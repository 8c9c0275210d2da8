/*
 * Publishes a cache-first load as LiveData of Resource values. The init block reads the database
 * and asks shouldFetch whether to go to the network. If not, the cached data is published as
 * success; if so, fetchFromNetwork runs createCall on an IO coroutine and stores responses not
 * served from cache through saveCallResult. It repeats while processContinueFetching returns true,
 * then republishes loadFromDb. Changes to the mediator's sources are made on the Main dispatcher.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.evlaria.frameworks.buttonservice.log.FLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * ResultType is what the database yields and observers receive; RequestType is the call body
 * handed to saveCallResult.
 */
abstract class NetworkBoundResource<ResultType, RequestType> {

    private val result: MediatorLiveData<Resource<ResultType>> = MediatorLiveData()
    /**
     * Starts true and can only be switched to false, once a response in a chain of fetches is not
     * from cache; it decides whether the final database value is reported as success or still as
     * network loading.
     */
    private var isFromCache = true

    /**
     * Skips emitting when the new Resource equals the current one, so repeated identical database
     * emissions do not notify observers again.
     */
    fun setValue(newValue: Resource<ResultType>) {
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                // Emit the current database value once as network loading
                result.addSource(dbSource) { newData ->
                    setValue(Resource.Companion.networkLoading(newData))
                }
                result.removeSource(dbSource)
            }
            val call = createCall()
            val response = call.await()
            if (response is ApiSuccessResponse) {
                // A success with a null body saves nothing and reports whatever loadFromDb now
                // holds as success.
                if (response.response == null) {
                    withContext(Dispatchers.Main) {
                        FLogger.local.d("NetworkBoundResource", "set value dbSource fetched from network response null")
                        result.addSource(loadFromDb()) { newData ->
                            setValue(Resource.Companion.success(newData))
                        }
                    }
                    return@launch
                }
                // processResponse is called here and again before saving, so an override should
                // return the same item each time.
                if (processContinueFetching(processResponse(response))) {
                    // For example, a cached first page followed by a fresh second page leaves
                    // isFromCache false for the rest of the chain.
                    if (isFromCache) {
                        isFromCache = response.isFromCache
                    }
                    if (!response.isFromCache) {
                        saveCallResult(processResponse(response))
                    }
                    // Recurses with the same dbSource, launching a new coroutine for the next
                    // request.
                    fetchFromNetwork(dbSource)
                } else {
                    if (isFromCache) {
                        isFromCache = response.isFromCache
                    }
                    if (!response.isFromCache) {
                        saveCallResult(processResponse(response))
                    }
                    if (!isFromCache) {
                        withContext(Dispatchers.Main) {
                            FLogger.local.d("NetworkBoundResource", "set value dbSource fetched from network success")
                            result.addSource(loadFromDb()) { newData ->
                                setValue(Resource.Companion.success(newData))
                            }
                        }
                    } else {
                        // When every response so far came from cache, the reloaded data is still
                        // labelled network loading rather than success.
                        withContext(Dispatchers.Main) {
                            result.addSource(loadFromDb()) { newData ->
                                setValue(Resource.Companion.networkLoading(newData))
                            }
                        }
                    }
                }
            } else if (response is ApiErrorResponse) {
                onFetchFailed(response.throwable)
                FLogger.local.d("NetworkBoundResource", "set value dbSource fetched from network failed")
                withContext(Dispatchers.Main) {
                    // The error is attached to the original dbSource and carries the response code
                    // plus the server's user message, else its message, else empty text.
                    result.addSource(dbSource) { newData ->
                        setValue(Resource.Companion.error(response.code, response.serverError?.userMessage ?: response.serverError?.message ?: "", newData))
                    }
                }
            }
        }
    }

    open fun onFetchFailed(throwable: Throwable?) {
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    /**
     * Throws on a null body; fetchFromNetwork checks for null before reaching this.
     */
    open fun processResponse(response: ApiSuccessResponse<RequestType>): RequestType = response.response!!

    abstract fun saveCallResult(item: RequestType)

    open fun processContinueFetching(response: RequestType): Boolean = false

    protected abstract fun shouldFetch(data: ResultType?): Boolean

    abstract fun loadFromDb(): LiveData<ResultType>

    abstract fun createCall(): Call<RequestType>

    init {
        isFromCache = true
        // Observers first see a database-loading state with no data.
        result.value = Resource.Companion.databaseLoading(null)
        isFromCache = true
        val dbSource = loadFromDb()
        // The source is removed inside the callback, so only the first database value decides
        // between fetching and serving the cache.
        result.addSource(dbSource) { newData ->
            result.removeSource(dbSource)
            if (shouldFetch(newData)) {
                fetchFromNetwork(dbSource)
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    result.addSource(dbSource) {
                        setValue(Resource.Companion.success(it))
                    }
                }
            }
        }
    }
}
