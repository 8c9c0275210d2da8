package com.zendesk.sdk.network.impl;

import android.net.Uri;
import android.os.StatFs;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okhttp3.Request;
import okhttp3.ResponseBody;
import com.jakewharton.disklrucache.DiskLruCache;
import com.squareup.picasso.Downloader;
import com.zendesk.logger.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okio.ByteString;

/**
 * Caches downloaded images on disk and adds authorization tokens to network requests to the
 * account's own server.
 */
final class CachingAuthorizingOkHttp3Downloader implements Downloader {

    private static final String LOG_TAG = "CachingAuthorizingOkHttp3Downloader";

    private static final int VERSION_ONE = 1;
    private static final int ITEMS_PER_KEY = 1;
    private static final int CACHE_INDEX = 0;

    /**
     * Floor of 10 MB (10,485,760 bytes). It is also the size used when StatFs cannot read the
     * directory.
     */
    private static final int MIN_DISK_CACHE_SIZE = 5 * 2 * 1024 * 1024;

    /**
     * Ceiling of 100 MB (104,857,600 bytes).
     */
    private static final int MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024;


    private static final String PICASSO_CACHE = "zen-picasso-cache";
    private final OkHttpClient client;
    /** Host of the account's Zendesk URL: the only host that is sent the bearer token. */
    private final String zendeskHost;
    private DiskLruCache cache;


    /**
     * If cacheDir is null, the directory is missing or the cache fails to open, cache stays null
     * and every load goes to the network. The client is built in every case.
     */
    CachingAuthorizingOkHttp3Downloader(File cacheDir, String zendeskUrl) {

        zendeskHost = HttpUrl.get(zendeskUrl).host();

        File dir = defaultCacheDir(cacheDir);
        if (dir != null) {
            if (dir.exists()) {
                try {
                    cache = DiskLruCache.open(
                            dir,
                            VERSION_ONE,
                            ITEMS_PER_KEY,
                            calculateDiskCacheSize(dir));
                } catch (IOException e) {
                    Logger.b(LOG_TAG, "Failed to open the disk cache", e);
                    cache = null;
                }
            }
        }

        client = new OkHttpClient.Builder()
                .addInterceptor(new AuthorizationInterceptor())
                .build();
    }

