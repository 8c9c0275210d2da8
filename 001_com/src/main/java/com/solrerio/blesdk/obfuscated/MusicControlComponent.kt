/*
 * Follows the media sessions of music apps and forwards their playback state and current track to
 * the active watch. Two kinds of MusicController feed it: NewNotificationMusicController wraps a
 * platform MediaController found through the notification listener, and OldVersionMusicController
 * binds a MediaBrowserCompat to an app's browser service and builds a MediaControllerCompat from
 * its session token. Each controller keeps its last mapped state and metadata and calls its hooks
 * only when these change. The overriding hooks update the shared activeController and the
 * controllers list, then send a music event or track info response through sendToWatch. Sessions
 * are followed only after enableNotificationListener, and getInstance keeps one shared component
 * in the companion.
 */
package com.solrerio.blesdk.obfuscated

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.service.notification.NotificationListenerService
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.watchapp.response.MusicResponse
import com.evlaria.frameworks.buttonservice.model.watchapp.response.MusicResponseFactory
import com.evlaria.frameworks.buttonservice.model.watchapp.response.NotifyMusicEventResponse
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MediaAppDetails
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.source.DianaPresetRepository
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MusicControlComponent(private val context: Context) {

    /**
     * The controller last chosen by setActiveController. A controller that starts playing always
     * takes it over, while one in any other state takes it only when it is null. A notification
     * session clears it when that session is destroyed.
     */
    var activeController: MusicController? = null
        private set
    /**
     * Shared by both controller kinds. The notification path adds at most one controller per
     * package name, because it looks the package up before adding. Entries leave only through the
     * onSessionDestroyed hooks, never through a session list update.
     */
    val controllers: MutableList<MusicController> = mutableListOf()

    /**
     * Resolves the label the user sees for the package. If the package manager cannot find it, the
     * package name itself is used, so "com.example.player" falls back to "com.example.player".
     */
    private fun getAppLabelOf(packageName: String): String {
        val packageManager = context.packageManager
        return try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            packageName
        }
    }

    /**
     * One instance is used, so the listener added in enableNotificationListener is the same object
     * that disableNotificationListener removes.
     */
    private val activeSessionsListener = ActiveSessionsListener()

    /**
     * One music app's session as the watch's music control sees it: its package, its playback
     * state (a PlaybackStateCompat state) and the track it plays.
     */
    interface MusicController {
        val packageName: String
        val state: Int
        val currentMetadata: MusicMetadata
        // Implementations call these hooks only after their stored state or metadata has already
        // been updated and only when the new value differs from the old one.
        fun onPlaybackStateChanged(oldState: Int, newState: Int, controller: MusicController)
        fun onMetadataChanged(oldMetadata: MusicMetadata, newMetadata: MusicMetadata)
        fun onSessionDestroyed(controller: MusicController)
        // Transport commands go to the app's own session; the volume is adjusted on that session's
        // stream.
        fun play()
        fun pause()
        fun skipToNext()
        fun skipToPrevious()
        /** direction: AudioManager.ADJUST_RAISE or ADJUST_LOWER. */
        fun adjustVolume(direction: Int)
    }

    /**
     * Being a data class, equality compares all five fields, and the controllers rely on that to
     * drop repeated metadata reports.
     */
    data class MusicMetadata(
        val packageName: String,
        val appName: String,
        val title: String,
        val artist: String,
        val album: String
    )

    /**
     * Follows an active media session found through the notification listener. The hooks are
     * empty here; ActiveSessionsListener overrides them.
     */
    open inner class NewNotificationMusicController(
        private val mediaController: MediaController,
        private val appName: String
    ) : MusicController {
        /**
         * Starts at STATE_NONE, so a first report that also maps to STATE_NONE triggers no hook.
         */
        private var lastState: Int = PlaybackStateCompat.STATE_NONE
        /**
         * All fields start empty, so the first report that yields any nonempty field counts as a
         * change.
         */
        private var lastMetadata: MusicMetadata = MusicMetadata("", "", "", "", "")

        /**
         * Turns the platform callbacks into this controller's hooks, suppressing reports that do
         * not change the mapped value.
         */
        private val callback = object : MediaController.Callback() {
            override fun onPlaybackStateChanged(playbackState: PlaybackState?) {
                // A null playback state reaches the else branch of mapPlaybackState and becomes
                // STATE_NONE; BUFFERING after PLAYING maps to the same value and is dropped.
                val newState = mapPlaybackState(playbackState?.state)
                if (newState != lastState) {
                    val oldState = lastState
                    lastState = newState
                    this@NewNotificationMusicController.onPlaybackStateChanged(oldState, newState, this@NewNotificationMusicController)
                }
            }

            override fun onMetadataChanged(metadata: MediaMetadata?) {
                // Null metadata is ignored and the previous track stays current.
                metadata?.let {
                    val newMetadata = MusicMetadata(
                        packageName, appName,
                        stringOrDefault(it.getString(MediaMetadata.METADATA_KEY_TITLE), "Unknown"),
                        stringOrDefault(it.getString(MediaMetadata.METADATA_KEY_ARTIST), "Unknown"),
                        stringOrDefault(it.getString(MediaMetadata.METADATA_KEY_ALBUM), "Unknown")
                    )
                    // A report where only other keys change, such as artwork, yields an equal
                    // MusicMetadata and fires no hook.
                    if (newMetadata != lastMetadata) {
                        val oldMetadata = lastMetadata
                        lastMetadata = newMetadata
                        this@NewNotificationMusicController.onMetadataChanged(oldMetadata, newMetadata)
                    }
                }
            }

            override fun onSessionDestroyed() {
                // Unregisters before calling the hook, so a controller that the hook removes from
                // the list gets no further callbacks.
                mediaController.unregisterCallback(this)
                this@NewNotificationMusicController.onSessionDestroyed(this@NewNotificationMusicController)
            }
        }

        init {
            // No initial state or metadata is read from the session; both stay at their defaults
            // until the session reports a change.
            mediaController.registerCallback(callback)
        }

        override val packageName: String
            get() = mediaController.packageName

        override val state: Int
            get() = lastState

        override val currentMetadata: MusicMetadata
            get() = lastMetadata

        override fun onPlaybackStateChanged(oldState: Int, newState: Int, controller: MusicController) {
        }

        override fun onMetadataChanged(oldMetadata: MusicMetadata, newMetadata: MusicMetadata) {
        }

        override fun onSessionDestroyed(controller: MusicController) {
        }

        override fun play() = mediaController.transportControls.play()

        override fun pause() = mediaController.transportControls.pause()

        override fun skipToNext() = mediaController.transportControls.skipToNext()

        override fun skipToPrevious() = mediaController.transportControls.skipToPrevious()

        /**
         * Flags 0 asks for the change without showing the system volume UI.
         */
        override fun adjustVolume(direction: Int) = mediaController.adjustVolume(direction, 0)
    }

    /**
     * Playing (and the states on the way to it) maps to STATE_PLAYING, paused and stopped to
     * STATE_PAUSED, anything else to STATE_NONE.
     */
    fun mapPlaybackState(state: Int?): Int = when (state) {
        // Collapsing to three values is what lets the controllers treat, for example,
        // FAST_FORWARDING after PLAYING as no change.
        PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING,
        PlaybackStateCompat.STATE_FAST_FORWARDING, PlaybackStateCompat.STATE_REWINDING -> PlaybackStateCompat.STATE_PLAYING
        PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_STOPPED -> PlaybackStateCompat.STATE_PAUSED
        else -> PlaybackStateCompat.STATE_NONE
    }

    /**
     * Null reaches the Int overload as null and maps to STATE_NONE.
     */
    fun mapPlaybackState(playbackState: PlaybackStateCompat?): Int = mapPlaybackState(playbackState?.state)

    /**
     * Both null and "" are replaced; a string of spaces is kept as it is.
     */
    fun stringOrDefault(value: String?, default: String): String = if (value.isNullOrEmpty()) default else value

    /**
     * Follows the media sessions that the notification listener may see, starting with the ones
     * already active.
     */
    fun enableNotificationListener(service: NotificationListenerService) {
        // Needs a Context that can reach MEDIA_SESSION_SERVICE, and the cast fails if the service
        // is missing.
        val manager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // Names the running notification listener, which the session manager requires before it
        // exposes other apps' sessions.
        val listenerComponent = ComponentName(service, service.javaClass)
        manager.addOnActiveSessionsChangedListener(activeSessionsListener, listenerComponent)
        // Feeds the sessions already active into the listener by hand. Because the listener is
        // added first, a session that starts in between is caught by one path or the other, and
        // the package check drops the duplicate.
        activeSessionsListener.onActiveSessionsChanged(manager.getActiveSessions(listenerComponent))
    }

    fun disableNotificationListener() {
        val manager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // Stops further session list updates only. Controllers already created keep their
        // callbacks, and neither the list nor activeController is cleared.
        manager.removeOnActiveSessionsChangedListener(activeSessionsListener)
    }

    inner class ActiveSessionsListener : MediaSessionManager.OnActiveSessionsChangedListener {

        override fun onActiveSessionsChanged(controllers: MutableList<MediaController>?) {
            // A null or empty list does nothing, and sessions missing from a non-empty list are
            // not removed here.
            controllers?.let {
                if (it.isNotEmpty()) {
                    for (mediaController in controllers) {
                        // Matches by package name, so a second session from a package that is
                        // already tracked is ignored.
                        val controller = this@MusicControlComponent.controllers.firstOrNull {
                            it.packageName == mediaController.packageName
                        }
                        if (controller == null) {
                            val packageName = mediaController.packageName
                            val newNotificationMusicController =
                                object : NewNotificationMusicController(
                                    mediaController,
                                    getAppLabelOf(packageName)
                                ) {

                                    override fun onPlaybackStateChanged(
                                        oldState: Int,
                                        newState: Int,
                                        controller: MusicController
                                    ) {
                                        super.onPlaybackStateChanged(
                                            oldState,
                                            newState,
                                            controller
                                        )
                                        // For example, while app A plays and is active, app B
                                        // pausing leaves A active. B's PAUSE is still sent,
                                        // because notifyPlaybackState runs for every controller.
                                        if (newState == PlaybackStateCompat.STATE_PLAYING) {
                                            setActiveController(controller)
                                        } else if (activeController == null) {
                                            setActiveController(controller)
                                        }
                                        notifyPlaybackState(newState)
                                    }

                                    override fun onMetadataChanged(
                                        oldMetadata: MusicMetadata,
                                        newMetadata: MusicMetadata
                                    ) {
                                        super.onMetadataChanged(oldMetadata, newMetadata)
                                        // currentMetadata already equals newMetadata, since the
                                        // callback stores it before calling this hook.
                                        notifyMusicTrackInfo(currentMetadata)
                                    }

                                    override fun onSessionDestroyed(controller: MusicController) {
                                        super.onSessionDestroyed(controller)
                                        // Removing the entry lets a new session from the same
                                        // package be tracked on the next list update; clearing the
                                        // active slot lets any controller's next state change
                                        // claim it.
                                        this@MusicControlComponent.controllers.remove(controller)
                                        if (controller == activeController) {
                                            setActiveController(null)
                                        }
                                    }
                                }

                            // The list from mutableListOf returns true from add, so the message is
                            // logged for every new controller.
                            val isAdded =
                                this@MusicControlComponent.controllers.add(newNotificationMusicController)
                            if (isAdded) {
                                FLogger.INSTANCE.local.d(
                                    TAG,
                                    ".NewNotificationMusicController is added to list controller, packageName=${newNotificationMusicController.packageName}"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works through the app's media browser service instead of the notification listener. It does
     * nothing until connect() succeeds: until then mediaController is null and every transport
     * call is skipped. The hooks are empty here and are filled in by NotificationMusicController.
     */
    internal open inner class OldVersionMusicController(
        private val context: Context,
        private val androidPackage: MediaAppDetails,
        private val appName: String
    ) : MusicController {

        /**
         * Replaced on every connect, including reconnects after the session is destroyed.
         */
        private var mediaBrowser: MediaBrowserCompat? = null
        private var lastState: Int = PlaybackStateCompat.STATE_NONE

        fun connect() {
            FLogger.INSTANCE.local.d(TAG, ".connect ${androidPackage.packageName}")
            // The controller is created on IO, while the browser is bound, results are stored
            // and hooks are called on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                // Awaited at once, so the steps run in order: await returns only after
                // BrowserConnectionCallback resumes the coroutine with the browser or null.
                val deferred = async(Dispatchers.Main) {
                    connectBrowser(context, androidPackage)
                }
                setMediaBrowser(deferred.await())
                val mediaBrowser = mediaBrowser
                // Each failure path, whether no browser, a browser that is not connected, or no
                // controller, reports null so the subclass does not add this controller.
                if (mediaBrowser == null) {
                    onMediaBrowserConnected(null)
                    return@launch
                }
                if (!mediaBrowser.isConnected) {
                    onMediaBrowserConnected(null)
                    return@launch
                }
                // A RemoteException while building the controller comes back as null and takes the
                // failure branch.
                setMediaController(withContext(Dispatchers.IO) {
                    createMediaController(mediaBrowser)
                })
                if (mediaController != null) {
                    // Reported before the callback is registered, so the subclass adds this
                    // controller to the list before its first state or metadata hook can fire.
                    onMediaBrowserConnected(this@OldVersionMusicController)
                    withContext(Dispatchers.Main) {
                        // Registering from the main thread ties callback delivery to the main
                        // looper.
                        mediaController!!.registerCallback(controllerCallback)
                    }
                } else {
                    onMediaBrowserConnected(null)
                }
            }
        }

        // Suspends until the media browser service reports a connection result; null when it failed.
        suspend fun connectBrowser(context: Context, details: MediaAppDetails): MediaBrowserCompat? =
            suspendCancellableCoroutine { continuation ->
                val browserRef = Ref.ObjectRef<MediaBrowserCompat?>()
                // The callback is created before the browser exists, so it receives a holder that
                // is filled right after and can hand the browser back on success.
                browserRef.element = MediaBrowserCompat(
                    context,
                    details.componentName,
                    BrowserConnectionCallback(continuation, browserRef),
                    null
                )
                // The connection result arrives later through BrowserConnectionCallback, which is
                // what resumes the suspended caller.
                browserRef.element?.connect()
            }

        /**
         * The session token is only valid once the browser has connected, which connect checks
         * before calling this.
         */
        private fun createMediaController(mediaBrowser: MediaBrowserCompat): MediaControllerCompat? {
            return try {
                MediaControllerCompat(context, mediaBrowser.sessionToken)
            } catch (e: RemoteException) {
                null
            }
        }

        override val packageName: String
            get() = androidPackage.packageName

        override val state: Int
            get() = lastState

        private var lastMetadata: MusicMetadata = MusicMetadata("", "", "", "", "")
        private var mediaController: MediaControllerCompat? = null
        /**
         * One instance per controller, so each reconnect registers the same callback on the new
         * MediaControllerCompat.
         */
        private val controllerCallback =
            ControllerCallback(appName)

        override val currentMetadata: MusicMetadata
            get() = lastMetadata

        /**
         * The empty hooks in this class are meant to be overridden; NotificationMusicController
         * overrides the state, metadata, session and connection hooks.
         */
        override fun onSessionDestroyed(controller: MusicController) {

        }

        override fun onMetadataChanged(
            oldMetadata: MusicMetadata,
            newMetadata: MusicMetadata
        ) {

        }

        /**
         * Receives this controller when connect succeeds and null on every failure path.
         */
        open fun onMediaBrowserConnected(oldVersionMusicController: OldVersionMusicController?) {

        }

        /**
         * The safe calls make every transport command a no-op while mediaController is null.
         */
        override fun play() {
            mediaController?.transportControls?.play()
        }

        override fun pause() {
            mediaController?.transportControls?.pause()
        }

        override fun skipToNext() {
            mediaController?.transportControls?.skipToNext()
        }

        override fun skipToPrevious() {
            mediaController?.transportControls?.skipToPrevious()
        }

        override fun adjustVolume(direction: Int) {
            mediaController?.adjustVolume(direction, 0)
        }

        inner class ControllerCallback(private val appName: String) :
            MediaControllerCompat.Callback() {

            /**
             * The hook runs first, so NotificationMusicController removes the entry from the list.
             * connect then rebinds a new browser, and a successful reconnection adds the entry
             * again through onMediaBrowserConnected. lastState and lastMetadata survive the
             * reconnect.
             */
            override fun onSessionDestroyed() {
                super.onSessionDestroyed()
                this@OldVersionMusicController.onSessionDestroyed(this@OldVersionMusicController)
                CoroutineScope(Dispatchers.Main).launch {
                    mediaBrowser?.disconnect()
                    connect()
                }
            }

            override fun onSessionReady() {
                super.onSessionReady()
                FLogger.INSTANCE.local.d(TAG, ".onSessionReady, package=$packageName")
            }

            override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
                super.onPlaybackStateChanged(playbackState)
                // Same change filter as the notification controller: only a different mapped value
                // updates lastState and calls the hook.
                val newState = mapPlaybackState(playbackState)
                if (newState != lastState) {
                    FLogger.INSTANCE.local.d(
                        TAG,
                        ".onPlaybackStateChanged, PlaybackStateCompat = ${playbackState?.state}"
                    )
                    val oldState = lastState
                    lastState = newState
                    this@OldVersionMusicController.onPlaybackStateChanged(
                        oldState,
                        newState,
                        this@OldVersionMusicController
                    )
                }
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                super.onMetadataChanged(metadata)
                metadata?.let {
                    // Missing or empty fields become "Unknown", so a track with no album still
                    // differs from the initial empty metadata.
                    val title = stringOrDefault(it.getString(MediaMetadataCompat.METADATA_KEY_TITLE), "Unknown")
                    val artist = stringOrDefault(
                        it.getString(
                            MediaMetadataCompat.METADATA_KEY_ARTIST
                        ),
                        "Unknown"
                    )
                    val album = stringOrDefault(it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM), "Unknown")
                    FLogger.INSTANCE.local.d(
                        TAG,
                        ".onMetadataChanged, title=$title, artist=$artist, album=$album, state=${mediaController?.playbackState}"
                    )
                    val newMetadata = MusicMetadata(packageName, appName, title, artist, album)
                    // Equality over all five fields means a report with an identical title, artist
                    // and album is dropped.
                    if (newMetadata != lastMetadata) {
                        val oldMetadata = lastMetadata
                        lastMetadata = newMetadata
                        this@OldVersionMusicController.onMetadataChanged(oldMetadata, newMetadata)
                    }
                }
            }
        }

        override fun onPlaybackStateChanged(
            oldState: Int,
            newState: Int,
            controller: MusicController
        ) {

        }

        private fun setMediaBrowser(mediaBrowser: MediaBrowserCompat?) {
            this.mediaBrowser = mediaBrowser
            FLogger.INSTANCE.local.d(
                TAG,
                ".setMediaBrowser, session=${mediaBrowser?.sessionToken}"
            )
        }

        private fun setMediaController(mediaController: MediaControllerCompat?) {
            this.mediaController = mediaController
            FLogger.INSTANCE.local.d(
                TAG,
                ".setMediaController, controller=${mediaController?.packageName}"
            )
        }

        /**
         * Bridges the browser's connection callbacks into the suspended connectBrowser call.
         */
        private inner class BrowserConnectionCallback(
            private val continuation: CancellableContinuation<MediaBrowserCompat?>,
            private val browserRef: Ref.ObjectRef<MediaBrowserCompat?>
        ) : MediaBrowserCompat.ConnectionCallback() {

            override fun onConnected() {
                super.onConnected()
                // Resuming a continuation twice, or after it was cancelled, is not allowed, so the
                // isActive check turns a late or second callback into a no-op.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(browserRef.element))
                }
            }

            override fun onConnectionFailed() {
                super.onConnectionFailed()
                if (continuation.isActive) {
                    // Failure resumes with null rather than an exception, so connect takes its
                    // null branch instead of throwing.
                    continuation.resumeWith(Result.success(null))
                }
            }
        }
    }

    /**
     * Gives OldVersionMusicController the same active-controller and send-to-watch behaviour as
     * the notification path, and adds the controller to the list once its browser has connected.
     */
    private inner class NotificationMusicController(
        private val androidPackage: MediaAppDetails,
        context: Context,
        details: MediaAppDetails,
        appName: String
    ) : OldVersionMusicController(context, details, appName) {

        override fun onPlaybackStateChanged(
            oldState: Int,
            newState: Int,
            controller: MusicController
        ) {
            super.onPlaybackStateChanged(oldState, newState, controller)
            // Same rule as the notification path: playing always takes the active slot, and other
            // states take it only when it is empty.
            if (newState == PlaybackStateCompat.STATE_PLAYING) {
                setActiveController(controller)
            } else if (activeController == null) {
                setActiveController(controller)
            }
            notifyPlaybackState(newState)
        }

        override fun onMetadataChanged(
            oldMetadata: MusicMetadata,
            newMetadata: MusicMetadata
        ) {
            super.onMetadataChanged(oldMetadata, newMetadata)
            notifyMusicTrackInfo(currentMetadata)
        }

        override fun onSessionDestroyed(controller: MusicController) {
            super.onSessionDestroyed(controller)
            // Removes the entry only; activeController is not touched here.
            controllers.remove(controller)
        }

        override fun onMediaBrowserConnected(controller: OldVersionMusicController?) {
            // Only successful connections arrive non-null, so failed connections never enter the
            // list.
            controller?.let {
                val isAdded = controllers.add(it)
                if (isAdded) {
                    FLogger.INSTANCE.local.d(
                        TAG,
                        ".OldVersionMusicController is added to list controller, packageName=${it.packageName}"
                    )
                    // When the state equals 3, the current state and track are pushed at once
                    // rather than waiting for the next change; otherwise nothing is sent here.
                    if (it.state == 3) {
                        notifyPlaybackState(it.state)
                        notifyMusicTrackInfo(it.currentMetadata)
                    }
                }
            }
        }
    }

    /** Playing or paused goes to the active watch as that music event; other states are not sent. */
    fun notifyPlaybackState(state: Int) {
        FLogger.INSTANCE.local.d(
            TAG,
            ".notifyPlaybackState(), playback state is $state"
        )
        // Any other state, STATE_NONE included, returns before anything is sent.
        val action = when (state) {
            PlaybackStateCompat.STATE_PLAYING -> NotifyMusicEventResponse.MusicMediaAction.PLAY
            PlaybackStateCompat.STATE_PAUSED -> NotifyMusicEventResponse.MusicMediaAction.PAUSE
            else -> return
        }
        // Each event is sent with status SUCCESS.
        sendToWatch(MusicResponseFactory.INSTANCE.createMusicEventResponse(action, NotifyMusicEventResponse.MusicMediaStatus.SUCCESS))
    }

    /** The track goes to the active watch with the app's name and the music volume in percent. */
    fun notifyMusicTrackInfo(
        currentMetadata: MusicMetadata?
    ) {
        // A null track sends nothing.
        currentMetadata ?: return
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Multiplies before dividing so integer division keeps the percentage: a volume of 7 out
        // of a maximum of 15 gives 700 / 15 = 46.
        val volume = 100 * audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // A value from 0 to 100 fits in a byte unchanged.
        sendToWatch(MusicResponseFactory.INSTANCE.createMusicTrackInfoResponse(currentMetadata.appName, volume.toByte(),
            currentMetadata.title, currentMetadata.artist, currentMetadata.album))
    }

    private fun sendToWatch(response: MusicResponse) {
        // When no communicator exists for the active serial, the response is dropped with no
        // error.
        PortfolioApp.instance.communicator(PortfolioApp.instance.activeDeviceSerial)?.startSendMusicAppResponse(response)
    }

    /**
     * Replaces the slot without checks; null clears it.
     */
    fun setActiveController(controller: MusicController?) {
        activeController = controller
        FLogger.INSTANCE.local.d(
            TAG,
            ".setActiveController, state=${activeController?.state}, package=${controller?.packageName}"
        )
    }

    companion object {

        internal val TAG = MusicControlComponent::class.java.simpleName

        @kotlin.jvm.JvmStatic
        val MusicControllerFactory: (Context) -> MusicControlComponent = ::MusicControlComponent

        private var instance: MusicControlComponent? = null

        @JvmStatic
        fun getInstance(context: Context): MusicControlComponent =
            instance ?: MusicControllerFactory(context).also { instance = it }

        // Falls back to an empty LiveData when there is no repository or no preset for the serial.
        private object ActivePresetMapper :
            Function<Pair<DianaPresetRepository?, String?>, LiveData<DianaPreset>> {

            override fun apply(input: Pair<DianaPresetRepository?, String?>): LiveData<DianaPreset> {
                val (first, second) = input
                // A null serial is replaced by "" before the lookup.
                val serial = second ?: ""
                // A null repository, or a null result from it, both give EmptyLiveData, so callers
                // never receive null.
                return first?.getActivePresetBySerialLiveData(serial) ?: EmptyLiveData.companion.createEmpty()
            }
        }
    }
}