    /**
     * Uses 1/50 (2%) of the volume, clamped to the floor and ceiling. For example, a 16 GiB volume
     * gives about 343 MB, which is cut to 100 MB. A 256 MiB volume gives about 5.4 MB, which is
     * raised to 10 MB.
     */
    private static long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;

        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // getBlockCount counts every block, so this is the volume's total size rather than its
            // free space. The cast to long comes first so the product cannot overflow int.
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
            size = available / 50;
        } catch (IllegalArgumentException e) {
            Logger.b(LOG_TAG, "Failed to calculate cache size", e);
        }

        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    private static File defaultCacheDir(File parentDir) {
        if (parentDir == null) {
            Logger.d(LOG_TAG, "Cache directory is null");
            return null;
        }
        File cache = new File(parentDir, PICASSO_CACHE);
        // The directory is returned even when mkdirs fails. The constructor's exists() check is
        // what then keeps the cache from opening.
        if (!cache.exists() && !cache.mkdirs()) {
            Logger.f(LOG_TAG, "Cache directory exists, or failed to be created");
        }
        return cache;
    }

    /**
     * @param uri An URI to get the key from
     * @return a hex string to be used as a key
     */
    private String key(Uri uri) {
        // MD5 of the URI as lowercase hex gives 32 characters, which meets DiskLruCache's key
        // rules for any URI length.
        if (uri == null) {
            Logger.d(LOG_TAG, "The URI is null, cannot generate a key");
            return null;
        }

        try {
            return ByteString.encodeUtf8(uri.toString()).md5().hex();
        } catch (IllegalArgumentException e) {
            Logger.b(LOG_TAG, "The key is is illegal", e);
            return null;
        }
    }

    /**
     * Returns null for a miss, a null URI or key, or a read error, so load falls back to the
     * network. The true flag marks the response as served from cache.
     */
    private Response readFromCache(Uri uri) {
        String key = key(uri);
        //If the disk cache, the URI and the key are available
        if (cache != null && uri != null && key != null) {
            //Try and get a snapshot, if it's null, there is nothing in the DiskLruCache for this entry
            DiskLruCache.Snapshot snapshot;
            try {
                snapshot = cache.get(key(uri));
            } catch (IOException e) {
                Logger.d(LOG_TAG, "Failed to read snapshot for %s", uri);
                snapshot = null;
            }
            //Check the snapshot
            if (snapshot != null) {
                Logger.f(LOG_TAG, "Disk cache is available for %s", uri);
                return new Response(snapshot.getInputStream(CACHE_INDEX), true, snapshot.getLength(CACHE_INDEX));
            }
        } else {
            Logger.d(LOG_TAG, "Cannot read from cache. Cache null: %b, URI null: %b, key null: %b", cache == null, uri == null,
                    key == null);
        }
        return null;
    }

    /**
     * Streams the body to disk, commits it, then reopens the entry so the caller reads from the
     * cached file. If the copy fails, or no snapshot comes back after it, null is returned because
     * the body is read. Without a cache, a key or an editor, the original response is returned.
     */
    private Response writeToCacheAndReturnResponse(Response response, Uri uri) {

        String key = key(uri);
        //If the disk cache or the key is null return the original response
        if (cache == null || key == null) {
            Logger.d(LOG_TAG, "Unable to write to cache, returning original response. Cache null: %b, Key null: %b", cache == null, key == null);

        } else {
            try {
                //Get an editor to write to the Disk LRU Cache
                DiskLruCache.Editor editor = cache.edit(key);
                //If the editor is not null
                if (editor != null) {
                    //Copy the bytes from the response
                    InputStream in = response.getInputStream();
                    BufferedSink out = Okio.buffer(Okio.sink(editor.newOutputStream(CACHE_INDEX)));
                    BufferedSource source = Okio.buffer(Okio.source(in));
                    long start = System.currentTimeMillis();
                    try {
                        out.writeAll(source);
                        //Close the cache output stream
                        out.close();
                        //Commit the write
                        editor.commit();
                    } catch (Exception e) {
                        Logger.b(LOG_TAG, "Failed to copy the image to the cache", e);
                        closeQuietly(out);
                        closeQuietly(source);
                        try {
                            editor.abort();
                        } catch (Exception abortFailure) {
                            Logger.b(LOG_TAG, "Failed to abort the cache edit", abortFailure);
                        }
                        //The response stream is partly consumed, so it cannot be returned
                        return null;
                    }
                    Logger.f(LOG_TAG, "Wrote image in %d ms", System.currentTimeMillis() - start);
                    //Check the cache again
                    DiskLruCache.Snapshot snapshot = cache.get(key);
                    //If there is a snapshot return it
                    if (snapshot != null) {
                        return new Response(snapshot.getInputStream(CACHE_INDEX), false, snapshot.getLength(CACHE_INDEX));
                    }
                    //The copy used up the response stream, so it cannot be returned
                    return null;
                } else {
                    throw new IllegalStateException("Editor was null");
                }
            } catch (Exception e) {
                Logger.b(LOG_TAG, "Failed to get an editor", e);
            }
        }
        //If anything else fails to this point, return the original response
        return response;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing more can be done here.
        }
    }

    /**
     * uri must be non-null. A null one gets past the cache lookup but fails when the request URL
     * is built.
     */
    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {

        //Try and get the response from the cache
        Response response = readFromCache(uri);
        //If there's a response, return it
        if (response != null) {
            return response;
        }

        //Otherwise make the request
        Request.Builder builder = new Request.Builder().url(uri.toString());
        okhttp3.Response networkResponse = client.newCall(builder.build()).execute();

        //Check the response
        int code = networkResponse.code();
        // Any status of 300 or more is treated as a failure. The body is closed before throwing so
        // the connection is released.
        if (code >= 300) {
            Logger.d(LOG_TAG, "Response code was >= 300");
            networkResponse.body().close();
            throw new ResponseException(code + " " + networkResponse.message(), networkPolicy, code);
        }

        //Cache the response
        ResponseBody body = networkResponse.body();
        // contentLength is -1 when the server gives no length.
        return writeToCacheAndReturnResponse(new Response(body.byteStream(), false, body.contentLength()), uri);
    }

    public void shutdown() {
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException e) {
                Logger.b(LOG_TAG, "Failed to close the cache", e);
            }
        }
    }

    /**
     * Adds authorization tokens to network requests
     */
    class AuthorizationInterceptor implements Interceptor {

        private AuthorizationInterceptor() {
        }

        /**
         * The bearer token is added only when one is stored and the request goes to the
         * account's own server. Otherwise the request goes out unchanged.
         */
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            String accessToken = ZendeskConfig.INSTANCE.storage().identityStorage().getStoredAccessTokenAsBearerToken();
            if (accessToken != null && zendeskHost.equals(request.url().host())) {
                request = request.newBuilder()
                        .header("Authorization", accessToken)
                        .build();
            }
            return chain.proceed(request);
        }
    }
}
